// Stand-in for the Yuntongxun IM SDK's ECDevice (com.yuntongxun.ecsdk, not served by any registry
// here; the real SDK talks to the vendor's IM servers). Here the "server" is this process: initial()
// and login() succeed for valid parameters, the connection state goes CONNECTING then CONNECT_SUCCESS,
// profiles set with setPersonInfo are kept per user (with a version that counts up), and the chat and
// group managers keep what they are given. A sign-in of the same account on another device ends this
// device's session with CONNECT_FAILED and the kick-off code. Every callback comes on the main thread.
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class ECDevice {
    public enum ECConnectState {
        CONNECTING, CONNECT_FAILED, CONNECT_SUCCESS
    }

    public enum NotifyMode {
        IN_NOTIFY, NOT_NOTIFY
    }

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    public interface OnSetPersonInfoListener {
        void onSetPersonInfoComplete(ECError e, int version);
    }

    public interface OnGetPersonInfoListener {
        void onGetPersonInfoComplete(ECError e, PersonInfo p);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, PersonInfo> PROFILES = new HashMap<>();

    private static boolean sInitialized;
    private static String sUserId;
    private static OnECDeviceConnectListener sConnectListener;
    private static OnChatReceiveListener sChatReceiveListener;
    private static ECChatManager sChatManager;
    private static ECGroupManager sGroupManager;

    public static void initial(Context context, final InitListener listener) {
        if (context == null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new IllegalArgumentException("context is null"));
                }
            });
            return;
        }
        sInitialized = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void unInitial() {
        sInitialized = false;
        sUserId = null;
        sChatManager = null;
        sGroupManager = null;
        sConnectListener = null;
        sChatReceiveListener = null;
    }

    public static void setOnDeviceConnectListener(OnECDeviceConnectListener listener) {
        sConnectListener = listener;
    }

    public static void setOnChatReceiveListener(OnChatReceiveListener listener) {
        sChatReceiveListener = listener;
    }

    /** Signs in: CONNECTING, then CONNECT_SUCCESS (200), or CONNECT_FAILED when the parameters lack something. */
    public static void login(final ECInitParams params) {
        if (!sInitialized) {
            throw new IllegalStateException("ECDevice.initial() must come before login()");
        }
        final boolean valid = params != null && params.validate();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnECDeviceConnectListener l = sConnectListener;
                if (l != null) l.onConnectState(ECConnectState.CONNECTING, ECError.ok());
                if (!valid) {
                    if (l != null) {
                        l.onConnectState(ECConnectState.CONNECT_FAILED,
                                new ECError(SdkErrorCode.SDK_INIT_PARAMS_INVALID, "invalid login parameters"));
                    }
                    return;
                }
                sUserId = params.getUserid();
                sChatManager = new ECChatManager();
                sGroupManager = new ECGroupManager();
                if (l != null) {
                    l.onConnect();
                    l.onConnectState(ECConnectState.CONNECT_SUCCESS, ECError.ok());
                }
            }
        });
    }

    /**
     * The account userId signs in on another device: if this device is signed in with it, the server
     * ends this session and reports CONNECT_FAILED with SdkErrorCode.KICK_OFF.
     */
    public static void loginOnOtherDevice(String userId) {
        if (userId == null || !userId.equals(sUserId)) {
            return;
        }
        final OnECDeviceConnectListener l = sConnectListener;
        sUserId = null;
        sChatManager = null;
        sGroupManager = null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onConnectState(ECConnectState.CONNECT_FAILED,
                            new ECError(SdkErrorCode.KICK_OFF, "您的账号已在其他设备登录"));
                }
            }
        });
    }

    public static void logout(NotifyMode mode, final OnLogoutListener listener) {
        final OnECDeviceConnectListener l = sConnectListener;
        sUserId = null;
        sChatManager = null;
        sGroupManager = null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onDisconnect(ECError.ok());
                if (listener != null) listener.onLogout();
            }
        });
    }

    /** The chat manager of the signed-in user, or null before login. */
    public static ECChatManager getECChatManager() {
        return sInitialized ? sChatManager : null;
    }

    /** The group manager of the signed-in user, or null before login. */
    public static ECGroupManager getECGroupManager() {
        return sInitialized ? sGroupManager : null;
    }

    /** Stores the signed-in user's profile; each change counts its version up. */
    public static void setPersonInfo(final PersonInfo info, final OnSetPersonInfoListener listener) {
        final String user = sUserId;
        final ECError error;
        final int version;
        if (user == null) {
            error = new ECError(SdkErrorCode.SDK_NOT_LOGIN, "not logged in");
            version = 0;
        } else {
            PersonInfo old = PROFILES.get(user);
            PersonInfo stored = info.copy();
            stored.setVersion(old == null ? 1 : old.getVersion() + 1);
            PROFILES.put(user, stored);
            error = ECError.ok();
            version = stored.getVersion();
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onSetPersonInfoComplete(error, version);
            }
        });
    }

    /** The stored profile of a user (an empty one at version 0 if none was set). */
    public static void getPersonInfo(String userId, final OnGetPersonInfoListener listener) {
        final ECError error;
        final PersonInfo result;
        if (sUserId == null) {
            error = new ECError(SdkErrorCode.SDK_NOT_LOGIN, "not logged in");
            result = null;
        } else {
            PersonInfo stored = PROFILES.get(userId);
            result = stored == null ? new PersonInfo() : stored.copy();
            error = ECError.ok();
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPersonInfoComplete(error, result);
            }
        });
    }

    static String currentUser() {
        return sUserId;
    }

    static OnChatReceiveListener chatReceiveListener() {
        return sChatReceiveListener;
    }
}
