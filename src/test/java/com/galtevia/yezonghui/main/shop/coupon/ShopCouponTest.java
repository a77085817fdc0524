/*
 * Robolectric tests drive the shop's coupon screens against a stub server whose tables the tests
 * read and write directly. Before each test, a fresh seller is registered and logged in, given a
 * shop id and a pay password, and given an account row. Tests seed coupons or marketing
 * applications, start an activity, and act on its views. Because answers arrive asynchronously,
 * each effect is awaited with waitFor. Results are checked both in the rendered rows and in the
 * stored rows, which the server updates in place.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.shop.coupon.customview.DateSelectView;
import com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse;
import com.galtevia.yezonghui.utils.MD5Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;
import java.util.Map;

import server.Store;
import server.StubServer;

import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.dialogSays;
import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.rows;
import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.shownList;
import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.texts;
import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.typePayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop's coupons: listing, deleting, creating and promoting them on the home page. */
public class ShopCouponTest extends ServerTestBase {

    /**
     * Id of the logged-in seller as a string, used as userId in every seeded row.
     */
    private String user;
    /**
     * Shop id, built as "s" plus the user id, so each test's seller gets a shop id distinct from
     * other users'.
     */
    private String shopId;

    @Before
    public void seller() throws Exception {
        // Always yields an 11-digit number: nextId 12345 gives 12345 % 9000 = 3345, plus 1000 is
        // 4345, so "13700004345". The suffix stays between 1000 and 9999.
        String phone = "1370000" + (1000 + store().nextId() % 9000);
        Map<String, Object> u = addUser(phone, "abc12345");
        // Stored as the MD5 of "123456", the same digits typePayPassword enters in the promotion
        // test.
        u.put("payPassword", MD5Util.md5("123456"));
        u.put("hadPassword", 1);
        shopId = "s" + u.get("id");
        u.put("shopId", shopId);
        login(phone, "abc12345");
        user = String.valueOf(u.get("id"));
        // sShopData is static, so it is replaced here for every test, carrying this seller's shop
        // id.
        YZHApp.sShopData = new ShopHomeDataResponse.DataBean();
        YZHApp.sShopData.setShopId(shopId);
        // The credit balance of 320 is what the promotion test pays from. A payment of 100 credits
        // must leave 220.
        store().insert("accounts", Store.row("userId", user, "shopBalance", 500.0, "billBalance", 0.0, "specialBalance", 0.0,
                "balance", 0.0, "creditBalance", 320.0, "depositBalance", 0.0));
    }

    /**
     * Seeds a marketing application with far-future dates. The extra arguments are key/value pairs
     * that override or add fields. An odd trailing element is ignored because the loop needs i + 1
     * within bounds, and a key that is not a String fails the cast.
     */
    private Map<String, Object> apply(String kind, Object... more) {
        Map<String, Object> a = Store.row("kind", kind, "userId", user, "shopId", shopId, "goodsName", "测试商品" + kind,
                "begdate", "2099-01-01 00:00:00", "enddate", "2099-01-03 00:00:00", "startTime", "2099-01-01 00:00:00",
                "endTime", "2099-01-03 00:00:00", "createTime", "2024-01-01 00:00:00");
        for (int i = 0; i + 1 < more.length; i += 2) a.put((String) more[i], more[i + 1]);
        // Returns the stored row itself, so later server updates to it can be awaited through this
        // map.
        return store().insert("marketingApplies", a);
    }

    /**
     * Seeds a live coupon of 10 off a 100 spend, with 50 in stock and a limit of one per person.
     * It uses the same pair-override convention as apply.
     */
    private Map<String, Object> coupon(Object... more) {
        Map<String, Object> c = Store.row("shopId", shopId, "userId", user, "pushMoney", 100.0, "discountoffMoney", 10.0,
                "couponNum", 50, "couponUpnum", 1, "userdNum", 0, "beginTime", "2024-01-01 00:00:00", "endTime", "2099-01-01 23:59:59",
                "isIndex", 0, "payCoupon", 0, "status", 0, "tmpstatus", "0", "createTime", "2024-01-01 00:00:00");
        for (int i = 0; i + 1 < more.length; i += 2) c.put((String) more[i], more[i + 1]);
        return store().insert("shopCoupons", c);
    }

    /**
     * The list is rendered after an asynchronous load, so shownList is polled until it finds one
     * rather than read once.
     */
    private static RecyclerView list(Activity a) {
        View root = a.getWindow().getDecorView();
        waitFor("a list", () -> shownList(root) != null);
        return shownList(root);
    }

    @Test
    public void theShopsLiveCouponsAreListedAndADeletedOneIsInvalid() {
        Map<String, Object> c = coupon();
        // This coupon ended in 2001, so the wait below for exactly one row also shows that the
        // expired coupon is not listed.
        coupon("endTime", "2001-01-01 23:59:59");
        ShopCouponActivity a = Robolectric.buildActivity(ShopCouponActivity.class).setup().visible().get();
        RecyclerView live = list(a);
        // while the answer is on its way the list shows one empty-view row: wait for the coupon's own
        waitFor("the live coupon", () -> rows(live).size() == 1 && live.getChildAt(0).findViewById(R.id.tv_delete) != null);
        rows(live); // laid out again: the looper's last turn may have laid it out anew
        live.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除"));
        confirm.findViewById(R.id.btn_comfirm).performClick();
        // Passes only once the server has set status 1 on the stored row that c refers to.
        waitFor("the deletion", () -> ((Number) c.get("status")).intValue() == 1);
        waitFor("the emptied list", () -> rows(live).stream().noneMatch(t -> t.contains("满100")));
    }

    @Test
    public void aCouponAddedAfterLoadingMoreReloadsTheListFromItsFirstPage() {
        // Twenty-five coupons with distinct createTime seconds, 10 through 34, fill a first page
        // of 20 and a second page of 5.
        for (int i = 0; i < 25; i++) coupon("createTime", "2024-01-01 00:00:" + (10 + i));
        ShopCouponActivity a = Robolectric.buildActivity(ShopCouponActivity.class).setup().visible().get();
        RecyclerView live = list(a);
        waitFor("the first page", () -> live.getAdapter().getItemCount() == 20);
        // Walks up the view parents until it reaches the refresh layout that owns load-more.
        View refresh = live;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        ((SmartRefreshLayout) refresh).autoLoadmore();
        waitFor("the second page", () -> live.getAdapter().getItemCount() == 25);
        coupon("discountoffMoney", 15.0, "createTime", "2024-02-01 00:00:00");
        // Only the ShopCouponFragment whose recyclerview is the observed list gets the result.
        // That fragment then reloads from page one, so the count drops from 25 back to 20.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCouponFragment && f.getView() != null && f.getView().findViewById(R.id.recyclerview) == live) {
                f.onActivityResult(ShopCouponFragment.REQUEST_CODE_ADD_COUPON, Activity.RESULT_OK, null);
            }
        }
        waitFor("the first page again", () -> live.getAdapter().getItemCount() == 20);
        // The new coupon has the latest createTime and a 15 discount, and the test expects it in
        // the top row.
        assertTrue(rows(live).get(0).contains("减15"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        for (int i = 0; i < 25; i++) coupon("createTime", "2024-01-01 00:00:" + (10 + i));
        ShopCouponActivity a = Robolectric.buildActivity(ShopCouponActivity.class).setup().visible().get();
        RecyclerView live = list(a);
        waitFor("the first page", () -> live.getAdapter().getItemCount() == 20);
        View refresh = live;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        SmartRefreshLayout layout = (SmartRefreshLayout) refresh;
        // Only this first load-more gets the failure answer. The dataList endpoint answers
        // normally again after the action.
        answerWhile("app/shop/coupon/dataList", r -> {
            throw new StubServer.Fail("网络繁忙");
        }, () -> layout.autoLoadmore());
        // The count reaches 25 only if this retry asks for the second page again. If it went on to
        // a third page, the list would stay at 20.
        layout.autoLoadmore();
        waitFor("the second page", () -> live.getAdapter().getItemCount() == 25);
    }

    @Test
    public void aCouponPromotionPaidWithCreditsPutsTheCouponOnTheHomePage() {
        Map<String, Object> c = coupon();
        // The application starts with isPay 10 and is expected to reach 20 once paid.
        Map<String, Object> spread = apply("coupon", "couponId", c.get("id"), "orderNo", "PC" + c.get("id"), "payCredit", 100.0,
                "payMoney", 10.0, "isCheck", 0, "isPay", 10);
        MarketingPaymentActivity a = Robolectric.buildActivity(MarketingPaymentActivity.class, new android.content.Intent()
                .putExtra(MarketingPaymentActivity.ORDER_NUM, String.valueOf(c.get("id")))
                .putExtra(MarketingPaymentActivity.COUPON_INTEGRAL, 100)
                .putExtra(MarketingPaymentActivity.COUPON_PRICE, 10.0)).setup().visible().get();
        com.galtevia.yezonghui.view.PayChannelListView pay = a.findViewById(R.id.pclv_main);
        RecyclerView channels = pay.findViewById(R.id.recyclerview);
        // The channel list loads asynchronously, so the clicks are repeated on each poll until
        // getPay_channel returns 6.
        waitFor("the credit channel", () -> {
            a.findViewById(R.id.ll_integral).performClick();
            rows(channels);
            channels.getChildAt(0).performClick();
            return pay.getPay_channel() == 6;
        });
        a.findViewById(R.id.btn_pay_immediately).performClick();
        typePayPassword("123456");
        waitFor("the payment", () -> ((Number) spread.get("isPay")).intValue() == 20);
        // 320 credits minus the 100 paid leaves 220.
        assertEquals(220.0, ((Number) store().first("accounts", "userId", user).get("creditBalance")).doubleValue(), 0.001);
        // Paying for the promotion is expected to flip the coupon's isIndex from 0 to 1.
        assertEquals(1, ((Number) c.get("isIndex")).intValue());
    }

    @Test
    public void aNewCouponIsSavedForTheShop() {
        AddCouponActivity a = Robolectric.buildActivity(AddCouponActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_coupon_disscount_money)).setText("10");
        ((EditText) a.findViewById(R.id.et_coupon_condition)).setText("100");
        ((EditText) a.findViewById(R.id.etv_coupon_inventory)).setText("50");
        ((EditText) a.findViewById(R.id.coupon_upper_limit_et)).setText("2");
        ((DateSelectView) a.findViewById(R.id.date_select_start_time)).setDateTv(new Date());
        ((DateSelectView) a.findViewById(R.id.date_select_end_time)).setDateTv(new Date(System.currentTimeMillis() + 7 * 86_400_000L));
        a.findViewById(R.id.tv_add_coupon).performClick();
        waitFor("the coupon", () -> !store().where("shopCoupons", "shopId", shopId).isEmpty());
        // The seller starts with no coupons, so the first row for the shop is the one just saved.
        Map<String, Object> c = store().where("shopCoupons", "shopId", shopId).get(0);
        assertEquals(100.0, ((Number) c.get("pushMoney")).doubleValue(), 0.001);
        assertEquals(10.0, ((Number) c.get("discountoffMoney")).doubleValue(), 0.001);
        assertEquals(2, ((Number) c.get("couponUpnum")).intValue());
        waitFor("the screen to close", a::isFinishing);
    }

    @Test
    public void aCouponWorthMoreThanItsThresholdOrGivingMoreThanItsStockIsRefused() {
        AddCouponActivity a = Robolectric.buildActivity(AddCouponActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_coupon_disscount_money)).setText("120");
        ((EditText) a.findViewById(R.id.et_coupon_condition)).setText("100");
        ((EditText) a.findViewById(R.id.etv_coupon_inventory)).setText("5");
        ((EditText) a.findViewById(R.id.coupon_upper_limit_et)).setText("1");
        // A 120 discount exceeds the 100 spend condition, so saving is refused with a dialog.
        a.findViewById(R.id.tv_add_coupon).performClick();
        dialogSays("不能大于使用条件金额");
        ((EditText) a.findViewById(R.id.et_coupon_disscount_money)).setText("10");
        ((EditText) a.findViewById(R.id.coupon_upper_limit_et)).setText("6");
        // The discount is now valid, but a per-person limit of 6 exceeds the stock of 5, which is
        // the second refusal.
        a.findViewById(R.id.tv_add_coupon).performClick();
        dialogSays("每人限领数量不能大于发放数量");
        // Neither refused attempt may leave a coupon in the store.
        List<Map<String, Object>> none = store().where("shopCoupons", "shopId", shopId);
        assertTrue(none.isEmpty());
    }
}
