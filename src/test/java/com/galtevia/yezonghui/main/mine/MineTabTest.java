/*
 * Exercises the Mine tab inside MainActivity after a real login, or, for the logged-out case, as a
 * bare MineFragment that host() adds to a FragmentActivity. Tests seed users and orders in the
 * store, tap rows and read the intents that Robolectric records instead of starting. The avatar
 * test calls the fragment's onActivityResult directly with the picker's result. badgeOf searches
 * the whole view tree, so the pending-payment check does not depend on which view carries the
 * badge.
 */
package com.galtevia.yezonghui.main.mine;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.setting.SettingActivity;
import com.galtevia.yezonghui.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import q.rorbin.badgeview.QBadgeView;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab: logged out, the header asks to log in; logged in, it shows the nickname (which can
 * be changed in place) and badges the orders waiting for payment; the settings, "about us" (on the
 * configured server) and customer-service rows open their screens; a picked picture becomes the
 * avatar; the points, partner-earnings and apply-for-a-shop rows lead on.
 */
public class MineTabTest extends ServerTestBase {

    /**
     * The logged-out header is the current child of the vs_top ViewSwitcher, and tapping it must
     * start LoginAndRegisterActivity.
     */
    @Test
    public void loggedOutHeaderOpensLogin() {
        FragmentActivity host = host();
        View header = ((android.widget.ViewSwitcher) host.findViewById(R.id.vs_top)).getCurrentView();
        header.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * One order of the user with orderStatus 10 must give a badge of 1. The nickname EditText must
     * save on IME_ACTION_DONE both to the stored user map and to YZHApp.sUserData. After that, the
     * settings, about-us and feedback rows must open their screens.
     */
    @Test
    public void headerShowsNicknameAndBadges_nicknameChangesInPlace() throws Exception {
        Map<String, Object> u = addUser("13900000401", "abc123");
        login("13900000401", "abc123");
        store().insert("orders", Store.row("orderNo", "O401", "userId", u.get("id"), "shopId", "s401", "orderStatus", 10,
                "endTime", "2099-01-01 00:00:00"));

        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        host.switchTab(4); // the Mine tab's badge takes the tap on its button
        idle();
        EditText name = host.findViewById(R.id.etxt_user_name);
        assertEquals(u.get("nickName"), name.getText().toString());
        waitFor("pending-payment badge", () -> badgeOf(host.findViewById(android.R.id.content)) == 1);

        name.performClick();
        name.setText("椰子");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("nickname saved", () -> "椰子".equals(u.get("nickName"))
                && "椰子".equals(com.galtevia.yezonghui.app.YZHApp.sUserData.getNickName()));

        host.findViewById(R.id.img_right).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        idle(); // the click guard lets the next tap through
        host.findViewById(R.id.rlayout_about_us).performClick();
        Intent about = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        // The about-us URL may sit under any extra key, so every String extra is checked for the
        // about.jsp path on the server's base URL.
        boolean onServer = false;
        for (String k : about.getExtras().keySet()) {
            Object v = about.getExtras().get(k);
            if (v instanceof String && ((String) v).startsWith(server.baseUrl() + "view/back/pages/user/about.jsp")) onServer = true;
        }
        assertTrue(onServer);

        // As after the settings tap, idle() comes before the next tap so that the click guard lets
        // it through.
        idle();
        host.findViewById(R.id.rlayout_feedback).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(im.ui.chatting.ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("客服", chat.getStringExtra(im.ui.chatting.ChattingFragment.CONTACT_USER));
    }

    /**
     * Feeds MineFragment.onActivityResult the same intent the picture picker returns, holding an
     * 8×8 PNG from the cache directory. It expects an upload (more oss_objects entries than
     * before), a non-empty headImg on the stored user and the success toast.
     */
    @Test
    public void changeTheAvatar() throws Exception {
        Map<String, Object> u = addUser("13900000402", "abc123");
        login("13900000402", "abc123");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        host.switchTab(4);
        idle();
        MineFragment mine = null;
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        // Counted before the pick, so the upload shows as growth whatever the table already held.
        int before = store().table("oss_objects").size();
        // what the picker hands back for one picture
        java.io.File file = new java.io.File(host.getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A properly encoded PNG is written, so the upload has real image bytes to send.
            android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xFF00A0E9);
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<android.net.Uri> uris = new java.util.ArrayList<>();
        uris.add(android.net.Uri.fromFile(file));
        mine.onActivityResult(MineFragment.REQUEST_CODE_SELECT_PHOTO, android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.zhihu.matisse.ui.MatisseActivity.EXTRA_RESULT_SELECTION, uris));
        waitFor("avatar saved", () -> u.get("headImg") != null);
        assertTrue(store().table("oss_objects").size() > before);
        assertTrue(String.valueOf(u.get("headImg")).length() > 0);
        waitFor("saved notice", () -> "成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /**
     * isCheck 2 and userType 7 are set on the stored user before login, and the partner-earnings
     * row must then be visible. The user has no shop, so "apply for a shop" switches to the Shop
     * tab instead of starting an activity.
     */
    @Test
    public void rowsLeadToPointsPartnerEarningsAndTheShopTab() throws Exception {
        Map<String, Object> u = addUser("13900000403", "abc123");
        u.put("isCheck", 2);
        u.put("userType", 7);
        login("13900000403", "abc123");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        host.switchTab(4);
        idle();
        host.findViewById(R.id.rlayout_my_integral).performClick();
        assertEquals(com.galtevia.yezonghui.main.integral.MyIntegralActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        idle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_brand_business_earnings).getVisibility());
        host.findViewById(R.id.ll_brand_business_earnings).performClick();
        assertEquals(com.galtevia.yezonghui.main.shop.property_manage.BrandPartnerBenefitActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        idle();
        // no shop of one's own yet: "apply for a shop" goes to the Shop tab, which offers to open one
        host.findViewById(R.id.rlayout_apply_for_a_shop).performClick();
        idle();
        boolean shopShown = false;
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.galtevia.yezonghui.main.shop.ShopFragment && f.isVisible()) shopShown = true;
        }
        assertTrue(shopShown);
    }

    /**
     * commitNow adds the fragment synchronously, so its views exist when this method returns; with
     * nobody logged in, it shows the logged-out header.
     */
    private static FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        idle();
        return host;
    }

    /** The largest number any order badge in the view tree shows. */
    private static int badgeOf(View v) {
        // The recursion keeps the maximum; for example, badges of 0 and 1 in different branches
        // give 1, and a tree with no QBadgeView gives 0.
        int n = v instanceof QBadgeView ? ((QBadgeView) v).getBadgeNumber() : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n = Math.max(n, badgeOf(((ViewGroup) v).getChildAt(i)));
        }
        return n;
    }
}
