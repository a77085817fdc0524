/*
 * Shows a paged, pull-to-refresh list of news groups. initView backs a MultiItemTypeAdapter with
 * newsList and registers two row delegates, OneAndMoreItem and OneItem, chosen per item by
 * isSingleOneType. It wraps that adapter in an EmptyWrapper that shows a placeholder when the list
 * is empty. Refresh and load-more both ask NewsPresenter for a page of 20, and the presenter
 * answers through requestNewsListSuccess or requestNewsListFailed. Those callbacks stop the
 * matching indicator, and on success dealNewsListResponse merges the rows. The page field is the
 * shared state between the listeners and the callbacks, and the first load only happens if
 * initEvent has registered the refresh listener before initData calls autoRefresh.
 */
package com.galtevia.yezonghui.main.home.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.news.presenter.NewsPresenter;
import com.galtevia.yezonghui.main.home.news.response.NewsListResponse;
import com.galtevia.yezonghui.main.home.news.view.IGetNewsListView;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class NewsActivity extends BaseActivity implements IGetNewsListView {


    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;


    /**
     * Backing list of the adapter. It is only cleared and appended in place, so the adapter keeps
     * seeing the same instance and a new list must never be assigned here.
     */
    private List<NewsListResponse.DataBean.ListBean> newsList = new ArrayList<>();
    private MultiItemTypeAdapter multiItemTypeAdapter;

    /**
     * Number of the next page to request, where 1 means a fresh load. After page 1 succeeds it
     * becomes 2, so the next load-more asks for page 2, and a refresh sets it back to 1.
     */
    private int page = 1;


    @OnClick(R.id.ibtn_left)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.news);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Exactly one delegate matches each item: OneItem when isSingleOneType is true and
        // OneAndMoreItem when it is false.
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(mContext, newsList);
        multiItemTypeAdapter.addItemViewDelegate(new OneAndMoreItem(mContext));
        multiItemTypeAdapter.addItemViewDelegate(new OneItem(mContext));


        //加载空布局
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        // The RecyclerView gets this wrapper, not multiItemTypeAdapter, which is why
        // dealNewsListResponse notifies through recyclerview.getAdapter().
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(multiItemTypeAdapter);
        ImageView img_empty = (ImageView) emptyView.findViewById(R.id.img_empty);
        TextView txt_title = (TextView) emptyView.findViewById(R.id.txt_title);
        TextView txt_action_title = (TextView) emptyView.findViewById(R.id.txt_action_title);
        TextView txt_action = (TextView) emptyView.findViewById(R.id.txt_action);
        img_empty.setImageResource(R.drawable.img_no_data_box);
        txt_title.setText(R.string.no_this_type_data_just_now);
        // Only the image and the message of the placeholder stay visible, and its action row is
        // hidden.
        txt_action_title.setVisibility(View.GONE);
        txt_action.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(emptyWrapper);

    }

    @Override
    public void initEvent() {
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes dealNewsListResponse clear the old rows before adding the
                // new ones.
                page = 1;
                requestNewsList();
            }
        });
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is not changed here because the last success has already advanced it
                // past the last loaded page.
                requestNewsList();
            }
        });
    }

    @Override
    public void initData() {
        srlayout_main.autoRefresh();
    }


    /**
     * The page size is fixed at 20, and the page sent is whatever page holds at call time.
     */
    private void requestNewsList() {
        ((NewsPresenter) mPresenter).requestNewsList(page, 20);
    }

    private void dealNewsListResponse(NewsListResponse response) {
        // A first-page response replaces the list, and any later page is appended to it.
        if (page == 1) {
            newsList.clear();
        }
        List<NewsListResponse.DataBean.ListBean> list = response.getData().getList();
        newsList.addAll(list);
        // The adapter is notified after the list changes so that the wrapper can switch between
        // the rows and the empty placeholder.
        recyclerview.getAdapter().notifyDataSetChanged();

        // An empty later page tells the user that nothing more is available.
        if (page != 1 && list.size() == 0) {
            ToastShow.showMessage(R.string.just_no_more);
        }

        if (page != 1) {
            srlayout_main.finishLoadmore();
        }
        // The page only advances after a success, so a refresh that loads page 1 leaves page at 2.
        ++page;

    }

    @Override
    protected BasePresenter createPresenter() {
        return new NewsPresenter();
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
        ToastShow.showMessage(error);
    }

    @Override
    public void requestNewsListSuccess(NewsListResponse response) {
        // Page still holds the number just requested, because it is only incremented later in
        // dealNewsListResponse, so 1 identifies a refresh.
        if (page == 1) {
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        dealNewsListResponse(response);
    }

    @Override
    public void requestNewsListFailed(int code, String error) {
        // Page is not advanced on failure, so the next refresh or load-more asks for the same page
        // again.
        if (page == 1) {
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(code, error);
    }


    /**
     * Starts the list screen with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

}
