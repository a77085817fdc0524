/*
 * Exercises the account-centre screens end to end against the test server, and mostly checks the
 * result in the user's store row, which the tests read while polling. Each test creates its own
 * user with a distinct phone and logs in before opening a screen. Screens reached by a
 * start-for-result call are built from the intent captured from the previous screen, so their
 * extras carry over. Passwords are compared as MD5 hashes, the form in which the store holds them.
 */
package com.galtevia.yezonghui.main.mine;

import android.content.Intent;
import android.widget.EditText;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.account_center.AccountCenterActivity;
import com.galtevia.yezonghui.main.mine.bindphone.editbind.EditBindPhoneActivity;
import com.galtevia.yezonghui.main.mine.pwd.edit_pwd.EditPwdActivity;
import com.galtevia.yezonghui.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account centre's jobs: change the login password (a wrong old one changes nothing), reset a
 * forgotten pay password by SMS, change the bound phone with codes sent to both phones, bind WeChat
 * (moving it from another account), clear the cache, log out.
 */
public class MineAccountTest extends ServerTestBase {

    @Test
    public void changeTheLoginPassword_wrongOldOneChangesNothing() throws Exception {
        // The returned map is the user's live store row; the later assertions rely on it
        // reflecting the server's changes.
        java.util.Map<String, Object> u = addUser("13900000201", "abc123");
        login("13900000201", "abc123");

        EditPwdActivity a = editPwd();
        type(a, "wrong1", "newpass1", "newpass1");
        a.findViewById(R.id.txt_edit).performClick();
        // A rejected change gives no event to wait for, so the test sleeps and then drains the
        // looper before checking that the hash is still that of "abc123".
        Thread.sleep(500);
        idle();
        assertEquals(MD5Util.md5("abc123"), u.get("password"));

        // A new screen is opened for the second attempt, so nothing left over from the failed one
        // affects it.
        a = editPwd();
        type(a, "abc123", "newpass1", "newpass1");
        a.findViewById(R.id.txt_edit).performClick();
        waitFor("password changed", () -> MD5Util.md5("newpass1").equals(u.get("password")));
    }

    @Test
    public void resetAForgottenPayPassword() throws Exception {
        java.util.Map<String, Object> u = addUser("13900000207", "abc123");
        // Giving the user a pay password and setting hadPassword to 1 makes this a reset, not a
        // first-time setup.
        u.put("payPassword", MD5Util.md5("111111"));
        u.put("hadPassword", 1);
        login("13900000207", "abc123");
        com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity check =
                Robolectric.buildActivity(com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity.class).setup().get();
        check.findViewById(R.id.txt_get_sms_code).performClick();
        // The code is read from the server's record of sent messages, so the test never guesses
        // it.
        waitFor("code sent", () -> smsCode("13900000207") != null);
        idle();
        ((EditText) check.findViewById(R.id.etxt_sms_code)).setText(smsCode("13900000207"));
        check.findViewById(R.id.txt_next_step).performClick();
        waitFor("code checked", () -> org.robolectric.Shadows.shadowOf(check).peekNextStartedActivityForResult() != null);
        // The verification screen starts the reset screen for result; its intent is replayed into
        // the reset activity below so whatever it carries reaches that screen.
        Intent next = org.robolectric.Shadows.shadowOf(check).getNextStartedActivityForResult().intent;

        com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.ResetPayPwdActivity reset =
                Robolectric.buildActivity(com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.ResetPayPwdActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.etxt_pwd_1)).setText("222222");
        ((EditText) reset.findViewById(R.id.etxt_pwd_2)).setText("222222");
        reset.findViewById(R.id.txt_reset_pwd).performClick();
        waitFor("pay password reset", () -> MD5Util.md5("222222").equals(u.get("payPassword")));
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        java.util.Map<String, Object> u = addUser("13900000202", "abc123");
        login("13900000202", "abc123");
        EditBindPhoneActivity a = Robolectric.buildActivity(EditBindPhoneActivity.class).setup().get();

        // Codes go first to the old phone and then to the new one, and the new number must be
        // typed before the second request so the code goes to it.
        a.findViewById(R.id.txt_get_sms_code1).performClick();
        waitFor("code to the old phone", () -> smsCode("13900000202") != null);
        ((EditText) a.findViewById(R.id.etxt_sms_code1)).setText(smsCode("13900000202"));
        ((EditText) a.findViewById(R.id.etxt_new_phone)).setText("13900000299");
        a.findViewById(R.id.txt_get_sms_code2).performClick();
        waitFor("code to the new phone", () -> smsCode("13900000299") != null);
        ((EditText) a.findViewById(R.id.etxt_sms_code2)).setText(smsCode("13900000299"));
        a.findViewById(R.id.txt_edit_bind).performClick();
        // The change is done only when the store row's phone becomes the new number.
        waitFor("phone changed", () -> "13900000299".equals(u.get("phone")));
    }

    @Test
    public void logOut() throws Exception {
        addUser("13900000203", "abc123");
        login("13900000203", "abc123");
        AccountCenterActivity a = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        a.findViewById(R.id.txt_logout).performClick();
        idle();
        // Logging out clears the app's in-memory user data, shows "退出成功" and closes the screen.
        assertNull(YZHApp.sUserData);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void clearTheCache() throws Exception {
        addUser("13900000204", "abc123");
        login("13900000204", "abc123");
        // A 4096-byte file in the cache directory makes the size label show something other than
        // "0.00K".
        java.io.File cached = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        AccountCenterActivity a = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        assertTrue(!"0.00K".equals(((android.widget.TextView) a.findViewById(R.id.txt_cache)).getText().toString()));

        // Tapping the cache row opens a confirmation dialog, and only its confirm button clears
        // anything.
        a.findViewById(R.id.rlayout_cache).performClick();
        idle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_comfirm).performClick();
        idle();
        assertTrue(!cached.exists());
        // After clearing, the file is gone and the label is recomputed as "0.00K".
        assertEquals("0.00K", ((android.widget.TextView) a.findViewById(R.id.txt_cache)).getText().toString());
    }

    @Test
    public void bindWeChat_movedFromAnotherAccountAfterConfirming() throws Exception {
        // Another account already holds WeChat id "wx-205", which sets up the move.
        java.util.Map<String, Object> other = addUser("13900000205", "abc123");
        other.put("weixinId", "wx-205");
        java.util.Map<String, Object> u = addUser("13900000206", "abc123");
        login("13900000206", "abc123");
        // Records policy consent with MobSDK before the WeChat platform is used.
        com.mob.MobSDK.submitPolicyGrantResult(true, null);
        // Puts the WeChat user id "wx-205" and a display name into the preferences file named by
        // Platform.PREFS, so authorizing yields the id the other account holds.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(cn.sharesdk.framework.Platform.PREFS, 0).edit()
                .putString("stub.Wechat.userId", "wx-205").putString("stub.Wechat.userName", "微信用户").commit();

        AccountCenterActivity a = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        android.widget.TextView state = a.findViewById(R.id.txt_wechat_number);
        assertEquals("未绑定", state.getText().toString());
        a.findViewById(R.id.rel_wechat_number).performClick();
        // this WeChat belongs to another account: the app asks before moving it here
        waitFor("rebind question", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof
                com.galtevia.yezonghui.view.dialog.NormalDialog && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNull(u.get("weixinId"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_comfirm).performClick();
        // Confirming moves the id: this user gains it, the other loses it, and the label becomes
        // "已绑定".
        waitFor("moved", () -> "wx-205".equals(u.get("weixinId")));
        assertNull(other.get("weixinId"));
        waitFor("shown as bound", () -> "已绑定".equals(state.getText().toString()));
    }

    private EditPwdActivity editPwd() {
        // The "comeType" extra of 0 opens the password screen in login-password mode.
        Intent intent = new Intent().putExtra("comeType", 0);
        return Robolectric.buildActivity(EditPwdActivity.class, intent).setup().get();
    }

    /**
     * Fields in order: the old password, the new one, and its repeat.
     */
    private static void type(EditPwdActivity a, String old, String new1, String new2) {
        ((EditText) a.findViewById(R.id.etxt_pwd_1)).setText(old);
        ((EditText) a.findViewById(R.id.etxt_pwd_2)).setText(new1);
        ((EditText) a.findViewById(R.id.etxt_pwd_3)).setText(new2);
    }
}
