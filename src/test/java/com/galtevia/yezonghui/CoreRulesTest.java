/*
 * Tests how BaseCallback routes the server's answers: success, a server error with its message, an
 * unknown user's 401 that posts a single logout event on EventBus, and a closed port reported as a
 * connect failure. Recorder keeps what the callback got, and send waits until it holds an outcome.
 * Two more tests cover app start and registration: YZHApp.onCreate must take the server address
 * saved in SPUtils, and a wrong SMS code must stop registration in LoginAndRegisterActivity with
 * no user row stored.
 */
package com.galtevia.yezonghui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.main.mine.pwd.request.PwdService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.event.TokenOverTimeEvent;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules every network job rests on: how answers reach the callbacks (status, expired session,
 * unreachable server), that the saved server address is used at start, and that a wrong SMS code
 * stops registration.
 */
public class CoreRulesTest extends ServerTestBase {

    /** Counts the logout events BaseCallback sends. */
    public static class TokenEvents {
        /**
         * Filled by EventBus on posting; the subscriber is only registered for one test.
         */
        final List<TokenOverTimeEvent> events = new ArrayList<>();

        @Subscribe
        public void on(TokenOverTimeEvent event) {
            events.add(event);
        }
    }

    /** Records what a call's callback got. */
    private static class Recorder extends BaseCallback<BaseResponse> {
        /**
         * Stays null unless requestFail ran; ok marks the success path.
         */
        Integer code;
        String message;
        boolean ok;

        @Override
        public void successful(Response<BaseResponse> response, String message) {
            ok = true;
            this.message = message;
        }

        @Override
        public void requestFail(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * True once either callback has run; send waits on this.
         */
        boolean done() {
            return ok || code != null;
        }
    }

    private static Recorder send(Call<BaseResponse> call) {
        Recorder r = new Recorder();
        call.enqueue(r);
        waitFor("the answer", r::done);
        return r;
    }

    @Test
    public void answersReachTheCallbacksByStatus_andAnExpiredSessionLogsOutOnce() {
        TokenEvents events = new TokenEvents();
        // Unregistered in the finally block so the subscriber does not outlive the test.
        EventBus.getDefault().register(events);
        try {
            Recorder sent = send(ApiRetrofit.create(RegisterService.class).sendSmsRegCode("13900139000", "REGIST"));
            assertEquals(true, sent.ok);

            Recorder wrongCode = send(ApiRetrofit.create(RegisterService.class).checkSmsCode("13900139000", "000000x"));
            // The server's error status and message reach requestFail unchanged; the event count
            // that follows shows this ordinary failure posts no logout.
            assertEquals(Integer.valueOf(500), wrongCode.code);
            assertEquals("验证码错误", wrongCode.message);
            assertEquals(0, events.events.size());

            // two requests for a user the server does not know: both fail, one logout
            Recorder first = send(ApiRetrofit.create(PwdService.class).setPayPwd("e10adc3949ba59abbe56e057f20f883e", "no-such-user"));
            Recorder second = send(ApiRetrofit.create(PwdService.class).setPayPwd("e10adc3949ba59abbe56e057f20f883e", "no-such-user"));
            // Both calls fail with 401, yet only one logout event may be posted once the main
            // looper has run.
            assertEquals(Integer.valueOf(401), first.code);
            assertEquals(Integer.valueOf(401), second.code);
            idle();
            assertEquals(1, events.events.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void anUnreachableServerIsReportedAsAConnectFailure() throws IOException {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            // Port 0 gets a free port from the system, and closing the socket leaves nothing
            // listening on it.
            closedPort = socket.getLocalPort();
        }
        // Only this test's client points at the closed port; ServerTestBase calls init again with
        // the server's address before the next test.
        ApiRetrofit.init("http://127.0.0.1:" + closedPort + "/");
        Recorder r = send(ApiRetrofit.create(RegisterService.class).sendSmsRegCode("13900139001", "REGIST"));
        assertEquals(Integer.valueOf(-100), r.code);
        // The failure code -100 maps to the connect_server_failed string in the toast.
        ResponseUtils.dealRequesetFaildToast(r.code, r.message);
        assertEquals(YZHApp.getInstance().getString(R.string.connect_server_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSavedServerAddressIsUsedAtStart() {
        String saved = server.baseUrl() + "saved/";
        SPUtils.getInstance().put("sp_base_url_key", saved);
        // Set to an address that differs from the saved one, so the assertion can only pass if
        // onCreate read the saved address.
        API.BASE_URL = "http://admin.shop-platform.example:8080/";
        YZHApp.getInstance().onCreate();
        assertEquals(saved, API.BASE_URL);
    }

    @Test
    public void aWrongSmsCodeStopsRegistration() {
        final String phone = "13900139002";
        LoginAndRegisterActivity a = Robolectric.buildActivity(LoginAndRegisterActivity.class,
                new Intent().putExtra("comeType", LoginAndRegisterActivity.TYPE_REGISTER)).setup().get();
        idle();
        ((EditText) a.findViewById(R.id.etxt_phone)).setText(phone);
        a.findViewById(R.id.txt_get_sms_code).performClick();
        // The get-code button turns disabled once the code has been sent, and that is the sign
        // that a code row now exists.
        waitFor("the SMS code sent", () -> !a.findViewById(R.id.txt_get_sms_code).isEnabled());
        // Picks a code that differs from the newest one sent: if that was "000000", "111111" is
        // typed; otherwise "000000".
        String wrong = "000000".equals(smsCode(phone)) ? "111111" : "000000";
        ((EditText) a.findViewById(R.id.etxt_sms_code)).setText(wrong);
        ((CheckBox) a.findViewById(R.id.cbox_agreement)).setChecked(true);
        a.findViewById(R.id.txt_next_step).performClick();
        waitFor("the refusal", () -> {
            // Before the answer arrives there may be no dialog yet, so each lookup guards against
            // null.
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d == null ? null : d.findViewById(R.id.tv_message);
            return d != null && d.isShowing() && message != null && "验证码错误".equals(message.getText().toString());
        });
        // Step two stays hidden, and no user row exists for the phone.
        assertEquals(View.GONE, a.findViewById(R.id.llayout_step_2).getVisibility());
        assertNull(store().first("users", "phone", phone));
    }
}
