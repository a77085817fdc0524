package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse;
import com.galtevia.yezonghui.utils.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.rows;
import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.shownList;

/** The seller's marketing: applications by state and the credit balance. */
public class ShopMarketingTest extends ServerTestBase {

    private String user;
    private String shopId;

    @Before
    public void seller() throws Exception {
        String phone = "1370000" + (1000 + store().nextId() % 9000);
        Map<String, Object> u = addUser(phone, "abc12345");
        u.put("payPassword", MD5Util.md5("123456"));
        u.put("hadPassword", 1);
        shopId = "s" + u.get("id");
        u.put("shopId", shopId);
        login(phone, "abc12345");
        user = String.valueOf(u.get("id"));
        YZHApp.sShopData = new ShopHomeDataResponse.DataBean();
        YZHApp.sShopData.setShopId(shopId);
        store().insert("accounts", Store.row("userId", user, "shopBalance", 500.0, "billBalance", 0.0, "specialBalance", 0.0,
                "balance", 0.0, "creditBalance", 320.0, "depositBalance", 0.0));
    }

    private Map<String, Object> apply(String kind, Object... more) {
        Map<String, Object> a = Store.row("kind", kind, "userId", user, "shopId", shopId, "goodsName", "测试商品" + kind,
                "begdate", "2099-01-01 00:00:00", "enddate", "2099-01-03 00:00:00", "startTime", "2099-01-01 00:00:00",
                "endTime", "2099-01-03 00:00:00", "createTime", "2024-01-01 00:00:00");
        for (int i = 0; i + 1 < more.length; i += 2) a.put((String) more[i], more[i + 1]);
        return store().insert("marketingApplies", a);
    }

    private static RecyclerView list(Activity a) {
        View root = a.getWindow().getDecorView();
        waitFor("a list", () -> shownList(root) != null);
        return shownList(root);
    }

    @Test
    public void theHubOpensEachMarketingScreen() {
        MarketingPromotionActivity a = Robolectric.buildActivity(MarketingPromotionActivity.class).setup().visible().get();
        android.widget.GridView menu = a.findViewById(R.id.gridview_menu);
        Class<?>[] opens = {PublishedRecommendGoodsListActivity.class, PublishedRushGoodsListActivity.class,
                PublishedADListActivity.class, MyApplyActivity.class, com.galtevia.yezonghui.main.shop.coupon.ShopCouponActivity.class};
        for (int i = 0; i < opens.length; i++) {
            menu.performItemClick(null, i, i);
            assertEquals(opens[i].getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aRushSaleStartsFromThePlatformsCategoryWithItsDailyPrice() {
        SelectPublishRushTypeActivity a = Robolectric.buildActivity(SelectPublishRushTypeActivity.class).setup().visible().get();
        RecyclerView types = a.findViewById(R.id.recycler_view);
        waitFor("the categories", () -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        rows(types);
        types.getChildAt(1).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PublishRushGoodsActivity.class.getName(), next.getComponent().getClassName());
        PublishRushGoodsActivity publish = Robolectric.buildActivity(PublishRushGoodsActivity.class, next).setup().get();
        assertTrue(((TextView) publish.findViewById(R.id.txt_charge_standard)).getText().toString().contains("30"));
    }

    @Test
    public void myApplicationsShowTheCreditBalance() {
        MyApplyActivity a = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
        TextView credit = a.findViewById(R.id.txt_credit);
        waitFor("the credit", () -> credit.getText().toString().startsWith("320"));
    }

    @Test
    public void publishedAdsAreTheApprovedAndPaidOnes() {
        apply("ad", "position", 1, "isCheck", 1, "isPay", 20, "imgUrl", "ad1.png");
        apply("ad", "position", 1, "isCheck", 0, "isPay", 10, "imgUrl", "unpaid.png");
        PublishedADListActivity a = Robolectric.buildActivity(PublishedADListActivity.class).setup().visible().get();
        RecyclerView list = list(a);
        waitFor("the ad", () -> rows(list).size() == 1);
    }

    @Test
    public void recommendAndRushGoodsAreListedByState() {
        apply("recommend", "recStatus", 40, "cateName", "首页推荐");
        apply("recommend", "recStatus", 10);
        apply("rush", "orderStatus", 40, "categoryName", "限时抢购");
        PublishedRecommendGoodsListActivity r = Robolectric.buildActivity(PublishedRecommendGoodsListActivity.class).setup().visible().get();
        RecyclerView recommended = list(r);
        waitFor("the recommended goods", () -> rows(recommended).size() == 1 && rows(recommended).get(0).contains("测试商品recommend"));
        PublishedRushGoodsListActivity s = Robolectric.buildActivity(PublishedRushGoodsListActivity.class).setup().visible().get();
        RecyclerView rush = list(s);
        waitFor("the rush goods", () -> rows(rush).size() == 1 && rows(rush).get(0).contains("测试商品rush"));
    }

    @Test
    public void applyingListsThePaidApplicationsAwaitingReviewOnly() {
        apply("ad", "position", 1, "isCheck", 0, "isPay", 20, "imgUrl", "paid.png");
        apply("ad", "position", 1, "isCheck", 0, "isPay", 10, "imgUrl", "unpaid.png");
        apply("ad", "position", 1, "isCheck", 1, "isPay", 20, "imgUrl", "approved.png");
        ApplyingActivity a = Robolectric.buildActivity(ApplyingActivity.class).setup().visible().get();
        RecyclerView applying = list(a);
        waitFor("the application under review", () -> rows(applying).size() == 1);
    }
}
