/*
 * Drives the app's shell screens under Robolectric on top of ServerTestBase. Each test seeds
 * server rows or SPUtils entries, builds an activity from an intent, then takes the next started
 * intent to build the following screen. The helpers turn Robolectric's started-activity queue into
 * assertions, find showing dialogs and views by their text, and reach the main tabs through the
 * badge views beside them. Tests share state through SPUtils stores and the static
 * YZHApp.sUserData, so several of them reset these in finally blocks. The order of setup, idling
 * and next() matters, because a screen starts the next one only after its looper work has run.
 */
package com.galtevia.yezonghui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.response.StartImgResponse;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.future.FutureActivity;
import com.galtevia.yezonghui.main.home.goods.ActiveGoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.pwd.edit_pwd.EditPwdActivity;
import com.galtevia.yezonghui.main.shop.marketing_promotion.ApplyFailedActivity;
import com.galtevia.yezonghui.push.YZHGeTuiIntentService;
import com.igexin.sdk.GTIntentService;
import com.galtevia.yezonghui.splash.SplashActivity;
import com.galtevia.yezonghui.support.EditParagraphActivity;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.wxapi.WXEntryActivity;
import com.galtevia.yezonghui.view.dialog.CouponListDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;
import im.ui.SDKCoreHelper;
import im.common.CCPAppManager;
import im.ui.chatting.IMChattingHelper;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import q.rorbin.badgeview.QBadgeView;
import server.Store;

import com.yuntongxun.ecsdk.ECDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shell jobs around the main screen: the splash ad, the optional update, staying signed in,
 * the five tabs and their badges, a changed password, a push, the home coupons pop-up, WeChat,
 * full-screen pictures, the paragraph editor and the placeholder screen.
 */
public class ShellJobsTest extends ServerTestBase {

    /** The launcher intent, as Android starts the app. */
    private static Intent launcher() {
        // Asks the application's own package manager, so the intent carries the manifest's
        // launcher component with no hard-coded class.
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Starts the splash from the launcher intent (privacy already accepted) and returns it. */
    private static SplashActivity launch(Intent intent) {
        // Must be written before buildActivity, because setup() runs the splash through create,
        // start and resume at once, and the splash's startup work has run by the time it returns.
        SPUtils.getInstance("privacy_policy").put("privacy_policy", true);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Waits until the splash has checked for an update and offers "skip". */
    private static View skipOf(SplashActivity splash) {
        // The view is looked up once; the condition below re-reads its visibility and click
        // listener on every check.
        View skip = splash.findViewById(R.id.txt_time);
        waitFor("the splash countdown", () -> {
            // Each check moves the main looper's clock on by half a second, so the splash's
            // countdown and request callbacks can run. Skip counts as ready only when it is both
            // visible and has a listener.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return skip.getVisibility() == View.VISIBLE && skip.hasOnClickListeners();
        });
        return skip;
    }

    /**
     * Pops the oldest intent Robolectric recorded from startActivity on this activity, so each
     * call consumes one. Calling it twice reads the second start, and an empty queue fails with
     * the activity's class name.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started from " + activity.getClass().getSimpleName(), intent);
        return intent;
    }

    /**
     * Compares only the target class name; callers check extras themselves.
     */
    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Grants location, phone state, storage and camera up front, so permission checks made while
     * the app starts pass without a prompt.
     */
    private static void grantAll() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @Test
    public void tappingTheSplashAdOpensItsGoods() throws Exception {
        addUser("13600136006", "pwd12345");
        login("13600136006", "pwd12345");
        // Link type 2 with link URL 1001 is saved as the cached start image. The end of the test
        // only checks that 1001 appears somewhere in the goods intent's extras.
        StartImgResponse.StartImgBean ad = new StartImgResponse.StartImgBean();
        ad.setImg("ad/start.png");
        ad.setLinkType(2);
        ad.setLinkUrl("1001");
        ad.setShopId("101");
        SPUtils.getInstance("sp_start_img").putObject("start_img", ad);
        try {
            SplashActivity splash = launch(launcher());
            // Waits for the countdown without tapping skip, so the tap on the image is what leaves
            // the splash.
            skipOf(splash);
            splash.findViewById(R.id.img_splash).performClick();
            // The ad tap starts MainActivity and finishes the splash. The goods screen is started
            // afterwards by MainActivity from the intent it was given, which is why the second
            // next() reads from home.
            Intent main = next(splash);
            assertOpens(MainActivity.class, main);
            assertTrue(splash.isFinishing());

            MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            Intent goods = next(home);
            assertOpens(GoodsDetailActivity.class, goods);
            // Bundle.toString lists the entries, so this checks for 1001 without depending on the
            // extra's key.
            assertTrue(goods.getExtras().toString().contains("1001"));
        } finally {
            // Clearing the start-image store keeps the ad away from later tests that launch the
            // splash.
            SPUtils.getInstance("sp_start_img").clear();
        }
    }

    @Test
    public void anOptionalUpdateCanBeIgnoredForThatVersion() {
        // A version row with isUpdate 0. The map is kept so that finally can remove exactly this
        // row.
        Map<String, Object> version = store().insert("app_versions", Store.row("verType", "android", "verNum", "9.9.1",
                "isUpdate", 0, "remark", "体验优化", "url", server.baseUrl() + "download/app.apk"));
        try {
            SplashActivity splash = launch(launcher());
            // Skip is tapped as soon as it is ready, so the test does not wait out the countdown.
            skipOf(splash).performClick();
            Intent main = next(splash);

            // The dialog is looked for only after MainActivity is set up and idle() has run, so
            // the version check issued from the main screen has been answered.
            Robolectric.buildActivity(MainActivity.class, main).setup();
            idle();
            Dialog update = shown(UpdateDialog.class);
            assertNotNull(update);
            assertEquals(View.VISIBLE, update.findViewById(R.id.tv_next).getVisibility());
            assertTrue(((TextView) update.findViewById(R.id.tv_update_des)).getText().toString().contains("9.9.1"));
            ((CheckBox) update.findViewById(R.id.check_ignore)).setChecked(true);
            // With ignore ticked, next closes the dialog and stores the version and the flag as
            // the single string "9.9.1,true" in the default store.
            update.findViewById(R.id.tv_next).performClick();
            assertFalse(update.isShowing());
            assertEquals("9.9.1,true", SPUtils.getInstance().getString("version_update_ignore"));

            // the next start with the same version asks no more
            Robolectric.buildActivity(MainActivity.class, main).setup();
            // A second MainActivity built from the same intent plays the next start. shown()
            // returns null because the first dialog is no longer showing and no new one appeared.
            idle();
            assertEquals(null, shown(UpdateDialog.class));
        } finally {
            // Matches by reference to the inserted map, so other rows in app_versions stay.
            store().remove("app_versions", r -> r == version);
            SPUtils.getInstance().remove("version_update_ignore");
        }
    }

    /** The dialog of that type now showing, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        // Keeps the last match, not the first. ShadowDialog lists dialogs in the order they were
        // shown, so a later one of the same type is the current one, and dismissed ones fail
        // isShowing.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) found = d;
        }
        return found;
    }

    @Test
    public void savedPhoneAndPasswordOrWeChatSignInAtLaunchWithIm() {
        grantAll();
        Map<String, Object> user = addUser("13600136000", "pwd12345");
        // The login store holds the login type, the phone and the MD5 of the password. The test
        // never calls login(), so only the launch can fill YZHApp.sUserData.
        SPUtils.getInstance("login").put("login_type", "account");
        SPUtils.getInstance("login").put("phone", "13600136000");
        SPUtils.getInstance("login").put("pwd", MD5Util.md5("pwd12345"));
        try {
            SplashActivity splash = launch(launcher());
            waitFor("the saved login", () -> YZHApp.sUserData != null);
            assertEquals(user.get("id"), YZHApp.sUserData.getId());
            // The IM connection must be up before the main screen, because the message below is
            // addressed to CCPAppManager.getUserId().
            waitFor("the IM login", () -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);

            // on the main screen, a chat message that arrives shows on the Messages tab
            skipOf(splash).performClick();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next(splash)).setup().get();
            // A received text message is built by hand and given straight to the chat helper. The
            // nanoTime id keeps it from matching any earlier message.
            ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
            msg.setMsgId("m" + System.nanoTime());
            msg.setForm("yzh_visitor");
            msg.setTo(CCPAppManager.getUserId());
            msg.setSessionId("yzh_visitor");
            msg.setNickName("来访者");
            msg.setMsgTime(System.currentTimeMillis());
            msg.setDirection(ECMessage.Direction.RECEIVE);
            msg.setMsgStatus(ECMessage.MessageStatus.RECEIVE);
            msg.setBody(new ECTextMessageBody("请问有货吗"));
            IMChattingHelper.getInstance().onReceivedMessage(msg);
            // The badge sits in the same parent as the Messages button; one unread message must
            // bring its number to 1.
            QBadgeView messages = badgeOf(main, R.id.rbtn_msg);
            waitFor("the unread badge", () -> messages.getBadgeNumber() == 1);

            // signed in with WeChat last time: the saved WeChat id signs in
            YZHApp.sUserData = null;
            // The WeChat id is written onto the user's row and saved locally under login_type
            // wechat; the launch must then sign in as the same user id.
            user.put("weixinId", "wx-open-1");
            SPUtils.getInstance("login").put("login_type", "wechat");
            SPUtils.getInstance("login").put("wechat_id", "wx-open-1");
            // The returned splash is not needed; the global user alone proves the sign-in.
            launch(launcher());
            waitFor("the WeChat login", () -> YZHApp.sUserData != null);
            assertEquals(user.get("id"), YZHApp.sUserData.getId());
        } finally {
            // Clearing the login store stops later launches from signing in by themselves.
            SPUtils.getInstance("login").clear();
        }
    }

    @Test
    public void anImSignInOnAnotherDeviceSendsTheUserBackToLogin() {
        grantAll();
        addUser("13600136007", "pwd12345");
        SPUtils.getInstance("login").put("login_type", "account");
        SPUtils.getInstance("login").put("phone", "13600136007");
        SPUtils.getInstance("login").put("pwd", MD5Util.md5("pwd12345"));
        try {
            SplashActivity splash = launch(launcher());
            waitFor("the IM login", () -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
            skipOf(splash).performClick();
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(splash)).setup();
            // After idling, the empty loop drains every intent MainActivity started while
            // settling, so the next() calls below see only what the kick-off produces.
            idle();
            while (shadowOf(main.get()).getNextStartedActivity() != null) ;

            // Reports to the IM SDK that this user signed in on another device.
            ECDevice.loginOnOtherDevice(CCPAppManager.getUserId());
            waitFor("the kick-off alert", () -> shown(im.common.dialog.ECAlertDialog.class) != null);
            android.app.AlertDialog alert = (android.app.AlertDialog) shown(im.common.dialog.ECAlertDialog.class);
            // Confirming the alert signs out. The global user and the saved password must be gone,
            // while the login intent later still carries the phone.
            alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(null, YZHApp.sUserData);
            assertEquals(null, SPUtils.getInstance("login").getString("pwd", null));

            // Sign-out sends MainActivity a new intent. Passing it through newIntent delivers it
            // to the running activity, and only then does MainActivity open the login screen.
            Intent back = next(main.get());
            assertOpens(MainActivity.class, back);
            main.newIntent(back);
            idle();
            Intent login = next(main.get());
            assertOpens(LoginAndRegisterActivity.class, login);
            assertEquals("13600136007", login.getStringExtra("phone"));
        } finally {
            SPUtils.getInstance("login").clear();
        }
    }

    @Test
    public void theFiveTabsSwitchAndThePendingOrdersShowOnMine() throws Exception {
        // logged out, the message tab asks for login first
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // With nobody signed in, the Messages tab starts the login screen and leaves Home checked.
        idle();
        tapTab(guest, R.id.rbtn_msg);
        assertOpens(LoginAndRegisterActivity.class, next(guest));
        assertTrue(((android.widget.RadioButton) guest.findViewById(R.id.rbtn_home)).isChecked());

        Map<String, Object> user = addUser("13600136001", "pwd12345");
        // One order for this user with status 10; the Mine badge below must then read 1.
        store().insert("orders", Store.row("orderNo", "T" + user.get("id"), "userId", user.get("id"), "shopId", "101",
                "orderStatus", 10, "createTime", "2026-12-16 10:00:00"));
        login("13600136001", "pwd12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        QBadgeView mine = badgeOf(main, R.id.rbtn_mine);
        waitFor("the pending-order badge", () -> mine.getBadgeNumber() == 1);

        // Home comes last, and every other tab is tapped once before it, so the count of added
        // fragments grows by one per tap until all five exist.
        int[] tabs = {R.id.rbtn_msg, R.id.rbtn_shop, R.id.rbtn_car, R.id.rbtn_mine, R.id.rbtn_home};
        for (int tab : tabs) {
            tapTab(main, tab);
            idle();
            assertTrue(((android.widget.RadioButton) main.findViewById(tab)).isChecked());
            int shown = 0;
            int tabsAdded = 0;
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only fragments placed in the main container count; any other fragment the
                // activity hosts is skipped.
                if (f.getId() != R.id.flayout_main) continue;
                tabsAdded++;
                if (!f.isHidden()) shown++;
            }
            // Exactly one tab fragment is visible at a time; the others are hidden, not removed.
            assertEquals(1, shown);
            // each tab's fragment is added on first use and kept
            assertEquals(Math.min(indexOf(tabs, tab) + 2, 5), tabsAdded);
        }
    }

    /**
     * Linear search that returns -1 when the id is absent.
     */
    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) if (ids[i] == id) return i;
        return -1;
    }

    /** A tap on a tab lands on the badge laid over it, as on a device. */
    private static void tapTab(MainActivity main, int id) {
        badgeOf(main, id).performClick();
    }

    private static QBadgeView badgeOf(MainActivity main, int tabId) {
        // The badge is a sibling of the tab inside the tab's parent. The first QBadgeView child is
        // returned, and a tab without one fails the test.
        ViewGroup frame = (ViewGroup) main.findViewById(tabId).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof QBadgeView) return (QBadgeView) frame.getChildAt(i);
        }
        throw new AssertionError("no badge on the tab");
    }

    @Test
    public void aChangedPasswordSendsTheUserBackToLogin() throws Exception {
        addUser("13600136002", "oldpwd123");
        login("13600136002", "oldpwd123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        // The three fields take the old password and then the new one twice.
        EditPwdActivity edit = Robolectric.buildActivity(EditPwdActivity.class,
                new Intent(main.get(), EditPwdActivity.class).putExtra("comeType", 0)).setup().get();
        ((EditText) edit.findViewById(R.id.etxt_pwd_1)).setText("oldpwd123");
        ((EditText) edit.findViewById(R.id.etxt_pwd_2)).setText("newpwd456");
        ((EditText) edit.findViewById(R.id.etxt_pwd_3)).setText("newpwd456");
        edit.findViewById(R.id.txt_edit).performClick();
        // A successful change signs out, so the wait is on the global user becoming null. The
        // server row must then hold the MD5 of the new password.
        waitFor("the logout", () -> YZHApp.sUserData == null);
        assertEquals(MD5Util.md5("newpwd456"), store().first("users", "phone", "13600136002").get("password"));

        // As with the IM kick-off, MainActivity gets a restart intent. Delivered through
        // newIntent, it shows a NormalDialog about the changed password, and confirming that
        // dialog opens login.
        Intent back = next(main.get());
        assertOpens(MainActivity.class, back);
        main.newIntent(back);
        idle();
        Dialog dialog = shown(NormalDialog.class);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("密码已被修改"));
        dialog.findViewById(R.id.btn_comfirm).performClick();
        assertOpens(LoginAndRegisterActivity.class, next(main.get()));
    }

    @Test
    public void aPushAboutAnAdvertOpensTheShopTabAndTheResult() throws Exception {
        addUser("13600136003", "pwd12345");
        login("13600136003", "pwd12345");
        // Getui hands the pass-through message to the app's intent service, which posts a notification
        Intent message = new Intent(GTIntentService.ACTION_MESSAGE)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, "m1")
                .putExtra(GTIntentService.EXTRA_PAYLOAD,
                        "{\"type\":\"ADVERT_CHECK_UNPASS\",\"title\":\"广告审核\",\"content\":\"您的广告申请未通过\"}".getBytes("UTF-8"));
        // The service is created and sent the message intent once; exactly one notification must
        // be posted afterwards.
        Robolectric.buildService(YZHGeTuiIntentService.class, message).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        // The notification's PendingIntent is unwrapped to the intent it saved. That intent
        // targets the splash, so the push enters through the normal start path.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertOpens(SplashActivity.class, tapped);

        SplashActivity splash = launch(tapped);
        skipOf(splash).performClick();
        Intent main = next(splash);
        // The splash passes the push type on to MainActivity as the pushType extra.
        assertEquals("ADVERT_CHECK_UNPASS", main.getStringExtra("pushType"));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        // For this push type the main screen checks the Shop tab and then opens the failure
        // screen.
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.rbtn_shop)).isChecked());
        assertOpens(ApplyFailedActivity.class, next(home));
    }

    @Test
    public void theHomeCouponsPopUpClaimsThemAndUsesOne() throws Exception {
        Map<String, Object> user = addUser("13600136004", "pwd12345");
        // A coupon row with isIndex 1, an end time far ahead and none used. The home screen must
        // pop it up and claim it for the user without any tap.
        Map<String, Object> coupon = store().insert("centerCoupons", Store.row("id", "7001", "couponName", "新人券",
                "shopId", "101", "pushMoney", 100, "discountoffMoney", 10, "couponNum", 100, "userdNum", 0,
                "couponUpnum", 1, "beginTime", "2026-01-01 00:00:00", "endTime", "2099-12-31 23:59:59",
                "useScope", 2, "isIndex", 1));
        try {
            login("13600136004", "pwd12345");
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
            waitFor("the coupons pop-up", () -> shown(CouponListDialog.class) != null);
            // The claim is checked on the server side: any userCoupons row for this user counts.
            waitFor("the claim", () -> !store().where("userCoupons", "userId", user.get("id")).isEmpty());

            Dialog dialog = shown(CouponListDialog.class);
            // The use button has no id the test knows, so it is found by its label in the dialog's
            // view tree.
            View use = findText(dialog.getWindow().getDecorView(), "立即使用");
            use.performClick();
            Intent search = next(main);
            assertEquals("com.galtevia.yezonghui.main.home.search.SearchGoodsActivity", search.getComponent().getClassName());
            assertTrue(search.getExtras().toString().contains("7001"));
        } finally {
            store().remove("centerCoupons", r -> r == coupon);
        }
    }

    /**
     * Depth-first search from v that returns the first TextView, or subclass such as a Button,
     * whose text equals the string, and null if none matches. contentEquals accepts any
     * CharSequence, so styled text matches as well.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void weChatOpensAGoodsItemOrTheAppWithAutoLogin() throws Exception {
        Map<String, Object> user = addUser("13600136005", "pwd12345");
        login("13600136005", "pwd12345");
        // A WeChat show-message request whose extra info names the goods, shop, category and apply
        // ids in query form.
        Intent goodsMessage = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WechatHandlerActivity.EXTRA_REQ_TYPE, WechatHandlerActivity.REQ_SHOW)
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "baseGoodsId=1001&shopId=101&categoryId=401&applyId=3001");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, goodsMessage).setup().get();
        // The entry screen forwards to the active goods detail. Its extras must contain the goods,
        // shop and apply ids; the category is not checked.
        Intent goods = next(entry);
        assertOpens(ActiveGoodsDetailActivity.class, goods);
        String extras = goods.getExtras().toString();
        assertTrue(extras, extras.contains("1001") && extras.contains("101") && extras.contains("3001"));

        // an app message without goods opens the main screen, which signs in from the saved login
        YZHApp.sUserData = null;
        SPUtils.getInstance("login").put("login_type", "account");
        SPUtils.getInstance("login").put("phone", "13600136005");
        SPUtils.getInstance("login").put("pwd", MD5Util.md5("pwd12345"));
        try {
            Intent appMessage = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                    .putExtra(WechatHandlerActivity.EXTRA_REQ_TYPE, WechatHandlerActivity.REQ_SHOW)
                    .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "");
            // Empty extra info names no goods, so MainActivity is started instead.
            WXEntryActivity second = Robolectric.buildActivity(WXEntryActivity.class, appMessage).setup().get();
            Intent main = next(second);
            assertOpens(MainActivity.class, main);
            Robolectric.buildActivity(MainActivity.class, main).setup();
            waitFor("the automatic login", () -> YZHApp.sUserData != null);
            assertEquals(user.get("id"), YZHApp.sUserData.getId());
        } finally {
            SPUtils.getInstance("login").clear();
        }
    }

    @Test
    public void aParagraphIsTypedAndReturned() {
        // Any activity can be the caller; actionStartForResult starts the editor for a result with
        // request code 12 and three texts.
        MainActivity caller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        EditParagraphActivity.actionStartForResult(caller, 12, "拒绝原因", "请填写拒绝取消订单的原因", "提交");
        Intent open = next(caller);
        EditParagraphActivity editor = Robolectric.buildActivity(EditParagraphActivity.class, open).setup().get();
        assertEquals("拒绝原因", ((TextView) editor.findViewById(R.id.txt_title)).getText().toString());
        View confirm = editor.findViewById(R.id.tv_confirm);
        // Confirm starts disabled while the content is empty and becomes enabled once text is set.
        assertFalse(confirm.isEnabled());
        ((EditText) editor.findViewById(R.id.deet_content)).setText("商品已发出");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(editor.isFinishing());
        // The editor finishes and returns RESULT_OK, with the typed text under the PARAGRAPH key.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("商品已发出", shadowOf(editor).getResultIntent().getStringExtra(EditParagraphActivity.PARAGRAPH));
    }

    @Test
    public void thePlaceholderScreenShowsItsTitle() {
        // FutureActivity must show the title passed to actionStart and a fixed message; both are
        // found by text anywhere in its window.
        MainActivity caller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        FutureActivity.actionStart(caller, "经营分析");
        FutureActivity future = Robolectric.buildActivity(FutureActivity.class, next(caller)).setup().get();
        idle();
        assertNotNull(findText(future.getWindow().getDecorView(), "经营分析"));
        assertNotNull(findText(future.getWindow().getDecorView(), "新功能开发中,敬请期待"));
    }

    @Test
    public void aPictureIsShownFullScreenAndSaved() {
        // These bytes are served for the second key and compared against the saved file's length
        // below; the first key holds only two bytes.
        byte[] png = android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC",
                android.util.Base64.DEFAULT);
        // Both objects go into the bucket the app reads, keyed by the paths the image beans carry.
        store().insert("oss_objects", Store.row("bucket", API.OSS_BUCKET, "key", "goods/p1.png", "bytes", new byte[]{1, 2},
                "contentType", "image/png"));
        store().insert("oss_objects", Store.row("bucket", API.OSS_BUCKET, "key", "goods/p2.png", "bytes", png,
                "contentType", "image/png"));
        java.util.ArrayList<com.galtevia.yezonghui.main.shop.bean.ImgBean> images = new java.util.ArrayList<>();
        images.add(new com.galtevia.yezonghui.main.shop.bean.ImgBean("goods/p1.png"));
        images.add(new com.galtevia.yezonghui.main.shop.bean.ImgBean("goods/p2.png"));
        MainActivity caller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // the second page is shown and saved
        com.galtevia.yezonghui.support.ImageViewerActivity.actionStart(caller, images, 1);
        // Index 1 opens the viewer on the second picture.
        Activity viewer = Robolectric.buildActivity(com.galtevia.yezonghui.support.ImageViewerActivity.class, next(caller))
                .setup().get();
        idle();
        // The right-hand title text starts the save, and the outcome is reported only by a toast.
        viewer.findViewById(R.id.text_right).performClick();
        // Waits for either the success prefix or the failure text, so a failed save also ends the
        // wait and the assertion then shows the toast.
        waitFor("the saved picture", () -> {
            String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            return toast != null && (toast.startsWith("已保存到") || toast.equals("保存失败"));
        });
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存到"));
        // The saved path follows the prefix. It must be the object key under the app's external
        // pictures folder, and the file must be as long as the bytes served.
        java.io.File saved = new java.io.File(toast.substring("已保存到".length()));
        assertEquals(new java.io.File(viewer.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
                "goods/p2.png").getAbsolutePath(), saved.getAbsolutePath());
        assertEquals(png.length, saved.length());
    }
}
