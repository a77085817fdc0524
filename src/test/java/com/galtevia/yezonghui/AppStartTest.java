/*
 * Tests of the app's start paths, run with Robolectric against the StubServer that ServerTestBase
 * points the app at. SplashActivity runs first: it shows the privacy dialog, checks for an update,
 * fetches the image address, and then either counts down to MainActivity or stays behind a
 * forced-update dialog that hands the APK to DownloadManager. The last test logs in a user and
 * then deletes that user from the store, so the next request fails as an expired session. Answers
 * arrive on OkHttp's threads, so each step waits through waitFor or idle, which run the main
 * looper until the answer has been handled.
 */
package com.galtevia.yezonghui;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.check_update.utils.UpdateAppManager;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.app.response.StartImgResponse;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.splash.SplashActivity;
import com.galtevia.yezonghui.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;
import server.Store;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launching the app: accept the privacy policy, the splash checks for an update and reads the
 * server's parameters, then skipping it opens the main screen; a forced update holds it. An
 * expired session sends the user back to login.
 */
public class AppStartTest extends ServerTestBase {

    @Test
    public void acceptThePrivacyPolicyAndSkipTheSplash() {
        // ServerTestBase sets this to base plus OSS_BUCKET before each test; clearing it means the
        // later wait can only pass once the splash's own request has set it again.
        API.IMG_BASE_URL = "";
        // an advert saved by the last run: skipping must not open it
        StartImgResponse.StartImgBean ad = new StartImgResponse.StartImgBean();
        ad.setImg("/ad/start.png");
        ad.setLinkType(1);
        ad.setLinkUrl(server.baseUrl() + "view/h5/ad.html");
        // The advert is saved before the splash is built, so it is already there when the splash
        // starts; the final assertion shows that skipping passes no startImgBean along.
        SPUtils.getInstance("sp_start_img").putObject("start_img", ad);
        // setup() takes the activity through create, start and resume; idle() then lets its first
        // requests answer.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        // btn_right accepts the policy, and the assertion that follows checks that the choice was
        // saved under the "privacy_policy" key.
        privacy.findViewById(R.id.btn_right).performClick();
        idle();
        assertTrue(SPUtils.getInstance("privacy_policy").getBoolean("privacy_policy", false));

        View skip = splash.findViewById(R.id.txt_time);
        // the countdown ticks once a second on the main looper's clock
        waitFor("the countdown after the update check", () -> {
            // Each check moves the looper's clock on by 500 ms, so posted countdown ticks run
            // without real waiting; waitFor still gives up after 30 s of real time.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return skip.getVisibility() == View.VISIBLE;
        });
        waitFor("the image address from the server", () -> !API.IMG_BASE_URL.isEmpty());
        // The same value ServerTestBase sets; because it was cleared above, this shows the splash
        // wrote it from the server's answer.
        assertEquals(server.baseUrl() + API.OSS_BUCKET, API.IMG_BASE_URL);

        skip.performClick();
        idle();
        // Robolectric records started activities instead of running them, so the skip is checked
        // through the recorded Intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getSerializableExtra("startImgBean"));
    }

    @Test
    public void backOnTheSplashClosesItWithoutOpeningTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        idle();
        // the policy is read for a while, so back works as soon as the countdown starts
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        // The accept click gets no idle(): the waitFor that follows runs the looper while the
        // update check answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        View skip = splash.findViewById(R.id.txt_time);
        // A click listener on txt_time is the sign that the countdown has started and back is now
        // handled.
        waitFor("the countdown after the update check", skip::hasOnClickListeners);
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // Five seconds of looper time let any delayed start-up work run; none of it may start an
        // activity after the finish.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aForcedUpdateHoldsTheSplash() {
        // The policy is already accepted, so no privacy dialog comes before the update dialog.
        SPUtils.getInstance("privacy_policy").put("privacy_policy", true);
        // isUpdate 1 marks the version as forced. The row is kept so the finally block can remove
        // exactly this row by identity, because the server and its store live for the whole test
        // class.
        Map<String, Object> version = store().insert("app_versions", Store.row("verType", "android", "verNum", "9.9.0",
                "isUpdate", 1, "remark", "修复问题", "url", server.baseUrl() + "download/app.apk"));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
            waitFor("the update dialog", () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                // The dialog can be null or of another kind at first, so the wait also requires
                // the force button's view.
                return d != null && d.isShowing() && d.findViewById(R.id.tv_update_force) != null;
            });
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals(View.VISIBLE, update.findViewById(R.id.tv_update_force).getVisibility());
            assertEquals(View.GONE, update.findViewById(R.id.iv_close).getVisibility());
            assertTrue(((TextView) update.findViewById(R.id.tv_update_des)).getText().toString().contains("9.9.0"));
            // Three seconds of looper time pass, yet the countdown stays hidden: the forced update
            // holds the splash.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(View.GONE, splash.findViewById(R.id.txt_time).getVisibility());

            // 立即更新 hands the new version to the system's download service
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES);
            update.findViewById(R.id.tv_update_force).performClick();
            ShadowLooper.idleMainLooper();
            DownloadManager downloads = (DownloadManager) splash.getSystemService(Context.DOWNLOAD_SERVICE);
            // Exactly one download is queued, and the request stored under
            // UpdateAppManager.DOWNLOAD_ID carries the version row's URL.
            assertEquals(1, shadowOf(downloads).getRequestCount());
            assertEquals(server.baseUrl() + "download/app.apk",
                    shadowOf(shadowOf(downloads).getRequest(UpdateAppManager.DOWNLOAD_ID)).getUri().toString());
        } finally {
            store().remove("app_versions", r -> r == version);
        }
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToLogin() throws IOException {
        addUser("13700137000", "abc12345");
        login("13700137000", "abc12345");
        // The controller is kept so that MainActivity's restart intent can be delivered to it
        // later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        // the session works, then the server no longer knows the user
        Answer ok = send(ApiRetrofit.create(RegisterService.class).sendSmsRegCode("13700137001", "REGIST"));
        // The user still exists, so the session works and the callback's successful() records OK.
        assertEquals(Integer.valueOf(StubServer.OK), ok.status);
        store().remove("users", u -> "13700137000".equals(u.get("phone")));
        // The stored id no longer matches a user, so the server answers TOKEN_OVERTIME, which
        // reaches requestFail.
        Answer expired = send(ApiRetrofit.create(RegisterService.class).updateNickName(YZHApp.sUserData.getId(), "新昵称"));
        assertEquals(Integer.valueOf(StubServer.TOKEN_OVERTIME), expired.status);
        // Lets the logout handling run on the main looper before its effects are checked.
        idle();

        assertNull(YZHApp.sUserData);
        assertEquals("登录状态过期,请重新登录", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Started activities are only recorded, so the restart intent is handed to the same
        // activity by hand; it then opens the login screen.
        main.newIntent(back);
        idle();
        Intent login = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
    }

    /** What an answer brought to its BaseCallback. */
    private static class Answer extends BaseCallback<BaseResponse> {
        /**
         * null until either callback runs; send waits on exactly that.
         */
        Integer status;

        @Override
        public void successful(Response<BaseResponse> response, String message) {
            // Success is stored as StubServer.OK, so both outcomes compare against the server's
            // status constants.
            status = StubServer.OK;
        }

        @Override
        public void requestFail(int code, String message) {
            status = code;
        }
    }

    /**
     * Enqueues the call and waits until the callback has set a status; waitFor runs the main
     * looper between checks, so a callback posted there gets to run.
     */
    private static Answer send(Call<BaseResponse> call) {
        Answer answer = new Answer();
        call.enqueue(answer);
        waitFor("the answer", () -> answer.status != null);
        return answer;
    }
}
