/*
 * Receives requests that WeChat delivers through ShareSDK's WechatHandlerActivity and turns them
 * into screens of this app. A get-message request just relaunches the app with its launcher
 * intent. A show-message request whose media object is a WXAppExtendObject has its extInfo parsed
 * as &-separated key=value pairs. It then opens the goods detail screen with those ids, or the
 * main screen when extInfo is empty.
 */
package com.galtevia.yezonghui.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.home.goods.ActiveGoodsDetailActivity;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.StringUtils;

/**
 * 微信回调界面
 */

public class WXEntryActivity extends WechatHandlerActivity {

    private static final String TAG = "WXEntryActivity";

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        LogUtils.e(TAG, "onGetMessageFromWXReq" + (msg != null ? msg.wxminiprogram_ext_msg : null));

        if (msg != null) {
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        LogUtils.e(TAG, "onShowMessageFromWXReq" + (msg != null ? msg.wxminiprogram_ext_msg : null));

        if (msg != null && msg.mediaObject != null) {
            // Requests with any other media object type are ignored.
            if (msg.mediaObject instanceof WXAppExtendObject) {
                // extInfo 为以 & 分隔的 key=value 参数
                WXAppExtendObject wxAppExtendObject = (WXAppExtendObject) msg.mediaObject;
                final String miniWebviewUrl = wxAppExtendObject.extInfo;

                if (StringUtils.isTextNotEmpty(miniWebviewUrl)) {
                    LogUtils.e(TAG, "onShowMessageFromWXReq  resData success");
                    LogUtils.e(TAG, "onShowMessageFromWXReq wxMiniProgramResData:" + miniWebviewUrl);

                    String[] splits = miniWebviewUrl.split("&");
                    String baseGoodsId = "";
                    String shopId = "";
                    String categoryId = "";
                    String applyId = "";
                    // Keys are matched by substring, so any pair whose text contains a key name
                    // sets that value, and a later match overwrites an earlier one. Keys that are
                    // not found stay "". For "baseGoodsId=12&shopId=3" the four ids become 12, 3,
                    // "" and "".
                    for (String resId : splits) {
                        if (resId.contains("baseGoodsId")) {
                            baseGoodsId = getTargetString(resId, "=");
                        }
                        if (resId.contains("shopId")) {
                            shopId = getTargetString(resId, "=");
                        }
                        if (resId.contains("categoryId")) {
                            categoryId = getTargetString(resId, "=");
                        }
                        if (resId.contains("applyId")) {
                            applyId = getTargetString(resId, "=");
                        }
                    }
                    ActiveGoodsDetailActivity.actionStart(WXEntryActivity.this, baseGoodsId, shopId, categoryId, applyId, 9);

                } else {
                    LogUtils.e(TAG, "onShowMessageFromWXReq  resData null");

                    // Without extInfo the main screen opens with null extras and type 8.
                    MainActivity.actionStart(WXEntryActivity.this, null, null, 8);
                }
            }
        }
    }

    /**
     * 从对象中获取到对应的数据
     */
    private String getTargetString(String str1, String str2) {
        // Returns the text between the first and second separator, or "" when the input is empty
        // or has nothing after it. With "=", "shopId=3" gives "3", and "shopId=" gives "" because
        // split drops trailing empty pieces.
        String resultStr = "";
        if (StringUtils.isTextNotEmpty(str1)) {
            String[] split = str1.split(str2);
            if (ArrayUtils.isAvailable(split) && split.length > 1) {
                resultStr = split[1];
            }
        }
        return resultStr;
    }
}
