/*
 * Hosts a single WebFragment that shows one page, with a title bar above it. Callers start it
 * through actionStart, which packs title, url and entry type into the Intent. initView reads them
 * back, and initData builds the fragment from url and type and places it in flayout_main. The
 * title bar shows the passed title, or the page's own title when none was given, and Back steps
 * through the page history before leaving.
 */
package com.galtevia.yezonghui.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.ObjectUtils;

public class WebActivity extends BaseActivity {

    /**
     * 入口类型
     */
    public static final int COME_TYPE_NORMAL = 0;

    ImageButton ibtnLeft;
    TextView txtTitle;
    ImageButton imgRight;
    FrameLayout flayoutMain;
    /**
     * 标题
     */
    private String title;
    /**
     * 网址
     */
    private String url;
    /**
     * 入口类型
     */
    private int comeType;
    /**
     * webfragment对象
     */
    WebFragment webFragment = null;


    /**
     * 外开web页面
     *
     * @param context
     * @param url
     * @param comeType 入口类型
     */
    public static void actionStart(Context context, String url, int comeType) {
        // Passes a null title, so the header shows whatever title the loaded page reports.
        actionStart(context, null, url, comeType);
    }

    public static void actionStart(Context context, String title, String url, int comeType) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("comeType", comeType);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // A missing comeType extra falls back to COME_TYPE_NORMAL, which is 0.
        comeType = intent.getIntExtra("comeType", COME_TYPE_NORMAL);

        txtTitle.setText(title);
    }

    @Override
    public void initEvent() {

    }


    @Override
    public void initData() {
        webFragment = WebFragment.newInstance(url, comeType);

        // The fragment forwards its own title callbacks to this client. A non-empty title from the
        // Intent is kept, and the page title is ignored.
        webFragment.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (TextUtils.isEmpty(title)) {
                    txtTitle.setText(s);
                }
            }
        });

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flayout_main, webFragment).commit();
    }

    /**
     * The view binding routes both ibtn_left and img_right here. Only the left button acts; every
     * other id, including img_right, falls to the empty default.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initBack() {
        // This listener finishes directly, skipping onBackPressed and its page-history step.
        if (findViewById(R.id.ibtn_left) != null) {
            findViewById(R.id.ibtn_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first. The activity closes only when the fragment is
        // absent or has no earlier page.
        if (ObjectUtils.isObjectNotNull(webFragment)) {
            if (webFragment.isCanGoBack()) {
                webFragment.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
