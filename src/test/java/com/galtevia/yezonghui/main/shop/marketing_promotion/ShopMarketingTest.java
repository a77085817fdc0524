/*
 * Drives the seller's marketing screens under Robolectric against the test server's store, and
 * checks both what the screens show and which rows the store holds afterwards. Each test starts
 * from the seller that seller() sets up: a logged-in user with a pay password and a shop id, the
 * same id in YZHApp.sShopData, and an accounts row with 500 of shop balance and 320 of credit
 * balance. Further rows are seeded through apply and shopGoods. Screens are chained by reading the
 * intent the current activity started and building the next activity from it with next, forResult
 * or started, so each of these calls has to follow the click that starts the screen. Lists are
 * read through rows, texts and shownList from ShopFundsTest, which lay a RecyclerView out before
 * reading its children, and the pay flows end with typePayPassword on the pay dialog.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.order.OrderPaymentActivity;
import com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.main.shop.supplier.SupplierGoodsManagerActivity;
import com.galtevia.yezonghui.main.shop.warehouse.ApplyShelvesActivity;
import com.galtevia.yezonghui.main.shop.warehouse.SelectGoodsActivity;
import com.galtevia.yezonghui.utils.MD5Util;
import com.pingplusplus.android.PaymentActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;

import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.rows;
import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.shownList;
import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.texts;
import static com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest.typePayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's marketing: publishing a recommend slot, a rush sale and an ad and paying for them; applications by state. */
public class ShopMarketingTest extends ServerTestBase {

    /**
     * Id of the logged-in seller as a string; apply stores it as each application's userId, and
     * the tests look up marketingApplies and accounts rows by it.
     */
    private String user;
    /**
     * Shop id made of "s" plus the user's id. It is set on the user row, on YZHApp.sShopData, and
     * on every seeded application and goods row, so all of them name the same shop.
     */
    private String shopId;

    @Before
    public void seller() throws Exception {
        // The last four digits are 1000 plus nextId modulo 9000, so they always fall between 1000
        // and 9999. For example, nextId 12345 gives 12345 % 9000 = 3345, plus 1000 = 4345, so the
        // phone is 13700004345; the number changes with the store's id sequence from test to test.
        String phone = "1370000" + (1000 + store().nextId() % 9000);
        Map<String, Object> u = addUser(phone, "abc12345");
        // The pay password is stored as the MD5 of 123456, the same digits typePayPassword types
        // in the pay tests; hadPassword is set to 1 alongside it.
        u.put("payPassword", MD5Util.md5("123456"));
        u.put("hadPassword", 1);
        shopId = "s" + u.get("id");
        u.put("shopId", shopId);
        // The user row already carries its shopId and pay password here, because it is filled in
        // before login.
        login(phone, "abc12345");
        user = String.valueOf(u.get("id"));
        // The app-wide static shop data is replaced in each test with a fresh bean that carries
        // only this seller's shop id.
        YZHApp.sShopData = new ShopHomeDataResponse.DataBean();
        YZHApp.sShopData.setShopId(shopId);
        // Only shopBalance 500 and creditBalance 320 are non-zero. The publish tests measure what
        // they paid against these, for example 500 falling to 470, and
        // myApplicationsShowTheCreditBalance expects the 320.
        store().insert("accounts", Store.row("userId", user, "shopBalance", 500.0, "billBalance", 0.0, "specialBalance", 0.0,
                "balance", 0.0, "creditBalance", 320.0, "depositBalance", 0.0));
    }

    /**
     * Inserts a marketingApplies row of the given kind for this seller. The defaults are the goods
     * name 测试商品 plus the kind, begin and end dates in 2099, and a fixed creation time; the extra
     * key/value pairs are then laid over these defaults.
     */
    private Map<String, Object> apply(String kind, Object... more) {
        Map<String, Object> a = Store.row("kind", kind, "userId", user, "shopId", shopId, "goodsName", "测试商品" + kind,
                "begdate", "2099-01-01 00:00:00", "enddate", "2099-01-03 00:00:00", "startTime", "2099-01-01 00:00:00",
                "endTime", "2099-01-03 00:00:00", "createTime", "2024-01-01 00:00:00");
        // Pairs are read two at a time, and the i + 1 < length bound drops a trailing odd element:
        // ("isCheck", 1, "isPay") sets only isCheck. A pair whose key is already in the row
        // overwrites the default.
        for (int i = 0; i + 1 < more.length; i += 2) a.put((String) more[i], more[i + 1]);
        return store().insert("marketingApplies", a);
    }

    /**
     * Waits until shownList finds a visible RecyclerView with the recyclerview id in the
     * activity's window, then returns it, so lists kept hidden by inactive tabs are never chosen.
     */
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
        // Position i and id i are clicked in turn, and each click must start the class at the same
        // index of opens. getNextStartedActivity removes the intent it returns, so each pass reads
        // the intent started by its own click.
        for (int i = 0; i < opens.length; i++) {
            menu.performItemClick(null, i, i);
            assertEquals(opens[i].getName(), org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aRushSaleStartsFromThePlatformsCategoryWithItsDailyPrice() {
        SelectPublishRushTypeActivity a = Robolectric.buildActivity(SelectPublishRushTypeActivity.class).setup().visible().get();
        RecyclerView types = a.findViewById(R.id.recycler_view);
        // Exactly two categories must arrive from the server. rows then lays the list out, and
        // that layout is what makes getChildAt(1), the second category, exist to be clicked.
        waitFor("the categories", () -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        rows(types);
        types.getChildAt(1).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PublishRushGoodsActivity.class.getName(), next.getComponent().getClassName());
        // Building the publish screen from the started intent carries the chosen category's extras
        // into it, and its charge standard must then mention 30.
        PublishRushGoodsActivity publish = Robolectric.buildActivity(PublishRushGoodsActivity.class, next).setup().get();
        assertTrue(((TextView) publish.findViewById(R.id.txt_charge_standard)).getText().toString().contains("30"));
    }

    @Test
    public void myApplicationsShowTheCreditBalance() {
        // Only txt_credit is read here, and its text must start with the 320 credit balance from
        // seller().
        MyApplyActivity a = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
        TextView credit = a.findViewById(R.id.txt_credit);
        waitFor("the credit", () -> credit.getText().toString().startsWith("320"));
    }

    @Test
    public void publishedAdsAreTheApprovedAndPaidOnesAndShowTheLinkedGoods() {
        Map<String, Object> g = shopGoods("广告链接的椰汁");
        // The first ad is approved (isCheck 1), paid (isPay 20) and links to the goods just
        // seeded; the second ad is neither, so the published list must show exactly one row.
        apply("ad", "position", 1, "isCheck", 1, "isPay", 20, "imgUrl", "ad1.png", "linkType", 3, "linkUrl", g.get("id"));
        apply("ad", "position", 1, "isCheck", 0, "isPay", 10, "imgUrl", "unpaid.png");
        PublishedADListActivity a = Robolectric.buildActivity(PublishedADListActivity.class).setup().visible().get();
        RecyclerView list = list(a);
        waitFor("the ad", () -> rows(list).size() == 1 && rows(list).get(0).contains("发布位置"));
        // Clicking the row opens PublishADActivity, and once it loads, that screen must show the
        // linked goods' name.
        list.getChildAt(0).performClick();
        PublishADActivity detail = next(a, PublishADActivity.class);
        waitFor("the linked goods", () -> texts(detail.getWindow().getDecorView()).contains("广告链接的椰汁"));
    }

    @Test
    public void recommendAndRushGoodsAreListedByState() {
        // Only the recommend row with recStatus 40 should be listed, and the rush row carries
        // orderStatus 40. Each list must hold one row whose text contains its kind's default goods
        // name.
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
        // The three ads differ only in isCheck and isPay: paid and unchecked, unpaid and
        // unchecked, and paid and checked. The applying list must show one row, the paid one still
        // awaiting review.
        apply("ad", "position", 1, "isCheck", 0, "isPay", 20, "imgUrl", "paid.png");
        apply("ad", "position", 1, "isCheck", 0, "isPay", 10, "imgUrl", "unpaid.png");
        apply("ad", "position", 1, "isCheck", 1, "isPay", 20, "imgUrl", "approved.png");
        ApplyingActivity a = Robolectric.buildActivity(ApplyingActivity.class).setup().visible().get();
        RecyclerView applying = list(a);
        waitFor("the application under review", () -> rows(applying).size() == 1);
    }

    // ---- publishing and paying, through the app's own screens

    /** Opens the next screen the activity started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails at once if the last started screen is of another class. Because the intent is
        // removed when read, repeated calls walk through the started screens in order.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().visible().get();
    }

    /** Runs the screen the activity started for a result and hands the result back. */
    private static <T extends Activity> void forResult(Activity from, Class<T> type, java.util.function.Consumer<T> use) {
        // started waits for the request, because the parent may only start the child after a
        // server reply has come back.
        ShadowActivity.IntentForResult r = started(from, type);
        T child = Robolectric.buildActivity(type, r.intent).setup().visible().get();
        use.accept(child);
        // The child must have called finish by the end of use, so a screen that never finishes
        // fails here rather than handing back an empty result.
        assertTrue(child.isFinishing());
        // Delivers the child's result code and data to the parent as the framework would, then
        // idle lets the parent's result handling run.
        shadowOf(from).receiveResult(r.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Waits until the activity has started the screen for a result (answers come back on other threads). */
    private static ShadowActivity.IntentForResult started(Activity from, Class<?> type) {
        // The peek leaves the request queued until both its presence and its class are confirmed;
        // only then does getNextStartedActivityForResult take it off the queue.
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivityForResult() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Clicks the view on screen that shows the text. */
    private static void clickText(View v, String text) {
        View found = withText(v, text);
        assertTrue("nothing shows " + text, found != null);
        found.performClick();
    }

    private static View withText(View v, String text) {
        // Only a shown TextView whose text is exactly the given text matches, so hidden copies and
        // texts that merely contain it are skipped. The search is depth-first and returns the
        // first match in child order.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Picks the seller's on-shelf goods item on the app's goods selection screen. */
    private static void pickGoods(Activity publish, String name) {
        // Runs SelectGoodsActivity for a result. It waits for a row with the name, clicks every
        // row whose texts contain that name, and confirms with txt_sure, after which forResult
        // returns the choice to the publishing screen.
        forResult(publish, SelectGoodsActivity.class, s -> {
            RecyclerView goods = s.findViewById(R.id.recyclerview);
            // rows lays the goods list out, and that layout is what gives the list children for
            // the loop below to click.
            waitFor("the goods", () -> rows(goods).stream().anyMatch(t -> t.contains(name)));
            for (int i = 0; i < goods.getChildCount(); i++) {
                if (texts(goods.getChildAt(i)).contains(name)) goods.getChildAt(i).performClick();
            }
            s.findViewById(R.id.txt_sure).performClick();
        });
    }

    /** Confirms the date picker that is showing, its year wheel moved on by the given years. */
    private static void pickDate(int yearsLater) {
        // The latest dialog must be the date picker and must be showing. Its year wheel moves
        // yearsLater items from the current one, and tv_right confirms the date. The publish tests
        // pick the start with pickDate(1) and the end with pickDate(0), and on the recommend
        // screen that pair must give 1 charged day.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        com.contrarywind.view.WheelView year = d.findViewById(R.id.year);
        year.setCurrentItem(year.getCurrentItem() + yearsLater);
        d.findViewById(R.id.tv_right).performClick();
        idle();
    }

    /** Pays on the app's payment screen with the channel of that name. */
    private static void pay(OrderPaymentActivity a, String channel) {
        // The channel list sits inside pclv_main. rows lays it out; every row whose text contains
        // the channel name is then clicked, and btn_pay_immediately starts the payment.
        RecyclerView channels = a.findViewById(R.id.pclv_main).findViewById(R.id.recyclerview);
        waitFor("the balance", () -> rows(channels).stream().anyMatch(t -> t.contains(channel)));
        for (int i = 0; i < channels.getChildCount(); i++) {
            if (texts(channels.getChildAt(i)).contains(channel)) channels.getChildAt(i).performClick();
        }
        a.findViewById(R.id.btn_pay_immediately).performClick();
    }

    /**
     * Inserts an on-shelf goods row for this seller with goodsStatus 40, an id of "g" plus the
     * next id, four prices from 20.0 down to 15.0, and stock 9. The tests put attrBase into the
     * returned map, and they read isPay from the map apply returns after paying, so they rely on
     * these maps being the rows the store keeps.
     */
    private Map<String, Object> shopGoods(String name) {
        return store().insert("goods", Store.row("id", "g" + store().nextId(), "shopId", shopId, "goodsName", name, "goodsImg", "",
                "priceCommon", 20.0, "priceShop", 18.0, "priceVip", 17.0, "priceAgent", 15.0, "stock", 9, "sales", 1, "goodsStatus", 40));
    }

    @Test
    public void aRecommendSlotIsPublishedFromTheHubAndPaidFromTheShopBalance() {
        shopGoods("推荐的椰汁");
        MarketingPromotionActivity hub = Robolectric.buildActivity(MarketingPromotionActivity.class).setup().visible().get();
        ((android.widget.GridView) hub.findViewById(R.id.gridview_menu)).performItemClick(null, 0, 0);
        PublishedRecommendGoodsListActivity list = next(hub, PublishedRecommendGoodsListActivity.class);
        list.findViewById(R.id.txt_action).performClick();
        PublishRecommendGoodsActivity p = next(list, PublishRecommendGoodsActivity.class);
        View root = p.getWindow().getDecorView();
        // Opens the place chooser. Once its complete text shows, it is confirmed without changing
        // the selection, and the chosen place must read 首页 首页推荐位.
        p.findViewById(R.id.llayout_rush_cycle).performClick();
        waitFor("the places", () -> withText(root, p.getString(R.string.complete)) != null);
        clickText(root, p.getString(R.string.complete));
        assertEquals("首页 首页推荐位", ((TextView) p.findViewById(R.id.txt_ad_location)).getText().toString());
        p.findViewById(R.id.llayout_select_goods).performClick();
        pickGoods(p, "推荐的椰汁");
        p.findViewById(R.id.llayout_begin_time).performClick();
        pickDate(1);
        p.findViewById(R.id.llayout_end_time).performClick();
        pickDate(0);
        assertEquals("1", ((TextView) p.findViewById(R.id.txt_charge_days)).getText().toString());
        p.findViewById(R.id.txt_publish).performClick();
        // Publishing writes the application through the server, and the stored goodsName must be
        // the goods picked above.
        waitFor("the application", () -> !store().where("marketingApplies", "userId", user).isEmpty());
        Map<String, Object> a = store().where("marketingApplies", "userId", user).get(0);
        assertEquals("推荐的椰汁", a.get("goodsName"));
        // Payment runs as a result screen of the publishing screen: the shop balance channel is
        // chosen, the pay dialog receives 123456, and the payment screen must finish.
        forResult(p, OrderPaymentActivity.class, pay -> {
            pay(pay, "店铺余额");
            typePayPassword("123456");
            waitFor("the payment", () -> pay.isFinishing());
        });
        // isPay 20 matches the paid state of the seeded published ads, and 500 - 470 = 30 has been
        // taken from the shop balance; the publishing screen also finishes after the result.
        assertEquals(20, ((Number) a.get("isPay")).intValue());
        assertEquals(470.0, ((Number) store().first("accounts", "userId", user).get("shopBalance")).doubleValue(), 0.001);
        assertTrue(p.isFinishing());
    }

    @Test
    public void aRushSaleIsPublishedWithItsSpecAndAPingppPaymentLeavesItUnpaid() {
        Map<String, Object> g = shopGoods("抢购的椰汁");
        // Giving the goods an attrBase and one goodsModels row with attrValue 1L provides one spec
        // to choose on the rush screen.
        g.put("attrBase", "规格");
        store().insert("goodsModels", Store.row("id", "m" + store().nextId(), "baseGoodsId", g.get("id"), "attrValue", "1L", "kg", 1.0, "units", "瓶"));
        MarketingPromotionActivity hub = Robolectric.buildActivity(MarketingPromotionActivity.class).setup().visible().get();
        ((android.widget.GridView) hub.findViewById(R.id.gridview_menu)).performItemClick(null, 1, 1);
        PublishedRushGoodsListActivity list = next(hub, PublishedRushGoodsListActivity.class);
        list.findViewById(R.id.txt_action).performClick();
        SelectPublishRushTypeActivity types = next(list, SelectPublishRushTypeActivity.class);
        RecyclerView categories = types.findViewById(R.id.recycler_view);
        waitFor("the categories", () -> rows(categories).size() == 2);
        // This test takes the first category, while
        // aRushSaleStartsFromThePlatformsCategoryWithItsDailyPrice takes the second.
        categories.getChildAt(0).performClick();
        PublishRushGoodsActivity p = next(types, PublishRushGoodsActivity.class);
        p.findViewById(R.id.llayout_select_goods).performClick();
        pickGoods(p, "抢购的椰汁");
        RecyclerView specs = p.findViewById(R.id.recyclerview);
        // rows lays out the spec list, which makes its first row's txt_select_model clickable.
        rows(specs);
        specs.getChildAt(0).findViewById(R.id.txt_select_model).performClick();
        // the dialog that lists the goods' specs (not any dialog that shows first)
        waitFor("the specs", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1L") != null);
        android.app.Dialog spec = ShadowDialog.getLatestDialog();
        ((View) withText(spec.getWindow().getDecorView(), "1L").getParent()).performClick();
        spec.findViewById(R.id.txt_sure).performClick();
        // The list is laid out again after the choice, so the row read next is the rebuilt one
        // that shows 1L.
        rows(specs);
        View row = specs.getChildAt(0);
        assertTrue(texts(row).contains("1L"));
        // By index: minimum count 1, maximum count 5, original price 20, rush price 15 and count
        // 50 are typed into the matching EditTexts of the spec row.
        int[] fields = {R.id.etxt_min_count, R.id.etxt_max_count, R.id.etxt_old_price, R.id.etxt_rush_price, R.id.etxt_count};
        String[] values = {"1", "5", "20", "15", "50"};
        for (int i = 0; i < fields.length; i++) ((android.widget.EditText) row.findViewById(fields[i])).setText(values[i]);
        p.findViewById(R.id.llayout_begin_time).performClick();
        pickDate(1);
        p.findViewById(R.id.llayout_end_time).performClick();
        pickDate(0);
        p.findViewById(R.id.txt_publish).performClick();
        waitFor("the application", () -> !store().where("marketingApplies", "userId", user).isEmpty());
        Map<String, Object> a = store().where("marketingApplies", "userId", user).get(0);
        assertEquals("rush", a.get("kind"));
        // The stored application must be a rush with payMoney 20.0 and a specList that mentions
        // 1L.
        assertEquals(20.0, ((Number) a.get("payMoney")).doubleValue(), 0.001);
        assertTrue(String.valueOf(a.get("specList")).contains("1L"));
        // The payment screen is built directly from the started request rather than through
        // forResult, because forResult asserts that the child finishes.
        OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class,
                started(p, OrderPaymentActivity.class).intent).setup().visible().get();
        pay(pay, "支付宝支付");
        ShadowActivity.IntentForResult channel = started(pay, PaymentActivity.class);
        // The payment activity is only created and no result is set on it, so the payment screen
        // receives its default result code and data; the screen must then show the 支付失败 toast.
        PaymentActivity pingpp = Robolectric.buildActivity(PaymentActivity.class, channel.intent).create().get();
        shadowOf(pay).receiveResult(channel.intent, shadowOf(pingpp).getResultCode(), shadowOf(pingpp).getResultIntent());
        idle();
        assertEquals("支付失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A charges row keyed by the application's id must exist with payType 206, while isPay
        // stays 10 and the shop balance stays 500.
        Map<String, Object> charge = store().first("charges", "order_no", a.get("id"));
        assertEquals(206, ((Number) charge.get("payType")).intValue());
        assertEquals(10, ((Number) a.get("isPay")).intValue());
        assertEquals(500.0, ((Number) store().first("accounts", "userId", user).get("shopBalance")).doubleValue(), 0.001);
    }

    @Test
    public void anAdWithAnUploadedPictureLinkingToGoodsIsPaidWithBeansAndTheShopBalance() throws Exception {
        Map<String, Object> g = shopGoods("广告的椰汁");
        MarketingPromotionActivity hub = Robolectric.buildActivity(MarketingPromotionActivity.class).setup().visible().get();
        ((android.widget.GridView) hub.findViewById(R.id.gridview_menu)).performItemClick(null, 2, 2);
        PublishedADListActivity list = next(hub, PublishedADListActivity.class);
        list.findViewById(R.id.txt_action).performClick();
        PublishADActivity p = next(list, PublishADActivity.class);
        View root = p.getWindow().getDecorView();
        p.findViewById(R.id.llayout_ad_location).performClick();
        waitFor("the positions", () -> withText(root, p.getString(R.string.complete)) != null);
        clickText(root, p.getString(R.string.complete));
        // After the position is confirmed, the charge standard must mention 50.
        assertTrue(((TextView) p.findViewById(R.id.txt_charge_standard)).getText().toString().contains("50"));
        // Camera and storage permissions are granted before the image area is clicked, and after
        // the click the screen must start MatisseActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        p.findViewById(R.id.cvs_ad_image).performClick();
        idle();
        Intent picker = started(p, MatisseActivity.class).intent;
        // An 8 by 8 PNG is written to the cache directory, and its file Uri is handed back as the
        // picker's only selection.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The oss_objects count is taken before the result is delivered, so the wait can see the
        // uploaded picture add an object.
        int objects = store().table("oss_objects").size();
        shadowOf(p).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION,
                new java.util.ArrayList<>(java.util.Collections.singletonList(android.net.Uri.fromFile(picture)))));
        waitFor("the picture uploaded", () -> store().table("oss_objects").size() > objects);
        // llayout_jump_goods is clicked and idled before llayout_select_goods, and the goods
        // picker is then run from the latter.
        p.findViewById(R.id.llayout_jump_goods).performClick();
        idle();
        p.findViewById(R.id.llayout_select_goods).performClick();
        pickGoods(p, "广告的椰汁");
        p.findViewById(R.id.llayout_begin_time).performClick();
        pickDate(1);
        p.findViewById(R.id.llayout_end_time).performClick();
        pickDate(0);
        // beans pay up to the position's 20%
        p.findViewById(R.id.iv_check).performClick();
        idle();
        p.findViewById(R.id.txt_publish).performClick();
        waitFor("the application", () -> !store().where("marketingApplies", "userId", user).isEmpty());
        Map<String, Object> a = store().where("marketingApplies", "userId", user).get(0);
        assertEquals("ad", a.get("kind"));
        assertEquals(String.valueOf(g.get("id")), String.valueOf(a.get("linkUrl")));
        assertTrue(String.valueOf(a.get("imgUrl")).length() > 0);
        forResult(p, OrderPaymentActivity.class, pay -> {
            pay(pay, "店铺余额");
            typePayPassword("123456");
            waitFor("the payment", () -> pay.isFinishing());
        });
        // The 50 of the charge standard is split between two balances: creditBalance falls from
        // 320 to 310, so 10 (20% of 50) is paid in beans, and shopBalance falls from 500 to 460
        // for the other 40.
        assertEquals(20, ((Number) a.get("isPay")).intValue());
        assertEquals(460.0, ((Number) store().first("accounts", "userId", user).get("shopBalance")).doubleValue(), 0.001);
        assertEquals(310.0, ((Number) store().first("accounts", "userId", user).get("creditBalance")).doubleValue(), 0.001);
    }

    // ---- the shop's other pages

    @Test
    public void theMakersTabOfAShopWhoseInfoFailedShowsADialog() {
        // No shops row has the id s-missing, so loading the shop must fail with the 店铺不存在 toast
        // before the tab is tried.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra("shopId", "s-missing").putExtra("comeType", 0).putExtra("shopType", 1);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().visible().get();
        waitFor("the failure", () -> ShadowToast.showedToast("店铺不存在"));
        // the activity's own makers tab (the goods list below has a sort tab of the same id)
        ((View) org.robolectric.util.ReflectionHelpers.getField(shop, "txt_tab2")).performClick();
        // The tab must then show a dialog with the text 店铺详情获取失败,无法操作.
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "店铺详情获取失败,无法操作") != null);
    }

    @Test
    public void aTopCategoryWithoutSubcategoriesCanBeTappedInTheSupplierFilter() {
        String top = "c" + store().nextId();
        // Both top categories have an empty parentId. The first one gets one child and the second
        // none, and clicking the childless one must leave the activity running.
        store().insert("classifies", Store.row("id", top, "name", "有子的大类", "parentId", "", "sort", 1));
        store().insert("classifies", Store.row("id", top + "1", "name", "子类", "parentId", top, "sort", 1));
        store().insert("classifies", Store.row("id", "c" + store().nextId(), "name", "空的大类", "parentId", "", "sort", 2));
        SupplierGoodsManagerActivity a = Robolectric.buildActivity(SupplierGoodsManagerActivity.class).setup().visible().get();
        // txt_right is clicked to bring up the filter whose left list, rv_sort_left, is read next.
        a.findViewById(R.id.txt_right).performClick();
        RecyclerView left = a.findViewById(R.id.rv_sort_left);
        waitFor("the categories", () -> rows(left).stream().anyMatch(t -> t.contains("空的大类")));
        for (int i = 0; i < left.getChildCount(); i++) {
            if (texts(left.getChildAt(i)).contains("空的大类")) left.getChildAt(i).performClick();
        }
        idle();
        assertTrue(!a.isFinishing());
    }

    @Test
    public void anotherGoodsForTheShelvesNeedsItsOwnModelAndAgentPrice() {
        // A shops row with shopType 1 and statusApply success is added for the seller, and each of
        // the two goods gets a single model, 1L and 2L.
        store().insert("shops", Store.row("id", shopId, "userId", user, "shopName", "测试小店", "shopType", 1, "statusApply", "success"));
        for (String[] g : new String[][]{{"上架的椰汁", "1L"}, {"上架的豆奶", "2L"}}) {
            Map<String, Object> goods = shopGoods(g[0]);
            goods.put("attrBase", "规格");
            store().insert("goodsModels", Store.row("id", "m" + store().nextId(), "baseGoodsId", goods.get("id"), "attrValue", g[1], "kg", 1.0, "units", "瓶"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyShelvesActivity.class)
                .putExtra("warehouseId", "w1").putExtra("comeType", ApplyShelvesActivity.COME_TYPE_JOIN);
        ApplyShelvesActivity a = Robolectric.buildActivity(ApplyShelvesActivity.class, intent).setup().visible().get();
        a.findViewById(R.id.llayout_goods).performClick();
        pickGoods(a, "上架的椰汁");
        // A spec is chosen for the first goods and an agent price of 15 is typed; choosing the
        // second goods must then empty the agent field.
        a.findViewById(R.id.txt_type).performClick();
        waitFor("the specs", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1L") != null);
        android.app.Dialog spec = ShadowDialog.getLatestDialog();
        ((View) withText(spec.getWindow().getDecorView(), "1L").getParent()).performClick();
        spec.findViewById(R.id.txt_sure).performClick();
        ((TextView) a.findViewById(R.id.etxt_agent)).setText("15");
        a.findViewById(R.id.llayout_goods).performClick();
        pickGoods(a, "上架的豆奶");
        assertEquals("", ((TextView) a.findViewById(R.id.etxt_agent)).getText().toString());
        // All seven fields are filled for the second goods, leaving its model as the only missing
        // choice, so the action must be refused with the choose-a-model dialog.
        int[] fields = {R.id.etxt_common, R.id.etxt_shop, R.id.etxt_vip, R.id.etxt_agent, R.id.etxt_buy_min, R.id.etxt_buy_max, R.id.etxt_stock};
        String[] values = {"20", "18", "17", "15", "1", "5", "9"};
        for (int i = 0; i < fields.length; i++) ((TextView) a.findViewById(fields[i])).setText(values[i]);
        a.findViewById(R.id.txt_action).performClick();
        // the first goods' model is not sent for the second
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择需要上架的商品型号!") != null);
    }
}
