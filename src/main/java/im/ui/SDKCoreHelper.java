/*
 * Drives the IM SDK sign-in for the current ClientUser through one shared instance. init, or
 * initAutoMode after it rebuilds the user from a saved account, records the login mode and marks
 * the state CONNECTING. It then either calls onInitialized at once or waits for the SDK's initial
 * callback. onInitialized fills the login parameters from the ClientUser, registers this object
 * for connection events and IMChattingHelper for incoming messages, then logs in. onConnectState
 * keeps mConnect and the kick-off flag in step with the SDK, and logout marks the state failed and
 * shuts the SDK down once sign-out completes.
 */
package im.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galtevia.yezonghui.main.im_message.IMEvent;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.PersonInfo;

import org.greenrobot.eventbus.EventBus;

import im.common.CCPAppManager;
import im.common.utils.ECPreferenceSettings;
import im.common.utils.ECPreferences;
import im.common.utils.LogUtil;
import im.core.ClientUser;
import im.ui.chatting.IMChattingHelper;

/**
 * Signs the current ClientUser in to the IM SDK and follows the connection. Every change of the
 * connection state is broadcast as ACTION_SDK_CONNECT with the SDK's error code under "error"
 * (200 once connected); being signed in elsewhere is broadcast as ACTION_KICK_OFF and posted as an
 * IMEvent.
 */
public class SDKCoreHelper implements ECDevice.InitListener, ECDevice.OnECDeviceConnectListener {

    private static final String TAG = "SDKCoreHelper";

    public static final String ACTION_SDK_CONNECT = "com.yuntongxun.Intent_Action_SDK_CONNECT";
    public static final String ACTION_KICK_OFF = "com.yuntongxun.Intent_ACTION_KICK_OFF";
    /** Error code of the SDK when the account signed in on another device. */
    public static final int ERROR_CODE_KICK_OFF = 175004;

    /**
     * Created lazily in getInstance, which is synchronized so concurrent first calls share one
     * helper. Every static method reads and writes state through it.
     */
    private static SDKCoreHelper sInstance;

    /**
     * Starts as CONNECT_FAILED, so getConnectState reports failure until init runs.
     */
    private ECDevice.ECConnectState mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
    private ECInitParams.LoginMode mMode = ECInitParams.LoginMode.AUTO;
    private boolean mKickOff = false;

    public static synchronized SDKCoreHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SDKCoreHelper();
        }
        return sInstance;
    }

    /** Signs in again with the account saved under SETTINGS_REGIST_AUTO. */
    public static void initAutoMode() {
        String account = ECPreferences.getSharedPreferences().getString(ECPreferenceSettings.SETTINGS_REGIST_AUTO.getId(),
                (String) ECPreferenceSettings.SETTINGS_REGIST_AUTO.getDefaultValue());
        // No saved account means nothing to restore, so no sign-in is started.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        // An existing ClientUser is kept; the saved account only fills in when none is set. init
        // then signs in whichever user is current.
        if (CCPAppManager.getClientUser() == null) {
            CCPAppManager.setClientUser(new ClientUser("").from(account));
        }
        init(ECInitParams.LoginMode.AUTO);
    }

    /** Starts the SDK and signs the current ClientUser in; the result comes as ACTION_SDK_CONNECT. */
    public static void init(ECInitParams.LoginMode mode) {
        SDKCoreHelper helper = getInstance();
        // Every sign-in attempt clears the kick-off flag, so isKickOff returns false from here on
        // until the next kick-off.
        helper.mKickOff = false;
        helper.mMode = mode;
        helper.mConnect = ECDevice.ECConnectState.CONNECTING;
        // When the SDK is already running, initial is skipped and onInitialized is called directly
        // on the calling thread, going straight to login.
        if (ECDevice.isInitialized()) {
            helper.onInitialized();
            return;
        }
        ECDevice.initial(CCPAppManager.getContext(), helper);
    }

    @Override
    public void onInitialized() {
        ClientUser user = CCPAppManager.getClientUser();
        // Without a user id there is nothing to sign in. The failure is broadcast with code -1,
        // the same code onError uses.
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
            sendConnectBroadcast(-1);
            return;
        }
        ECInitParams params = ECInitParams.createParams();
        params.setUserid(user.getUserId());
        params.setAppKey(user.getAppKey());
        params.setToken(user.getAppToken());
        params.setPwd(user.getPassword());
        params.setAuthType(user.getLoginAuthType());
        params.setMode(mMode);
        // Both listeners are set before login so that the connection states produced by login
        // reach onConnectState and received messages reach IMChattingHelper.
        ECDevice.setOnDeviceConnectListener(this);
        ECDevice.setOnChatReceiveListener(IMChattingHelper.getInstance());
        ECDevice.login(params);
    }

    @Override
    public void onError(Exception exception) {
        LogUtil.e(TAG, "init failed: " + exception);
        mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
        sendConnectBroadcast(-1);
    }

    @Override
    public void onConnect() {
    }

    @Override
    public void onDisconnect(ECError error) {
    }

    @Override
    public void onConnectState(ECDevice.ECConnectState state, ECError error) {
        // A null error counts as success, so a state change without an error is broadcast with
        // code 200.
        int code = error == null ? 200 : error.errorCode;
        // A kick-off is recognised by a failed state together with code 175004. It is reported
        // only as ACTION_KICK_OFF and an IMEvent, never as ACTION_SDK_CONNECT.
        if (state == ECDevice.ECConnectState.CONNECT_FAILED && code == ERROR_CODE_KICK_OFF) {
            mKickOff = true;
            mConnect = state;
            Intent intent = new Intent(ACTION_KICK_OFF);
            // error is non-null here, because code can only differ from 200 when an error object
            // exists.
            intent.putExtra("kickoffText", error.errorMsg);
            CCPAppManager.getContext().sendBroadcast(intent);
            EventBus.getDefault().post(new IMEvent(ACTION_KICK_OFF, error.errorMsg, code));
            return;
        }
        mConnect = state;
        sendConnectBroadcast(code);
    }

    private void sendConnectBroadcast(int error) {
        Intent intent = new Intent(ACTION_SDK_CONNECT);
        intent.putExtra("error", error);
        CCPAppManager.getContext().sendBroadcast(intent);
    }

    public static ECDevice.ECConnectState getConnectState() {
        return getInstance().mConnect;
    }

    /** True once the account was signed in elsewhere, until the next sign-in. */
    public static boolean isKickOff() {
        return getInstance().mKickOff;
    }

    /** Signs out of the SDK and shuts it down. */
    public static void logout(boolean isNotice) {
        // isNotice chooses between the SDK's IN_NOTIFY and NOT_NOTIFY sign-out modes.
        ECDevice.NotifyMode mode = isNotice ? ECDevice.NotifyMode.IN_NOTIFY : ECDevice.NotifyMode.NOT_NOTIFY;
        // The state is set to failed before the initialized check, so it reads as disconnected
        // even when the SDK never started.
        getInstance().mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
        if (!ECDevice.isInitialized()) {
            return;
        }
        ECDevice.logout(mode, new ECDevice.OnLogoutListener() {
            @Override
            public void onLogout() {
                // The SDK is shut down only after it reports the sign-out as done.
                ECDevice.unInitial();
            }
        });
    }

    /** Sends the current user's nickname to the IM server. */
    public static void setUserInfo() {
        ClientUser user = CCPAppManager.getClientUser();
        if (user == null || !ECDevice.isInitialized()) {
            return;
        }
        PersonInfo personInfo = CCPAppManager.getPersonInfo();
        personInfo.setNickName(user.getUserName());
        ECDevice.setPersonInfo(personInfo, new ECDevice.OnSetPersonInfoListener() {
            @Override
            public void onSetPersonInfoComplete(ECError e, int version) {
                // The returned profile version is stored only when the result carries code 200 and
                // a ClientUser is still set at callback time.
                if (e != null && e.errorCode == 200 && CCPAppManager.getClientUser() != null) {
                    CCPAppManager.getClientUser().setpVersion(version);
                }
            }
        });
    }

    public static ECChatManager getECChatManager() {
        return ECDevice.getECChatManager();
    }

    public static ECGroupManager getECGroupManager() {
        return ECDevice.getECGroupManager();
    }

    /** Voice and video calls: the SDK here offers none. */
    public boolean isSupportMedia() {
        return false;
    }
}
