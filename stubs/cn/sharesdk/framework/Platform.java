// Stand-in for ShareSDK's Platform (cn.sharesdk.framework, not served by any registry here; the real
// one signs in through the platform's app). The platform's app on this device is a setting the run
// gives: the SharedPreferences file "stub_sharesdk" or else system properties, under
// stub.<platform>.userId, .userName and .userIcon (platform as Wechat.NAME, e.g. stub.Wechat.userId).
// With a user id set the client counts as installed and showUser signs that user in: the db gets
// the user and the listener hears onComplete (ACTION_USER_INFOR) with the user's fields; without one
// (or before the privacy policy was granted through MobSDK) it hears onError. Callbacks come on the
// main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    public static final int ACTION_USER_INFOR = 8;
    public static final String PREFS = "stub_sharesdk";

    private final PlatformDb mDb = new PlatformDb();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener mListener;

    public abstract String getName();

    public PlatformDb getDb() {
        return mDb;
    }

    public PlatformActionListener getPlatformActionListener() {
        return mListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    private String setting(String field) {
        String key = "stub." + getName() + "." + field;
        Context context = MobSDK.getContext();
        String v = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        return v != null ? v : System.getProperty(key);
    }

    /** Whether the platform's app is on this device (the run set a user for it). */
    public boolean isClientValid() {
        return !TextUtils.isEmpty(setting("userId"));
    }

    /** Signs in the user of the platform's app and reports their profile. */
    public void showUser(String account) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = mListener;
                String userId = setting("userId");
                if (!MobSDK.isPolicyGranted() || TextUtils.isEmpty(userId)) {
                    if (l != null) {
                        l.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException(
                                MobSDK.isPolicyGranted() ? getName() + " client is not available" : "privacy policy not granted"));
                    }
                    return;
                }
                String name = setting("userName"), icon = setting("userIcon");
                mDb.set(userId, name, icon);
                HashMap<String, Object> res = new HashMap<>();
                res.put("openid", userId);
                res.put("nickname", name);
                res.put("headimgurl", icon);
                if (l != null) l.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    /** Forgets the signed-in user. */
    public void removeAccount(boolean removeCookie) {
        mDb.clear();
    }

    /** Shares through the platform's app: complete when it is on the device and the policy was granted. */
    public void share(final ShareParams params) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = mListener;
                if (l == null) return;
                if (!MobSDK.isPolicyGranted()) {
                    l.onError(Platform.this, ACTION_SHARE, new IllegalStateException("privacy policy not granted"));
                } else if (!isClientValid()) {
                    l.onError(Platform.this, ACTION_SHARE, new IllegalStateException(getName() + " client is not available"));
                } else {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(params.toMap()));
                }
            }
        });
    }

    /** What is shared. */
    public static class ShareParams {
        private final HashMap<String, Object> mParams = new HashMap<>();

        public void setTitle(String title) {
            mParams.put("title", title);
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

        public void setShareType(int shareType) {
            mParams.put("shareType", shareType);
        }

        public void setWxMiniProgramType(int type) {
            mParams.put("wxMiniProgramType", type);
        }

        public void setWxPath(String path) {
            mParams.put("wxPath", path);
        }

        public void setWxUserName(String userName) {
            mParams.put("wxUserName", userName);
        }

        public void setWxWithShareTicket(boolean withShareTicket) {
            mParams.put("wxWithShareTicket", withShareTicket);
        }

        void putAll(java.util.Map<String, Object> params) {
            mParams.putAll(params);
        }

        java.util.Map<String, Object> toMap() {
            return mParams;
        }
    }
}
