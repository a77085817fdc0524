/*
 * Shows one news article in a WebView that is created at runtime. The screen is opened through one
 * of two actionStart overloads: one passes an ObItemsBean under "news", and the other passes raw
 * HTML under "newsContent". initView reads both extras, and initData prefers the news object. With
 * the news object it fills the title and a date-and-author line and renders the object's content.
 * Otherwise it renders "newsContent" if that string is non-empty. setDetail adds the WebView to
 * flayout_main, and onDestroy destroys it. Detail and star failures from NewsPresenter are shown
 * as a dialog through ResponseUtils.
 */
package com.galtevia.yezonghui.main.home.news;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.news.presenter.NewsPresenter;
import com.galtevia.yezonghui.main.home.news.response.NewsDetailResponse;
import com.galtevia.yezonghui.main.home.news.response.NewsListResponse;
import com.galtevia.yezonghui.main.home.news.view.IGetNewsDetailView;
import com.galtevia.yezonghui.main.home.news.view.IStarOrUnStarView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class NewsDetailActivity extends BaseActivity implements IGetNewsDetailView, IStarOrUnStarView {


    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_right)
    ImageButton mImgRight;
    @BindView(R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(R.id.tv_news_date_and_author)
    TextView mTvNewsDateAndAuthor;
    @BindView(R.id.flayout_main)
    FrameLayout flayout_main;
    @BindView(R.id.tv_read_count)
    TextView mTvReadCount;
    @BindView(R.id.tv_star_count)
    TextView mTvStarCount;

    /**
     * This view is not bound from the layout. It stays null until setDetail runs, which is why
     * onDestroy checks it.
     */
    WebView webView;

    private String mNewsContent;
    private NewsListResponse.DataBean.ListBean.ObItemsBean mNews;

    @Override
    protected BasePresenter createPresenter() {
        return new NewsPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        mTxtTitle.setText("新闻");
        mImgRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        // The result is null when the screen was opened with the HTML-string overload, because
        // that overload puts no "news" extra.
        mNews = (NewsListResponse.DataBean.ListBean.ObItemsBean) intent.getSerializableExtra("news");
        mNewsContent = getIntent().getStringExtra("newsContent");
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // Without a "news" extra, only the "newsContent" HTML (if any) is shown.
        if (ObjectUtils.isObjectNotNull(mNews)) {
            mTvNewsTitle.setText(mNews.getTitle());
            // The creation time and the creator are joined by a tab into one line.
            mTvNewsDateAndAuthor.setText(mNews.getCreateTime() + "\t" + mNews.getCreator());
            setDetail(mNews.getContent());
        } else if (StringUtils.isTextNotEmpty(mNewsContent)) {
            setDetail(mNewsContent);
        }
    }

    private void setDetail(String mNewsContent) {
        // Each call creates a fresh WebView and adds it. initData calls this method at most once,
        // so only one WebView is ever added.
        webView = new WebView(mContext);
        // With a null base URL the page has no server origin, so relative links and image paths
        // inside the HTML are not resolved against any host.
        webView.loadDataWithBaseURL(null, mNewsContent, "text/html", "utf-8", null);
        webView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // With a WebViewClient set, tapped links load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        //将web添加到布局中
        flayout_main.addView(webView);
    }

    @OnClick({R.id.img_right, R.id.tv_star_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:

                break;
            case R.id.tv_star_count:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy while the activity is still tearing
        // down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Sets only "newsContent", which initData shows when there is no "news" extra.
     */
    public static void actionStart(Context context, String mNewsContent) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("newsContent", mNewsContent);
        context.startActivity(intent);
    }

    /**
     * Stores the item under "news", the same key that initView reads back, so initData shows its
     * title, metadata and content.
     */
    public static void actionStart(Context context, NewsListResponse.DataBean.ListBean.ObItemsBean mNews) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("news", mNews);
        context.startActivity(intent);
    }



    @Override
    public void requestNewsDetailSuccess(NewsDetailResponse response) {

    }

    @Override
    public void requestNewsDetailFailed(int code, String error) {
        // Failures on this screen use a dialog with the activity as its host, while the list
        // screen uses a toast.
        ResponseUtils.dealRequesetFaildDialog(code, error, this);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String error) {

    }

    @Override
    public void requestStarOrUnStarSuccess(BaseResponse response) {

    }

    @Override
    public void requestStarOrUnStarFailed(int code, String error) {
        ResponseUtils.dealRequesetFaildDialog(code, error, this);
    }
}
