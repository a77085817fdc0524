/*
 * Drives MainActivity under Robolectric with rows seeded into the store, and checks what the home
 * tab renders and where its taps lead. Lists fill in from separate server answers that can arrive
 * in any order, so each check waits on a condition rather than assuming an order. RecyclerViews
 * create no child views in a headless test until they are measured and laid out, which is why
 * text() and firstText() lay the list out before reading. Each test logs a user in before building
 * the activity, and the location test resets the static MainActivity.appLocation when it is done.
 */
package com.galtevia.yezonghui.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.news.NewsActivity;
import com.galtevia.yezonghui.view.jdad.JDAdverView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/**
 * The home tab: banners, function modules, the activity-zone menu, the news ticker and the
 * recommended goods, all from what the stand-in server stores; a recommended item opens its page
 * and a recommend-menu slot lists its goods.
 * Picking a city geocodes it through the geocoder address setting; a scan's result is shown.
 */
public class HomeTabTest extends ServerTestBase {

    @Test
    public void homeTabShowsTheStoredHomeContent() throws Exception {
        // Banner positions 1 and 4 place one banner at the top and one at the bottom of the home
        // tab.
        store().insert("homeBanners", row("position", 1, "imgUrl", "top1.png", "linkType", 0));
        store().insert("homeBanners", row("position", 4, "imgUrl", "bottom1.png", "linkType", 0));
        // The modules are inserted in reverse of their sort values; the assertions below expect
        // "分类" (sort 1) before "资讯" (sort 2).
        store().insert("functionModules", row("iconImg", "news.png", "name", "资讯", "sort", 2, "linkType", 9));
        store().insert("functionModules", row("iconImg", "cls.png", "name", "分类", "sort", 1, "linkType", 5));
        store().insert("news", row("title", "平台上线", "createTime", "2026-12-16 08:00:00"));
        store().insert("shops", row("id", "s1", "shopName", "劳保小店", "shopType", 1));
        store().insert("goods", row("id", "g1", "shopId", "s1", "goodsName", "推荐手套", "priceCommon", 5.0, "goodsStatus", 40));
        // Only g1's recommend application, under this first category id, feeds the recommended
        // goods list, which is expected to hold exactly one item. g2's application under "11"
        // shows up only behind the recommend-menu slot.
        store().insert("marketingApplies", row("kind", "recommend", "isPay", 20, "cateId", "24bd35775e6611e8a3f900163e125246",
                "baseGoodsId", "g1", "createTime", "2026-12-16 08:00:00"));
        store().insert("goods", row("id", "g2", "shopId", "s1", "goodsName", "位上手套", "priceCommon", 6.0, "goodsStatus", 40));
        store().insert("marketingApplies", row("kind", "recommend", "isPay", 20, "cateId", "11",
                "baseGoodsId", "g2", "createTime", "2026-12-16 09:00:00"));
        addUser("13900000006", "abc123");
        login("13900000006", "abc123");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView modules = main.findViewById(R.id.expandrv_function_modules);
        // The adapter stays null until the modules answer arrives, so the null check keeps the
        // condition from throwing.
        waitFor("function modules", () -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 2);
        assertEquals("分类", text(modules, 0, R.id.tv_name));
        assertEquals("资讯", text(modules, 1, R.id.tv_name));

        // the banners come in their own answer, which may arrive after the modules
        waitFor("the top banner", () -> main.findViewById(R.id.iv_banner_placeholder_top).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.convenientBanner1).getVisibility());
        // The zone count is not seeded here. It is compared with whatever the store's
        // rushCategories table already holds.
        List<?> zones = store().table("rushCategories");
        RecyclerView zoneMenu = main.findViewById(R.id.recyclerview_active);
        waitFor("activity zones", () -> zoneMenu.getAdapter().getItemCount() == zones.size());

        JDAdverView ticker = main.findViewById(R.id.jdad_home);
        // One news row gives the ticker exactly one child view.
        waitFor("news ticker", () -> ticker.getChildCount() == 1);
        assertEquals("平台上线", ((TextView) ticker.getChildAt(0)).getText().toString());
        ticker.getChildAt(0).performClick();
        assertEquals(NewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        RecyclerView goods = main.findViewById(R.id.recyclerview);
        waitFor("recommended goods", () -> goods.getAdapter().getItemCount() == 1);
        assertEquals("推荐手套", text(goods, 0, R.id.txt_name));
        // Tapping child 0 works because text() laid the list out just before.
        goods.getChildAt(0).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a recommend-menu image opens that slot's goods
        View slot = main.findViewById(R.id.llayout_banner_menu1).findViewById(R.id.img_menu_1);
        // The slot gets its click listener only once the recommend-menu data has been bound, so a
        // tap before that would start nothing.
        waitFor("recommend menu", slot::hasOnClickListeners);
        slot.performClick();
        android.content.Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(com.galtevia.yezonghui.main.home.goods.RecommendGoodsListActivity.class.getName(), open.getComponent().getClassName());
        com.galtevia.yezonghui.main.home.goods.RecommendGoodsListActivity slotGoods =
                Robolectric.buildActivity(com.galtevia.yezonghui.main.home.goods.RecommendGoodsListActivity.class, open).setup().get();
        assertEquals("首页推荐位", ((TextView) slotGoods.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView slotList = slotGoods.findViewById(R.id.recyclerview);
        // the slot's one item, then the "去搜索" footer
        waitFor("slot goods", () -> slotList.getAdapter() != null && slotList.getAdapter().getItemCount() == 2
                && "位上手套".equals(firstText(slotList, R.id.tv_name)));
    }

    /**
     * Lays the list out in a 5000 by 5000 box, then reads the text of the first child's view. It
     * returns null instead of throwing when there is no child yet or the id is not found, so it
     * can serve as a polled waitFor condition.
     */
    private static String firstText(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 5000, 5000);
        TextView t = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void pickedCityMovesTheLocationAndAScanResultIsShown() throws Exception {
        // The geocoder base URL is pointed at the test server so that the picked city resolves to
        // the seeded coordinates.
        store().insert("cities", row("name", "杭州市", "lat", 30.27, "lng", 120.15));
        com.galtevia.yezonghui.utils.SPUtils.getInstance().put(
                com.galtevia.yezonghui.main.home.presenter.CityLocationPresenter.SP_GEOCODER_BASE_URL_KEY, server.baseUrl());
        addUser("13900000007", "abc123");
        login("13900000007", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        main.findViewById(R.id.tv_location).performClick();
        android.content.Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(citypicker.CityPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picked city comes back as the "picked_city" extra of an OK result, as the picker
        // would return it.
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("picked_city", "杭州市"));
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        // appLocation is static and is set only after the geocoding answer arrives, so the test
        // polls for it instead of reading it at once.
        waitFor("city located", () -> MainActivity.appLocation != null && Math.abs(MainActivity.appLocation.getLatitude() - 30.27) < 1e-9);
        assertEquals(120.15, MainActivity.appLocation.getLongitude(), 1e-9);
        // Clearing the static location keeps this value from leaking into later tests in the same
        // process.
        MainActivity.appLocation = null;

        // Granting camera and storage up front lets the scan button open the scanner without a
        // permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idle();
        main.findViewById(R.id.ibtn_left).performClick();
        idle(); // lets the bound click listeners take the next tap (their guard is shared)
        android.content.Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(com.kk.imgod.zxing_lib.activity.CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned text comes back as the "QrResult" extra, and the dialog is expected to show
        // it after the "扫描内容:" prefix.
        shadowOf(main).receiveResult(scan, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("QrResult", "https://qr.example/abc"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("扫描内容:https://qr.example/abc"));
    }

    @Test
    public void theHotlineIsDialledFromTheHomeTab() throws Exception {
        // Registers a dialer for this exact tel intent, so Robolectric's package manager can
        // resolve the dial intent the app sends.
        android.content.pm.ResolveInfo dialer = new android.content.pm.ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:400-000-0000")), dialer);
        addUser("13900000013", "abc123");
        login("13900000013", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        main.findViewById(R.id.llayout_i_want_recommend).performClick();
        // The dial intent is read from the application, not the activity, because that is where
        // Robolectric records this start.
        android.content.Intent dial = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // the floating customer-service button asks first
        java.util.ArrayList<View> floating = new java.util.ArrayList<>();
        // The floating button has no text of its own, so it is found through its content
        // description.
        main.getWindow().getDecorView().findViewsWithText(floating, "浮窗按钮", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, floating.size());
        floating.get(0).performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).toString().contains("400-000-0000"));
        // Every TextView labelled "呼叫" in the dialog is tapped.
        for (View v : views(ask.getWindow().getDecorView())) {
            if (v instanceof TextView && "呼叫".equals(((TextView) v).getText().toString())) v.performClick();
        }
        dial = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /**
     * Returns the view followed by all its descendants, in depth-first pre-order.
     */
    private static List<View> views(View v) {
        List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(views(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Gathers the text of every TextView under v, depth-first, in layout order.
     */
    private static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Unlike firstText, this throws if no child exists at that position or the id is missing,
     * which makes it fit assertions and not polled conditions.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 5000, 5000);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
