// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK, not served by any registry here): hands out
// the platforms (WeChat friends and moments). Each call gives a new Platform, which holds its own
// signed-in user and listener.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static boolean sRemoveCookieOnAuthorize;

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        return null;
    }

    /** Nothing is cached between platforms here: each getPlatform starts signed out. */
    public static void deleteCache() {
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        sRemoveCookieOnAuthorize = remove;
    }
}
