// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare, not served by any registry here): a
// dialog that lists the share platforms; picking one shares the content through it and reports the
// result with a toast ("分享成功", "分享失败" or "分享已取消").
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    /**
     * Only WeChat friends and moments are offered here; ShareSDK's share panel lists every
     * platform the app sets up.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME};
    private static final String[] LABELS = {"微信好友", "微信朋友圈"};

    private final HashMap<String, Object> mParams = new HashMap<>();
    private boolean mDisableSSO;

    public void setTitle(String title) {
        mParams.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        mParams.put("text", text);
    }

    public void setImagePath(String imagePath) {
        mParams.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        mParams.put("url", url);
    }

    public void setComment(String comment) {
        mParams.put("comment", comment);
    }

    public void setSite(String site) {
        mParams.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        mParams.put("siteUrl", siteUrl);
    }

    /**
     * This only sets a flag that nothing here reads; in ShareSDK it makes authorization skip the
     * platform's app.
     */
    public void disableSSOWhenAuthorize() {
        mDisableSSO = true;
    }

    public HashMap<String, Object> getParams() {
        return mParams;
    }

    public void show(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, ShareSDK.getPlatform(PLATFORMS[which]));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(final Context context, Platform platform) {
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Only the title, text, image path and URL reach the platform; titleUrl, comment, site and
        // siteUrl are dropped, unlike ShareSDK.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle((String) mParams.get("title"));
        params.setText((String) mParams.get("text"));
        params.setImagePath((String) mParams.get("imagePath"));
        params.setUrl((String) mParams.get("url"));
        platform.share(params);
    }
}
