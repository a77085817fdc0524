/*
 * Applies one common set of settings to a WebView.
 */
package com.galtevia.yezonghui.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 的常用设置
 */
public class WebViewUtils {

    /**
     * 支持 JavaScript 和本地存储, 页面按屏幕宽度缩放, 链接在本 WebView 里打开
     */
    public static void initNormalWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With wide viewport and overview mode on, the page is laid out at its own declared width
        // and then zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }
}
