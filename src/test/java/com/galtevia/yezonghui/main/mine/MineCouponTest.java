/*
 * Drives the coupon screens under Robolectric against data seeded in the shared store. Each test
 * puts rows in shopCoupons, centerCoupons, userCoupons or shops, opens an activity, taps its views
 * and then checks both the UI and the stored rows. Most tests log a user in first because claiming
 * and listing coupons is per user. The logged-out test instead captures the login intent and
 * replays its target extra after logging in. The coupon helper builds a shop coupon valid until
 * 2099, and onlyLoopbackImages swaps Glide's URL loader before the coupon centre is built.
 */
package com.galtevia.yezonghui.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.mine.coupon.CouponActivity;
import com.galtevia.yezonghui.main.mine.coupon.CouponExplainActivity;
import com.galtevia.yezonghui.main.mine.coupon.CouponShopListActivity;
import com.galtevia.yezonghui.main.mine.order.OrderJobsTest;
import com.galtevia.yezonghui.main.mine.coupon.HomeCouponActivity;
import com.galtevia.yezonghui.main.mine.coupon.MyCouponActivity;
import com.galtevia.yezonghui.main.mine.coupon.ShopCouponActivity;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;

import static com.galtevia.yezonghui.main.mine.MineAddressTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coupons: claim a shop's coupon (once only, as its per-user limit says), see it among my usable
 * coupons; a platform coupon picked while logged out is claimed after login; pick a coupon at
 * checkout (only one whose threshold the order reaches); read the rules; claim a promoted coupon in
 * the coupon centre; see (and search) the shops a platform coupon is valid in.
 */
public class MineCouponTest extends ServerTestBase {

    /**
     * Claims the same shop coupon twice through ShopCouponActivity. Coupon s101 has couponUpnum 1,
     * so the first tap adds one userCoupons row and the second only raises the limit toast, which
     * keeps the count at 1. MyCouponActivity then lists it as usable, recognised by the year 2099
     * in txt_date.
     */
    @Test
    public void claimShopCouponUpToItsLimitThenSeeItInMyCoupons() throws Exception {
        addUser("13900000101", "abc123");
        String userId = login("13900000101", "abc123").getId();
        // The shop_id extra passed below must match s101, or the screen has no coupon row to show.
        store().insert("shopCoupons", coupon("s101", 100, 10));

        Intent intent = new Intent().putExtra("shop_id", "s101");
        ShopCouponActivity a = Robolectric.buildActivity(ShopCouponActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Waits until the single row is bound and its claim button is visible, so the tap below
        // never lands on a null row.
        waitFor("coupon row", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1 && row(rv, 0) != null
                && row(rv, 0).findViewById(R.id.txt_receive).isShown());
        row(rv, 0).findViewById(R.id.txt_receive).performClick();
        waitFor("claimed", () -> store().where("userCoupons", "userId", userId).size() == 1);
        waitFor("claim toast", () -> "成功添加到我的优惠券".equals(ShadowToast.getTextOfLatestToast()));

        // the limit is one per user: a second claim is refused
        waitFor("list reloaded", () -> rv.getAdapter().getItemCount() == 1 && row(rv, 0).findViewById(R.id.txt_receive) != null
                && row(rv, 0).findViewById(R.id.txt_receive).isShown());
        // Waiting for the reloaded list first makes sure this second tap reaches the rebound row,
        // not a view the reload is about to replace.
        row(rv, 0).findViewById(R.id.txt_receive).performClick();
        waitFor("limit toast", () -> "已达领取上限".equals(ShadowToast.getTextOfLatestToast()));
        // Checks the store as well, because the toast alone does not prove that no second
        // userCoupons row was written.
        assertEquals(1, store().where("userCoupons", "userId", userId).size());

        // The screen is built directly on the next line because Robolectric does not start
        // activities that another activity launches.
        MyCouponActivity.actionStart(a);
        MyCouponActivity my = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        waitFor("my usable coupon", () -> {
            RecyclerView list = my.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                    && ((TextView) row(list, 0).findViewById(R.id.txt_date)).getText().toString().contains("2099");
        });
    }

    /**
     * Picks platform coupon c103 with nobody logged in. MyCouponActivity.actionStart with an id
     * must lead to LoginAndRegisterActivity and carry the real destination as the parcelable
     * target extra. After login, building MyCouponActivity from that target must claim the coupon
     * and list it by its name.
     */
    @Test
    public void platformCouponChosenWhileLoggedOutIsClaimedAfterLogin() throws Exception {
        addUser("13900000103", "abc123");
        // Valid from 2020 to 2099, so the date window holds whenever the test runs.
        store().insert("centerCoupons", Store.row("id", "c103", "couponName", "平台满减券", "pushMoney", 99, "discountoffMoney", 20,
                "couponNum", 10, "userdNum", 0, "couponUpnum", 1, "beginTime", "2020-01-01 00:00:00",
                "endTime", "2099-12-31 23:59:59", "useScope", 0, "isIndex", 1));
        // Any activity can serve as the launcher here; CouponExplainActivity sets up with no login
        // and no extras.
        Activity home = Robolectric.buildActivity(CouponExplainActivity.class).setup().get();
        MyCouponActivity.actionStart(home, "c103");
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity.class.getName(),
                toLogin.getComponent().getClassName());
        // The target is kept from the login intent and replayed below, because login() is called
        // directly and the login screen itself is never driven.
        Intent target = toLogin.getParcelableExtra("target");

        String userId = login("13900000103", "abc123").getId();
        MyCouponActivity my = Robolectric.buildActivity(MyCouponActivity.class, target).setup().get();
        waitFor("claimed", () -> store().where("userCoupons", "userId", userId).size() == 1);
        waitFor("listed", () -> {
            RecyclerView list = my.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                    && ((TextView) row(list, 0).findViewById(R.id.txt_shop_name)).getText().toString().startsWith("平台满减券");
        });
    }

    /**
     * Gives the user two coupons of shop s102, 100-off-10 and 300-off-50, then opens
     * CouponActivity for an order of 150. The threshold of 100 is reached and 300 is not, so only
     * tapping the 10 coupon finishes the activity, with that coupon as the coupon_bean result.
     */
    @Test
    public void pickACouponTheOrderReachesAtCheckout() throws Exception {
        addUser("13900000102", "abc123");
        String userId = login("13900000102", "abc123").getId();
        Map<String, Object> small = store().insert("shopCoupons", coupon("s102", 100, 10));
        Map<String, Object> big = store().insert("shopCoupons", coupon("s102", 300, 50));
        // Inserted directly instead of claimed through the UI, which keeps this test about the
        // checkout screen alone.
        store().insert("userCoupons", Store.row("userId", userId, "couponId", small.get("id"), "isCenter", 0, "status", 1));
        store().insert("userCoupons", Store.row("userId", userId, "couponId", big.get("id"), "isCenter", 0, "status", 1));

        Activity order = Robolectric.buildActivity(CouponExplainActivity.class).setup().get();
        // The 150 passed here is the order amount the test relies on; it lies between the
        // thresholds 100 and 300.
        CouponActivity.actionStartForResult(order, 3, "s102", 150, "g1", "150");
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        waitFor("coupon rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2);

        // Rows are told apart by the leading discount in tv_coupon_describe, ¥10 or ¥50 followed
        // by a newline, because the list order is not asserted.
        View usable = null, unusable = null;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            String text = ((TextView) v.findViewById(R.id.tv_coupon_describe)).getText().toString();
            if (text.startsWith("¥10\n")) usable = v;
            if (text.startsWith("¥50\n")) unusable = v;
        }
        // the 300 threshold is beyond the order: tapping it returns nothing
        unusable.findViewById(R.id.ll_coupon_contain_all).performClick();
        idle();
        // The screen staying open shows that no result was set from the out-of-reach coupon.
        assertTrue(!a.isFinishing());
        usable.findViewById(R.id.ll_coupon_contain_all).performClick();
        idle();
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        CouponBean picked = (CouponBean) result.getSerializableExtra("coupon_bean");
        assertEquals(small.get("id"), picked.getCouponId());
        // The nothing extra must stay unset once a real coupon has been picked.
        assertNull(result.getStringExtra("nothing"));
    }

    /**
     * The rules screen needs no user; its txt_content only has to mention coupons.
     */
    @Test
    public void readTheCouponRules() {
        CouponExplainActivity a = Robolectric.buildActivity(CouponExplainActivity.class).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.txt_content)).getText().toString().contains("优惠券"));
    }

    /**
     * Stores two s104 shop coupons but marks only the 50-off-5 one with isIndex 1, so
     * HomeCouponActivity should list exactly that one. Claiming it must store its id in
     * userCoupons, and tab 2 must then show one coupon row.
     */
    @Test
    public void claimAPromotedCouponInTheCouponCentre() throws Exception {
        addUser("13900000104", "abc123");
        String userId = login("13900000104", "abc123").getId();
        Map<String, Object> promoted = store().insert("shopCoupons", coupon("s104", 50, 5));
        // The isIndex change is made on the map that insert returned, and the coupon centre is
        // expected to list only this coupon.
        promoted.put("isIndex", 1);
        store().insert("shopCoupons", coupon("s104", 80, 8));
        // Must run before HomeCouponActivity is built, since its banner starts loading images as
        // soon as the activity is set up.
        onlyLoopbackImages();

        HomeCouponActivity a = Robolectric.buildActivity(HomeCouponActivity.class).setup().get();
        waitFor("the promoted coupon only", () -> {
            RecyclerView rv = a.findViewById(R.id.recyclerview);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1 && row(rv, 0) != null
                    && row(rv, 0).findViewById(R.id.txt_receive).isShown();
        });
        // The RecyclerView is looked up again here because the one in the wait lambda is local to
        // that lambda.
        row(a.findViewById(R.id.recyclerview), 0).findViewById(R.id.txt_receive).performClick();
        waitFor("claimed", () -> store().where("userCoupons", "userId", userId).size() == 1);
        assertEquals(promoted.get("id"), store().where("userCoupons", "userId", userId).get(0).get("couponId"));

        // Which fragment shows my coupons after the tab switch is not fixed, so every visible
        // fragment's list is checked.
        a.findViewById(R.id.txt_tab2).performClick();
        waitFor("it is among my coupons", () -> {
            for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.isHidden() || f.getView() == null ? null : f.getView().findViewById(R.id.recyclerview);
                // one row that is a coupon (an empty list shows one empty-view row)
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                        && row(list, 0).findViewById(R.id.txt_date) != null) return true;
            }
            return false;
        });
    }

    /**
     * Platform coupon c105 has shopId s105 and useScope 1, and the user already holds it.
     * MyCouponActivity must offer tv_come_in_shop, which opens CouponShopListActivity listing
     * 椰风小店. A search for a name that does not match must then remove that shop from the list.
     */
    @Test
    public void usePlatformCouponInTheShopsItNamesAndSearchThem() throws Exception {
        addUser("13900000105", "abc123");
        String userId = login("13900000105", "abc123").getId();
        store().insert("shops", Store.row("id", "s105", "shopName", "椰风小店", "shopType", 1));
        store().insert("centerCoupons", Store.row("id", "c105", "couponName", "指定店铺券", "shopId", "s105", "pushMoney", 50,
                "discountoffMoney", 5, "couponNum", 10, "userdNum", 1, "couponUpnum", 1, "beginTime", "2020-01-01 00:00:00",
                "endTime", "2099-12-31 23:59:59", "useScope", 1, "isIndex", 1, "status", 0));
        // what claiming it in the coupon centre stored
        store().insert("userCoupons", Store.row("userId", userId, "couponId", "c105", "isCenter", 1, "status", 1,
                "createTime", "2026-01-01 00:00:00"));

        MyCouponActivity my = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        waitFor("my platform coupon", () -> {
            RecyclerView list = my.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                    && row(list, 0).findViewById(R.id.tv_come_in_shop).isShown();
        });
        row(my.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_come_in_shop).performClick();
        // Robolectric records the launched intent instead of starting it, so the shop list is
        // built from that intent to keep its extras.
        Intent toShops = shadowOf(my).getNextStartedActivity();
        assertEquals(CouponShopListActivity.class.getName(), toShops.getComponent().getClassName());

        CouponShopListActivity shops = Robolectric.buildActivity(CouponShopListActivity.class, toShops).setup().get();
        RecyclerView found = shops.findViewById(R.id.recyclerview);
        waitFor("the shop it is valid in", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1
                && OrderJobsTest.hasText(row(found, 0), "椰风小店"));
        ((android.widget.EditText) shops.findViewById(R.id.etxt_search)).setText("海风");
        // The search runs on the etxt_search text; 海风 is not part of the shop's name, so the check
        // on row 0 has to turn false.
        shops.findViewById(R.id.txt_right).performClick();
        // This also passes when the list shows only an empty-view row, since it only requires that
        // row not to carry the shop name.
        waitFor("no shop matches", () -> !OrderJobsTest.hasText(row(found, 0), "椰风小店"));
    }

    /**
     * The coupon centre's banner names three fixed outside image addresses: in tests Glide fetches
     * only from the loopback stand-in server, so no request leaves the machine.
     */
    private static void onlyLoopbackImages() {
        // Glide's own HTTP loader is kept to do the actual fetch for the addresses the wrapper
        // accepts.
        com.bumptech.glide.load.model.ModelLoader<com.bumptech.glide.load.model.GlideUrl, java.io.InputStream> http =
                new com.bumptech.glide.load.model.stream.HttpGlideUrlLoader();
        // replace drops the GlideUrl-to-InputStream loaders registered so far and installs this
        // factory alone. A URL it does not handle therefore has no loader left and fails to load.
        com.bumptech.glide.Glide.get(org.robolectric.RuntimeEnvironment.getApplication()).getRegistry().replace(
                com.bumptech.glide.load.model.GlideUrl.class, java.io.InputStream.class,
                new com.bumptech.glide.load.model.ModelLoaderFactory<com.bumptech.glide.load.model.GlideUrl, java.io.InputStream>() {
                    @Override
                    public com.bumptech.glide.load.model.ModelLoader<com.bumptech.glide.load.model.GlideUrl, java.io.InputStream> build(
                            com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
                        return new com.bumptech.glide.load.model.ModelLoader<com.bumptech.glide.load.model.GlideUrl, java.io.InputStream>() {
                            @Override
                            public LoadData<java.io.InputStream> buildLoadData(com.bumptech.glide.load.model.GlideUrl url, int w, int h,
                                                                              com.bumptech.glide.load.Options options) {
                                return http.buildLoadData(url, w, h, options);
                            }

                            @Override
                            public boolean handles(com.bumptech.glide.load.model.GlideUrl url) {
                                String host = android.net.Uri.parse(url.toStringUrl()).getHost();
                                return "127.0.0.1".equals(host) || "localhost".equals(host);
                            }
                        };
                    }

                    // Nothing to release, because the factory holds nothing beyond the captured
                    // loader.
                    @Override
                    public void teardown() {
                    }
                });
    }

    /**
     * Builds a shop coupon row for shopId, with threshold push and discount off; for example,
     * coupon("s102", 300, 50) takes 50 off once 300 is reached. couponUpnum 1 limits each user to
     * one claim, and isIndex 0 keeps the coupon out of the coupon centre unless a test changes it.
     */
    private static Map<String, Object> coupon(String shopId, double push, double off) {
        return Store.row("shopId", shopId, "pushMoney", push, "discountoffMoney", off, "couponNum", 5, "couponUpnum", 1,
                "userdNum", 0, "beginTime", "2020-01-01 00:00:00", "endTime", "2099-12-31 23:59:59", "isIndex", 0,
                "status", 0, "tmpstatus", "0");
    }
}
