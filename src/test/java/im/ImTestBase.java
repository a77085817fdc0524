/*
 * Turns a phone number into the current user of both the app and the IM SDK, and adds small
 * helpers to start activities and drive views. signIn logs in through the server API and tears
 * down any earlier IM session. It then builds a ClientUser from the login's IM account and
 * password, resets per-user caches and waits for the SDK to report a successful connection.
 * Calling it with another number switches users, which the friend tests use to act first as sender
 * and then as receiver.
 */
package im;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import java.util.Map;

import im.common.CCPAppManager;
import im.core.ClientUser;
import im.storage.ContactSqlManager;
import im.ui.SDKCoreHelper;

/**
 * Base of the chat tests: a user of the stand-in server logged in to the app and signed in to the
 * IM SDK the way SplashActivity.loginYunTongXunIM does.
 */
public abstract class ImTestBase extends ServerTestBase {

    /**
     * The one password given to every test user.
     */
    protected static final String PWD = "abc12345";

    /** Logs the user in (adding it first when new) and signs its IM account in. */
    protected LoginResponse.DataBean signIn(String phone) throws IOException {
        // A user is added only on the first call for a number; later calls only log in.
        if (store().first("users", "phone", phone) == null) {
            addUser(phone, PWD);
        }
        LoginResponse.DataBean user = login(phone, PWD);
        // The previous IM session is logged out and the SDK uninitialised before the new user is
        // set, so the init below starts from a fresh state.
        SDKCoreHelper.logout(false);
        ECDevice.unInitial();
        idle();
        ClientUser clientUser = new ClientUser(user.getImVoipaccount());
        clientUser.setAppKey("YOUR_IM_APP_KEY");
        clientUser.setAppToken("YOUR_IM_APP_TOKEN");
        clientUser.setLoginAuthType(ECInitParams.LoginAuthType.PASSWORD_AUTH);
        clientUser.setUserName(user.getNickName());
        clientUser.setPassword(user.getImVoippwd());
        CCPAppManager.setClientUser(clientUser);
        // Resets per-user caches, the contact manager instance and the friend-list timestamp, so
        // that nothing from the previous user is reused.
        ContactSqlManager.clearInstance();
        IMPresenter.sTimestampFriendList = "";
        SDKCoreHelper.init(ECInitParams.LoginMode.FORCE_LOGIN);
        // Returns only after the SDK reports a successful connection; waitFor fails the test if
        // that never happens.
        waitFor("IM sign-in", () -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
        // what MainActivity does once connected: the friend-verify setting
        ApiRetrofitIM.create(IMService.class).setUserVerify(RequestBody.create(MediaType.parse("application/json"),
                IMPresenter.buildVerifyInfo(user.getImVoipaccount(), "1").toString())).execute();
        return user;
    }

    protected Map<String, Object> user(String phone) {
        return store().first("users", "phone", phone);
    }

    /**
     * setup creates, starts and resumes the activity, and idle then runs the pending work before
     * the activity is returned.
     */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then runs the pending work so its effects are visible to the caller.
     */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }
}
