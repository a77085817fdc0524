// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils, not served by any registry
// here): the screen WeChat opens to hand a message to the app. The request is read from the Intent:
// EXTRA_REQ_TYPE is REQ_GET (WeChat asks the app for content) or REQ_SHOW (WeChat shows the app's
// message), with the message's EXTRA_TITLE, EXTRA_DESCRIPTION, EXTRA_EXT_INFO (made a
// WXAppExtendObject) and EXTRA_MINIPROGRAM_EXT_MSG; the matching method is called and the screen closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_REQ_TYPE = "wx_req_type";
    public static final String REQ_GET = "get";
    public static final String REQ_SHOW = "show";
    public static final String EXTRA_TITLE = "wx_title";
    public static final String EXTRA_DESCRIPTION = "wx_description";
    public static final String EXTRA_EXT_INFO = "wx_ext_info";
    public static final String EXTRA_MINIPROGRAM_EXT_MSG = "wx_miniprogram_ext_msg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        if (intent == null) return;
        String type = intent.getStringExtra(EXTRA_REQ_TYPE);
        if (type == null) return;
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = intent.getStringExtra(EXTRA_TITLE);
        msg.description = intent.getStringExtra(EXTRA_DESCRIPTION);
        msg.wxminiprogram_ext_msg = intent.getStringExtra(EXTRA_MINIPROGRAM_EXT_MSG);
        if (intent.hasExtra(EXTRA_EXT_INFO)) {
            msg.mediaObject = new WXAppExtendObject(intent.getStringExtra(EXTRA_EXT_INFO), null);
        }
        if (REQ_GET.equals(type)) {
            onGetMessageFromWXReq(msg);
        } else if (REQ_SHOW.equals(type)) {
            onShowMessageFromWXReq(msg);
        }
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
