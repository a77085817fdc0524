/*
 * Shows each BannerImageWebviewBean carousel page either as a goods image with an optional tag or
 * as a web page, chosen by the bean's type. initView finds the image, tag and WebView once and
 * configures the WebView's client and settings. updateUI then shows only one of the two views and
 * fills it.
 */
package com.galtevia.yezonghui.main.home;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.ImageLoader;

public class BannerImageWebviewHolderView extends Holder<BannerImageWebviewBean> {
    private Context mContext;
    private WebView mWebView;

    public BannerImageWebviewHolderView(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    private ImageView mImageView;
    private ImageView mTagIv;

    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.iv_goods);
        mWebView = itemView.findViewById(R.id.web_view);
        mTagIv = itemView.findViewById(R.id.iv_rebate_tag);

        //重写这个方法,直接使用WebView来显示网页,
        // 而不会跳转到系统的浏览器中显示!
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // These settings are applied once per holder in initView, so every page this holder later
        // loads uses them.
        WebSettings webSettings = mWebView.getSettings();
        //设置WebView属性
        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级

        webSettings.setDomStorageEnabled(true);
        // setMediaPlaybackRequiresUserGesture is only called on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口。使能html的viewport,设置此属性让WebView支持Viewport
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);//设置内置的缩放控件
        webSettings.setAppCacheEnabled(false);  //取消缓存

    }

    @Override
    public void updateUI(BannerImageWebviewBean data) {
        // Type 0 selects image mode. Any other value, including negatives, selects web mode. Each
        // branch sets the visibility of all three views, so a recycled holder shows no leftover
        // state from its previous item.
        if (data.getType() == 0) {
            mImageView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            ImageLoader.loadByUrl(mContext, data.getImgUrl(), mImageView, 0);
            mTagIv.setVisibility(data.isShow() ? View.VISIBLE : View.GONE);
        } else {
            mImageView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mTagIv.setVisibility(View.GONE);
            // In web mode, getImgUrl() holds the page address and must not be null, because
            // startsWith is called on it.
            String imgUrl = data.getImgUrl();
            if (!imgUrl.startsWith("http")) {
                imgUrl = "http://" + imgUrl;
            }
            mWebView.loadUrl(imgUrl);
        }
    }
}
