/*
 * Wraps one WebView that is built in code, placed in the bound flayout_main container and used to
 * load a single start URL. newInstance stores url and entry type as arguments, and initView reads
 * them and creates the WebView. initEvent installs clients and settings on that WebView, and
 * initData shows a progress dialog and loads the page, so initView must run before the other two.
 * Links either stay in the WebView or go to other apps. Progress and title events are passed on to
 * an optional outside WebChromeClient that the host sets.
 */
package com.galtevia.yezonghui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;

public class WebFragment extends BaseFragment {
    FrameLayout flayoutMain;
    private WebView webView;

    /**
     * 网址
     */
    private String url;
    /**
     * 入口类型
     */
    private int comeType;
    /**
     * 其他适配器
     */
    private WebChromeClient webChromeClient;

    public static WebFragment newInstance(String url, int comeType) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("comeType", comeType);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        comeType = bundle.getInt("comeType", WebActivity.COME_TYPE_NORMAL);

        webView = new WebView(mContext);
        flayoutMain.addView(webView);
    }

    @Override
    public void initEvent() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL beginning with "http", which covers https too, loads in this same
                // WebView. Other schemes are offered to the system as a browsable VIEW intent.
                if (StringUtils.isTextNotEmpty(url) && url.startsWith("http")) {
                    view.loadUrl(url);
                } else {
                    // If no app handles the scheme, ActivityNotFoundException is caught and the
                    // link is simply dropped.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector leaves the choice of target app to
                        // normal intent resolution; setSelector exists only from API 15.
                        intent.setComponent(null);
                        if (Build.VERSION.SDK_INT >= 15) {
                            intent.setSelector(null);
                        }
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
                // Returning true in both branches tells the WebView the load was handled here.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (ObjectUtils.isObjectNotNull(webChromeClient)) {
                    webChromeClient.onProgressChanged(webView, i);
                }
                // Progress reaching 100 closes the dialog that initData opened.
                if (i >= 100) {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (ObjectUtils.isObjectNotNull(webChromeClient)) {
                    webChromeClient.onReceivedTitle(webView, s);
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, so older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(false);
    }

    @Override
    public void initData() {
        showProgressDialog();

        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        webView.loadUrl(url);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached from its container before destroy, and the field is then set to
        // null.
        if (ObjectUtils.isObjectNotNull(flayoutMain)) {
            flayoutMain.removeAllViews();
        }
        webView.clearHistory();
        webView.destroy();
        webView = null;
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
    }

    public boolean isCanGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

}
