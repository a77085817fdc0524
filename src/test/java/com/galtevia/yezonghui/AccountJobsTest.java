/*
 * Each test seeds rows through the inherited addUser and store, opens a screen with Robolectric
 * and fills and clicks its views. It then polls with waitFor until the server-side tables or
 * YZHApp.sUserData show the result, because the requests complete asynchronously. Each test uses
 * its own phone number, so its lookups by phone match only its own rows. The helpers at the bottom
 * create picker results, find fragments and find a nested WebView.
 */
package com.galtevia.yezonghui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.bindphone.bean.WeChatLoginBean;
import com.galtevia.yezonghui.main.mine.bindphone.bind.BindPhoneNumberActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginFragment;
import com.galtevia.yezonghui.main.mine.login_and_register.register.RegisterFragment;
import com.galtevia.yezonghui.main.mine.pwd.edit_pwd.EditPwdActivity;
import com.galtevia.yezonghui.main.mine.pwd.reset_login_pwd.ResetLoginPwdActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.mine.seller_auth.SellerAuthActivity;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.web.WebActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs, driven through their screens against the stand-in server: log in (and a wrong
 * password), log in with WeChat, log in automatically with saved credentials, register with an SMS code, reset a forgotten login password, set and change the pay
 * password, bind a phone to a WeChat sign-in, submit seller verification with pictures, open an
 * in-app web page.
 */
public class AccountJobsTest extends ServerTestBase {

    /**
     * The plain password shared by the tests; the asserts expect the server to hold its MD5.
     */
    private static final String PWD = "abc12345";

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume; idle then runs the work those
        // steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs the click's posted work before the caller checks anything.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns null when no dialog is open or the latest one was dismissed, and "" when the dialog
     * has no tv_message view. This lets asserts tell a missing dialog apart from a dialog without
     * text.
     */
    private static String latestDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView message = d.findViewById(R.id.tv_message);
        return message == null ? "" : message.getText().toString();
    }

    private Map<String, Object> user(String phone) {
        return store().first("users", "phone", phone);
    }

    @Test
    public void logInWithPhoneAndPassword_wrongPasswordIsRefused() {
        // Each test seeds a distinct phone so the users-table lookups do not collide.
        final String PHONE = "13800138001";
        addUser(PHONE, PWD);
        LoginAndRegisterActivity a = start(LoginAndRegisterActivity.class,
                new Intent().putExtra("comeType", LoginAndRegisterActivity.TYPE_LOGIN));
        View login = fragmentOf(a, LoginFragment.class).getView();
        ((EditText) login.findViewById(R.id.etxt_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.etxt_pwd)).setText("wrong999");
        // the user agreement is not ticked yet
        login.findViewById(R.id.txt_login).performClick();
        idle();
        // With the agreement unticked, the screen refuses before any request and shows this
        // dialog.
        assertEquals("请先勾选同意用户协议", latestDialogText());
        // The dialog is dismissed so the next latestDialogText reads the next dialog, not this
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        // rl_check ticks the user agreement.
        login.findViewById(R.id.rl_check).performClick();
        idle();
        login.findViewById(R.id.txt_login).performClick();
        idle();
        // When the expected dialog never appears, the rethrown error carries the text that was
        // showing instead.
        try {
            waitFor("the wrong-password dialog", () -> a.getString(R.string.pwd_error).equals(latestDialogText()));
        } catch (AssertionError e) {
            throw new AssertionError("showing: " + latestDialogText(), e);
        }
        // A null sUserData proves the refused password did not sign anyone in.
        assertNull(YZHApp.sUserData);

        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) login.findViewById(R.id.etxt_pwd)).setText(PWD);
        login.findViewById(R.id.txt_login).performClick();
        waitFor("the login", () -> YZHApp.sUserData != null);
        assertEquals(PHONE, YZHApp.sUserData.getPhone());
        // The signed-in id must equal the id of the seeded server row for this phone.
        assertEquals(user(PHONE).get("id"), YZHApp.sUserData.getId());
    }

    @Test
    public void logInWithWeChat() {
        final String PHONE = "13800138009";
        // addUser returns the seeded row, and adding weixinId links this account to the WeChat
        // user id set below.
        addUser(PHONE, PWD).put("weixinId", "wx-login-9");
        // Grants the sharing SDK's privacy policy before any platform call.
        com.mob.MobSDK.submitPolicyGrantResult(true, null);
        // These preference entries give the WeChat user id and name the login is expected to send;
        // the id matches the weixinId seeded above.
        YZHApp.getInstance().getSharedPreferences(cn.sharesdk.framework.Platform.PREFS, 0).edit()
                .putString("stub.Wechat.userId", "wx-login-9").putString("stub.Wechat.userName", "微信用户").commit();
        LoginAndRegisterActivity a = start(LoginAndRegisterActivity.class,
                new Intent().putExtra("comeType", LoginAndRegisterActivity.TYPE_LOGIN));
        fragmentOf(a, LoginFragment.class).getView().findViewById(R.id.txt_wechat_login).performClick();
        waitFor("the WeChat login", () -> YZHApp.sUserData != null);
        assertEquals(PHONE, YZHApp.sUserData.getPhone());
    }

    @Test
    public void logInAutomaticallyWithSavedCredentials() {
        final String PHONE = "13800138010";
        addUser(PHONE, PWD);
        // what an earlier phone-and-password login saved (LoginAndRegisterActivity.loginSuccessSaveData)
        com.galtevia.yezonghui.utils.SPUtils.getInstance("login").put("login_type", "account");
        com.galtevia.yezonghui.utils.SPUtils.getInstance("login").put("phone", PHONE);
        // The saved password is the MD5 of PWD, not the plain text.
        com.galtevia.yezonghui.utils.SPUtils.getInstance("login").put("pwd", com.galtevia.yezonghui.utils.MD5Util.md5(PWD));
        Intent target = new Intent(YZHApp.getInstance(), WebActivity.class);
        // The target intent is the screen the test expects to open after the automatic login.
        LoginAndRegisterActivity a = start(LoginAndRegisterActivity.class,
                new Intent().putExtra("comeType", 9).putExtra("target", target));
        // The test waits until the user is signed in and the login screen is also finishing.
        waitFor("the automatic login", () -> YZHApp.sUserData != null && a.isFinishing());
        assertEquals(PHONE, YZHApp.sUserData.getPhone());
        // The next started activity must be the target passed in.
        assertEquals(WebActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWithAnSmsCode() throws IOException {
        final String PHONE = "13800138002";
        LoginAndRegisterActivity a = start(LoginAndRegisterActivity.class,
                new Intent().putExtra("comeType", LoginAndRegisterActivity.TYPE_REGISTER));
        type(a, R.id.etxt_phone, PHONE);
        click(a, R.id.txt_get_sms_code);
        // The send button turning disabled is the sign that the code request went through.
        waitFor("the SMS code sent", () -> !a.findViewById(R.id.txt_get_sms_code).isEnabled());
        // smsCode reads the code recorded for this phone.
        type(a, R.id.etxt_sms_code, smsCode(PHONE));
        ((CheckBox) a.findViewById(R.id.cbox_agreement)).setChecked(true);
        click(a, R.id.txt_next_step);
        waitFor("step 2", () -> a.findViewById(R.id.llayout_step_2).getVisibility() == View.VISIBLE);

        type(a, R.id.etxt_pwd_1, PWD);
        type(a, R.id.etxt_pwd_2, PWD);
        click(a, R.id.txt_next_step);
        // Step 3 opens right after the click, with no server round trip to wait for.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlayout_step_3).getVisibility());

        // the picture the image picker hands back becomes the avatar, uploaded to OSS
        Fragment register = fragmentOf(a, RegisterFragment.class);
        // The count of stored objects before the pick, so a new upload shows as growth.
        final int objects = store().table("oss_objects").size();
        // onActivityResult is called directly with an intent in the picker's result format, so the
        // picker screen is skipped.
        register.onActivityResult(RegisterFragment.REQUEST_CODE_SELECT_PHOTO, Activity.RESULT_OK, pickedImage("head.png"));
        waitFor("the avatar upload", () -> store().table("oss_objects").size() > objects);
        // The dialog closing is taken as the screen's sign that the upload finished.
        waitFor("the avatar shown as uploaded", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
        type(a, R.id.etxt_nickname, "小明");
        click(a, R.id.txt_next_step);
        try {
            waitFor("the registration", () -> user(PHONE) != null && YZHApp.sUserData != null);
        } catch (AssertionError e) {
            throw new AssertionError("showing: " + latestDialogText(), e);
        }

        Map<String, Object> u = user(PHONE);
        // The server row must hold the MD5 of the password, not the plain text.
        assertEquals(MD5Util.md5(PWD), u.get("password"));
        assertEquals("小明", u.get("nickName"));
        // The uploaded avatar path is stored under the /user/avatar/ prefix.
        assertTrue(String.valueOf(u.get("headImg")).startsWith("/user/avatar/"));
    }

    @Test
    public void resetAForgottenLoginPassword() {
        final String PHONE = "13800138003";
        addUser(PHONE, PWD);
        ResetLoginPwdActivity a = start(ResetLoginPwdActivity.class, new Intent());
        type(a, R.id.etxt_phone, PHONE);
        click(a, R.id.txt_get_sms_code);
        waitFor("the SMS code sent", () -> !a.findViewById(R.id.txt_get_sms_code).isEnabled());
        type(a, R.id.etxt_sms_code, smsCode(PHONE));
        type(a, R.id.etxt_pwd_1, "newpass88");
        type(a, R.id.etxt_pwd_2, "newpass88");
        click(a, R.id.txt_bind);
        // The test polls because the reset request completes asynchronously.
        waitFor("the new password", () -> MD5Util.md5("newpass88").equals(user(PHONE).get("password")));
    }

    @Test
    public void setAndChangeThePayPassword() throws IOException {
        final String PHONE = "13800138004";
        addUser(PHONE, PWD);
        login(PHONE, PWD);
        SetPayPwdActivity set = start(SetPayPwdActivity.class, new Intent());
        type(set, R.id.etxt_pwd_1, "123456");
        type(set, R.id.etxt_pwd_2, "123456");
        click(set, R.id.txt_set_pwd);
        waitFor("the pay password", () -> MD5Util.md5("123456").equals(user(PHONE).get("payPassword")));
        // Setting a pay password also sets the user's hadPassword flag to 1.
        assertEquals(1, user(PHONE).get("hadPassword"));

        EditPwdActivity edit = start(EditPwdActivity.class,
                new Intent().putExtra("comeType", EditPwdActivity.TYPE_EDIT_PAY_PWD));
        type(edit, R.id.etxt_pwd_1, "123456");
        type(edit, R.id.etxt_pwd_2, "654321");
        type(edit, R.id.etxt_pwd_3, "654321");
        click(edit, R.id.txt_edit);
        waitFor("the changed pay password", () -> MD5Util.md5("654321").equals(user(PHONE).get("payPassword")));
    }

    @Test
    public void bindAPhoneToAWeChatSignIn() {
        final String PHONE = "13800138005";
        WeChatLoginBean wechat = new WeChatLoginBean();
        // oponId is the bean's field name as declared.
        wechat.oponId = "wx-open-1";
        wechat.nickName = "微信用户";
        // The avatar address points at the test server.
        wechat.headImg = server.baseUrl() + "yezonghui/wx/head.png";
        BindPhoneNumberActivity a = start(BindPhoneNumberActivity.class, new Intent().putExtra("weChatLoginBean", wechat));
        type(a, R.id.etxt_phone, PHONE);
        click(a, R.id.txt_get_sms_code);
        // a phone with no account: the server sends the code and the password step opens
        waitFor("the password step", () -> a.findViewById(R.id.llayout_step_2).getVisibility() == View.VISIBLE);
        // Closes the dialog that appeared with the password step, so later dialog checks start
        // fresh.
        ShadowDialog.getLatestDialog().dismiss();
        type(a, R.id.etxt_sms_code, smsCode(PHONE));
        type(a, R.id.etxt_pwd_1, PWD);
        type(a, R.id.etxt_pwd_2, PWD);
        ((CheckBox) a.findViewById(R.id.cbox_agreement)).setChecked(true);
        click(a, R.id.txt_bind);
        // The bind is done only when the new row exists and carries the WeChat open id.
        waitFor("the binding", () -> user(PHONE) != null && "wx-open-1".equals(user(PHONE).get("weixinId")));
        assertEquals(MD5Util.md5(PWD), user(PHONE).get("password"));
    }

    @Test
    public void submitSellerVerificationWithPictures() throws IOException {
        final String PHONE = "13800138006";
        addUser(PHONE, PWD);
        login(PHONE, PWD);
        SellerAuthActivity a = start(SellerAuthActivity.class, new Intent());
        // The three pictures the form asks for: business license and the two identity-card sides.
        int[] codes = {SellerAuthActivity.REQUEST_CODE_BUSINESS_LICENSE, SellerAuthActivity.REQUEST_CODE_LEGAL_PERSON_0,
                SellerAuthActivity.REQUEST_CODE_LEGAL_PERSON_1};
        final int before = store().table("oss_objects").size();
        for (int i = 0; i < codes.length; i++) {
            a.onActivityResult(codes[i], Activity.RESULT_OK, pickedImage("card" + i + ".png"));
            // Each pick must raise the count by exactly one before the next pick, so the uploads
            // run one at a time. With before = 5, the test waits for 6, then 7, then 8.
            final int uploaded = before + i + 1;
            waitFor("upload " + uploaded, () -> store().table("oss_objects").size() == uploaded);
            idle();
        }
        click(a, R.id.txt_submit);
        // The verification request is stored as an auth row keyed by the user's id.
        waitFor("the verification request", () -> store().first("auth", "userId", user(PHONE).get("id")) != null);
        Map<String, Object> auth = store().first("auth", "userId", user(PHONE).get("id"));
        assertTrue(String.valueOf(auth.get("companyIcenseUrl")).startsWith("/shop/license/"));
        assertTrue(String.valueOf(auth.get("bossCardUrlFornt")).startsWith("/shop/idcard/"));
        // Submitting sets isCheck to 1 on the server's user row.
        assertEquals(1, user(PHONE).get("isCheck"));
        // The client's copy of the user is expected to catch up to isCheck 1 as well.
        waitFor("the progress shown", () -> YZHApp.sUserData.getIsCheck() == 1);
    }

    @Test
    public void aRefusedPictureWhoseNewUploadFailedIsNotSentAgain() throws IOException {
        final String PHONE = "13800138019";
        Map<String, Object> u = addUser(PHONE, PWD);
        // isCheck 3 on both the user and auth rows, with a remark, seeds a refused verification
        // that has old picture paths.
        u.put("isCheck", 3);
        store().insert("auth", Store.row("userId", u.get("id"), "isCheck", 3, "remark", "营业执照不清晰",
                "companyIcenseUrl", "/shop/license/old.png", "bossCardUrlFornt", "/shop/idcard/old0.png",
                "bossCardUrlRear", "/shop/idcard/old1.png"));
        login(PHONE, PWD);
        SellerAuthActivity a = start(SellerAuthActivity.class, new Intent());
        waitFor("the refusal shown", () -> a.findViewById(R.id.img_business_license_status).getVisibility() == View.VISIBLE);
        // the new picture's upload cannot reach the server
        com.galtevia.yezonghui.utils.SPUtils.getInstance().put(YZHApp.SP_OSS_ENDPOINT_KEY, "http://127.0.0.1:1/");
        YZHApp.getInstance().initALiYunOSS();
        a.onActivityResult(SellerAuthActivity.REQUEST_CODE_BUSINESS_LICENSE, Activity.RESULT_OK, pickedImage("new.png"));
        // A toast is taken as the sign that the upload failed.
        waitFor("the failed upload", () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        click(a, R.id.txt_submit);
        // The submit is refused with a request to upload the license again, instead of sending the
        // old refused picture.
        assertEquals("请重新上传营业执照", latestDialogText());
    }

    @Test
    public void openAnInAppWebPage() {
        String url = server.baseUrl() + "view/h5/user_protocol.html";
        WebActivity a = start(WebActivity.class,
                new Intent().putExtra("title", "用户协议").putExtra("url", url).putExtra("comeType", 0));
        assertEquals("用户协议", ((TextView) a.findViewById(R.id.txt_title)).getText().toString());
        FrameLayout frame = a.findViewById(R.id.flayout_main);
        // The WebView sits somewhere inside flayout_main, so the frame's tree is searched.
        WebView web = findWebView(frame);
        assertNotNull(web);
        // Robolectric's shadow records the last URL the WebView was asked to load.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- helpers

    private static WebView findWebView(View v) {
        // A depth-first search that returns the first WebView found, or null when the tree has
        // none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static <F extends Fragment> F fragmentOf(AppCompatActivity a, Class<F> type) {
        // Returns the first attached fragment of the type; if none is found, the test fails with
        // an AssertionError.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** What the image picker returns for one picked picture (a small PNG file). */
    private Intent pickedImage(String name) throws IOException {
        // The file goes in the app cache directory, and a second call with the same name
        // overwrites it.
        File file = new File(YZHApp.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap filled with one color and written as PNG, just enough to be a
            // readable image.
            android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xFFFF7A00);
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(file));
        // Holds a list of one file URI under the picker's result key, which is the form the
        // screens' onActivityResult reads.
        return new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris);
    }
}
