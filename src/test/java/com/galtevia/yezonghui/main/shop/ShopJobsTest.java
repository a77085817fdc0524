/*
 * Robolectric tests that drive the seller's shop screens end to end against the StubServer through
 * ServerTestBase: goods on and off the shelf, categories, supplier copies, orders and shipping,
 * refunds and cancellations, central warehouses, shop settings, and the open-shop application and
 * fees. Each test seeds rows with store().insert, builds real activities, taps views, and asserts
 * on the rows afterwards, so the server's writes show up as changed row fields. The @Before method
 * gives every test its own signed-in seller with an approved shop and a paid account. Private
 * helpers find views on screen, open the ship screen and courier dialog, and pick a fee period.
 */
package com.galtevia.yezonghui.main.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.address.AddressListActivity;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.main.shop.goods_manage.CreateOrEditGoodsActivity;
import com.galtevia.yezonghui.main.shop.goods_manage.GoodsManageActivity;
import com.galtevia.yezonghui.main.shop.open_shop.ApplyOpenShopActivity;
import com.galtevia.yezonghui.main.shop.open_shop.ApplyOpenShopProgressActivity;
import com.galtevia.yezonghui.main.shop.open_shop.PayServerMoneyActivity;
import com.pingplusplus.android.PaymentActivity;
import com.zhihu.matisse.ui.MatisseActivity;
import com.galtevia.yezonghui.main.shop.open_shop.ShopSettingActivity;
import com.galtevia.yezonghui.main.shop.property_manage.ShopFundsTest;
import com.galtevia.yezonghui.main.mine.order.OrderDetailActivity;
import com.galtevia.yezonghui.main.shop.order_manager.DeliverGoodsActivity;
import com.galtevia.yezonghui.main.shop.order_manager.OrderDetailSellerActivity;
import com.galtevia.yezonghui.main.shop.order_manager.OrderManagerActivity;
import com.galtevia.yezonghui.main.mine.order.SearchOrderActivity;
import com.galtevia.yezonghui.support.EditParagraphActivity;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.main.shop.order_manager.RefuseRefundActivity;
import com.galtevia.yezonghui.main.shop.supplier.SupplierGoodsManagerActivity;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.main.shop.refund_sale_after_seller.RefundSaleAfterSellerActivity;
import com.galtevia.yezonghui.main.shop.refund_sale_after_seller.RefundTraceSellerActivity;
import com.galtevia.yezonghui.main.shop.refund_sale_after_seller.ReturnAddressActivity;
import com.galtevia.yezonghui.main.shop.warehouse.WarehouseActivity;
import com.galtevia.yezonghui.main.shop.warehouse.WarehouseAgreementActivity;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/** The seller's shop (part A): goods, orders, refunds, central warehouses, opening a shop. */
public class ShopJobsTest extends ServerTestBase {

    /**
     * The seller's user row from addUser; tests read its id to find the seller's account and
     * payOrders rows, and some tests change fields on it before signing in again.
     */
    private Map<String, Object> seller;
    /**
     * The shop's id as a string, since rows store ids in varying types and the tests compare
     * through String.valueOf; it also prefixes order numbers so each test's orders are its own.
     */
    private String shopId;

    /**
     * Runs before each test: builds a fresh seller, shop, default category and account, signs in,
     * then loads the shop home data into the app's static field, so every test starts from one
     * approved, paid shop.
     */
    @Before
    public void openShopAndSignIn() throws Exception {
        // Uses a fresh id from the store so phones never repeat across tests; with nextId 42 the
        // format gives "137" followed by "00000042".
        String phone = String.format("137%08d", store().nextId());
        seller = addUser(phone, "abc123");
        // isCheck 2 is the same value the verified-user test sets before its progress screen shows
        // "(已认证)"; payPassword "123456" is the one the refund and renewal tests type as the right
        // password.
        seller.put("isCheck", 2);
        seller.put("payPassword", "123456");
        // an approved shop whose fee and bond are paid
        Map<String, Object> shop = store().insert("shops", row("userId", seller.get("id"), "shopName", "测试小店" + seller.get("id"),
                "shopType", 1, "statusApply", "success", "logo", "logo.png", "phone", "13700000000", "frozen", false));
        // Kept as a string and also put on the seller row, so the seller row and the shop row
        // point at each other.
        shopId = String.valueOf(shop.get("id"));
        seller.put("shopId", shopId);
        // The shop's one starting category; the group reload test counts it, expecting 2 groups
        // after adding "水果" and 3 after "蔬菜".
        store().insert("shopGroups", row("shopId", shopId, "name", "默认分类", "sortNum", 0));
        // The far-off joinEndTime and the depositBalance make the fee and bond count as paid;
        // tests that need an unpaid shop remove this row, and the renewal test expects one more
        // year added to this end time.
        store().insert("accounts", row("userId", seller.get("id"), "joinEndTime", "2099-01-01 00:00:00",
                "depositBalance", 5000.0, "shopBalance", 0.0, "balance", 0.0));
        login(phone, "abc123");
        // Called synchronously with execute() on the test thread, so the response is there before
        // the assertions below.
        ShopHomeDataResponse home = ApiRetrofit.create(ShopService.class).getShopHomeData().execute().body();
        // The shop's paths carry no user parameter: they need ApiRetrofit to send the signed-in
        // user (the "token" header the stand-in server reads). Until it does, these tests skip.
        assertTrue("ApiRetrofit sends no signed-in user (token header)", home != null && home.status == StubServer.OK);
        // Set before any activity is built, so every screen created later in a test sees this
        // shop's data.
        YZHApp.sShopData = home.getData();
        assertEquals("success", YZHApp.sShopData.getStatus());
    }

    /**
     * Inserts one goods row with a single model row linked by baseGoodsId; status 40 puts it on
     * the shelf and -1 takes it off, as the shelf tests use them. The rename test counts these
     * model rows to check that saving adds none.
     */
    private Map<String, Object> addGoods(String name, int status) {
        Map<String, Object> g = store().insert("goods", row("shopId", shopId, "shopType", 1, "goodsName", name, "goodsImg", "g.png",
                "priceCommon", 12.0, "priceShop", 10.0, "priceVip", 9.0, "priceAgent", 8.0, "stock", 20, "sales", 3,
                "goodsStatus", status, "ownerGoods", 0, "syncType", 0, "deleted", 0, "createTime", "2024-05-01 10:00:00"));
        store().insert("goodsModels", row("baseGoodsId", g.get("id"), "attrValue", "500g", "priceCommon", 12.0, "priceShop", 10.0,
                "priceVip", 9.0, "priceAgent", 8.0, "stock", 20, "buyMin", 1, "buyMax", 10));
        return g;
    }

    /**
     * Takes an on-shelf goods item down through its first row action and the confirm dialog, then
     * checks the row's status became -1.
     */
    @Test
    public void sellerTakesGoodsOffTheShelf() {
        Map<String, Object> goods = addGoods("红富士苹果", 40);
        GoodsManageActivity activity = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerview);
        // The row can exist before its action view is bound, so the test waits for the action
        // itself, not just a child count.
        waitFor("the goods on shelf", () -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.llayout_action_1) != null);
        View row = rv.getChildAt(0);
        assertEquals("红富士苹果", ((android.widget.TextView) row.findViewById(R.id.txt_goods_name)).getText().toString());
        row.findViewById(R.id.llayout_action_1).performClick();
        idle();
        // The tap opens a confirm dialog; idle() lets it show before
        // ShadowDialog.getLatestDialog() returns it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comfirm).performClick();
        // Read on the row map that insert returned, so the test sees the server's change to
        // goodsStatus without fetching again.
        waitFor("the goods taken down", () -> Integer.valueOf(-1).equals(goods.get("goodsStatus")));
    }

    /**
     * Puts an off-shelf item back up from the second tab and checks the on-shelf tab then lists
     * it.
     */
    @Test
    public void goodsPutBackUpShowInTheOnShelfList() {
        addGoods("红富士苹果", -1);
        GoodsManageActivity activity = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        // The screen must settle before the radio button switch, or the tab's list may not be
        // built yet.
        idle();
        ((android.widget.RadioButton) activity.findViewById(R.id.rbtn_2)).setChecked(true);
        idle();
        // findShown is needed because each tab keeps its own list with the same id; findViewById
        // could return a hidden one.
        RecyclerView down = findShown(activity.getWindow().getDecorView(), R.id.recyclerview);
        waitFor("the goods taken down", () -> down.getChildCount() > 0 && down.getChildAt(0).findViewById(R.id.llayout_action_2) != null);
        down.getChildAt(0).findViewById(R.id.llayout_action_2).performClick();
        idle();
        ((android.widget.RadioButton) activity.findViewById(R.id.rbtn_1)).setChecked(true);
        idle();
        // Looked up again after switching back, since the list on screen now belongs to the first
        // tab.
        RecyclerView up = findShown(activity.getWindow().getDecorView(), R.id.recyclerview);
        waitFor("the goods on shelf", () -> up.getChildCount() > 0 && up.getChildAt(0).findViewById(R.id.txt_goods_name) != null);
    }

    /**
     * A return request (refundType 2) is agreed from the seller's refund trace: the return address
     * screen opens for a result, and its result with an address and an explanation moves the
     * refund on.
     */
    @Test
    public void sellerAgreesToTakeGoodsBackToTheChosenAddress() {
        Map<String, Object> buyer = addUser(String.format("136%08d", store().nextId()), "abc123");
        // The order number is the refund's link to its order; prefixing the shop id keeps it apart
        // from other tests' orders.
        store().insert("orders", row("orderNo", "R" + shopId, "userId", buyer.get("id"), "shopId", shopId, "orderStatus", 30,
                "totalMoney", 24.0, "goodsMoney", 24.0));
        Map<String, Object> refund = store().insert("refunds", row("orderNo", "R" + shopId, "userId", buyer.get("id"),
                "userName", buyer.get("nickName"), "shopId", shopId, "goodsName", "红富士苹果", "attrValue", "500g", "price", 12.0,
                "goodsNum", 2, "refundMoney", 24.0, "refundType", 2, "refundStatus", 10, "refundReason", "不想要了",
                "updateTime", "2024-05-02 10:00:00"));
        // The trace screen lists log rows per refund, so one log entry at status 10 gives it a
        // step to show.
        store().insert("refundLogs", row("orderRefundId", refund.get("id"), "refundStatus", 10, "refundType", 2,
                "refundMoney", 24.0, "refundReason", "不想要了", "createTime", "2024-05-02 10:00:00"));

        // the refund list shows the request; a tap opens its trace
        RefundSaleAfterSellerActivity list = Robolectric.buildActivity(RefundSaleAfterSellerActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_refund_sale_after);
        waitFor("the refund request", () -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_name) != null);
        // Tapping the list row starts the trace with an intent; that same intent is used to build
        // the trace activity below.
        rv.getChildAt(0).performClick();
        Intent traceIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(RefundTraceSellerActivity.class.getName(), traceIntent.getComponent().getClassName());

        // the latest step offers "同意退货", which asks for the return address first
        RefundTraceSellerActivity trace = Robolectric.buildActivity(RefundTraceSellerActivity.class, traceIntent).setup().get();
        RecyclerView steps = trace.findViewById(R.id.rv_refund_trace);
        waitFor("the refund trace", () -> steps.getChildCount() > 0
                && steps.getChildAt(0).findViewById(R.id.tv_agree_refund).getVisibility() == View.VISIBLE);
        steps.getChildAt(0).findViewById(R.id.tv_agree_refund).performClick();
        ShadowActivity shadow = shadowOf(trace);
        // Started for a result, so the address comes back through receiveResult rather than a new
        // activity.
        Intent addressIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ReturnAddressActivity.class.getName(), addressIntent.getComponent().getClassName());

        ShippingAddressBean address = new ShippingAddressBean();
        address.setId("a1");
        address.setName("张三");
        address.setPhone("13700000000");
        address.setFullAreaName("浙江省杭州市");
        address.setAddress("文三路1号");
        // Shaped like the result the address screen returns: the chosen address under the select
        // key plus the seller's explanation text.
        Intent chosen = new Intent().putExtra(AddressListActivity.KEY_ADDRESS_SELECT, address).putExtra("refund_explain", "请寄回");
        // Delivers the result by hand as if the address screen had finished with RESULT_OK.
        shadow.receiveResult(addressIntent, Activity.RESULT_OK, chosen);
        waitFor("the return agreed", () -> shadow.getResultCode() == Activity.RESULT_OK);
        // 23 is the status the agreed return must reach from the starting 10, and the stored
        // address must carry the chosen street.
        assertEquals(23, refund.get("refundStatus"));
        assertTrue(String.valueOf(refund.get("refundAddress")).contains("文三路1号"));
    }

    /**
     * A money-only refund (refundType 1) is agreed after the pay password: a wrong password leaves
     * the refund at 10, and the right one sets it to 50 and credits the buyer.
     */
    @Test
    public void sellerAgreesToARefundWithThePayPassword() {
        Map<String, Object> buyer = addUser(String.format("136%08d", store().nextId()), "abc123");
        store().insert("orders", row("orderNo", "P" + shopId, "userId", buyer.get("id"), "shopId", shopId, "orderStatus", 30,
                "totalMoney", 24.0, "goodsMoney", 24.0));
        Map<String, Object> refund = store().insert("refunds", row("orderNo", "P" + shopId, "userId", buyer.get("id"),
                "userName", buyer.get("nickName"), "shopId", shopId, "goodsName", "红富士苹果", "attrValue", "500g", "price", 12.0,
                "goodsNum", 2, "refundMoney", 24.0, "refundType", 1, "refundStatus", 10, "refundReason", "不想要了",
                "updateTime", "2024-05-02 10:00:00"));
        store().insert("refundLogs", row("orderRefundId", refund.get("id"), "refundStatus", 10, "refundType", 1,
                "refundMoney", 24.0, "refundReason", "不想要了", "createTime", "2024-05-02 10:00:00"));
        RefundSaleAfterSellerActivity list = Robolectric.buildActivity(RefundSaleAfterSellerActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_refund_sale_after);
        waitFor("the refund request", () -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_name) != null);
        rv.getChildAt(0).performClick();
        RefundTraceSellerActivity trace = Robolectric.buildActivity(RefundTraceSellerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView steps = trace.findViewById(R.id.rv_refund_trace);
        waitFor("the refund trace", () -> steps.getChildCount() > 0
                && steps.getChildAt(0).findViewById(R.id.tv_agree_refund).getVisibility() == View.VISIBLE);
        // "同意退款" asks for the pay password: a wrong one refuses, the right one agrees
        steps.getChildAt(0).findViewById(R.id.tv_agree_refund).performClick();
        idle();
        // Setting the text is what submits here; no confirm button is tapped, so the dialog acts
        // on the typed password.
        firstEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("654321");
        waitFor("the refusal", () -> "同意退款失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The failed attempt must leave the refund at its starting status 10.
        assertEquals(10, refund.get("refundStatus"));
        steps.getChildAt(0).findViewById(R.id.tv_agree_refund).performClick();
        idle();
        firstEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("123456");
        // The second tap opens a new dialog; ShadowDialog.getLatestDialog() returns that one, not
        // the first.
        waitFor("the refund agreed", () -> Integer.valueOf(50).equals(refund.get("refundStatus")));
        // The buyer's balance gains exactly the refund money, 24.0, compared with a small
        // tolerance for doubles.
        assertEquals(24.0, ((Number) store().first("accounts", "userId", buyer.get("id")).get("balance")).doubleValue(), 1e-9);
    }

    /**
     * Three orders with different statuses fill the "all" list; the newest shows the
     * received-order actions, and a search for a word of one goods name leaves just that order.
     */
    @Test
    public void sellerListsItsOrdersThenSearchesOne() {
        Map<String, Object> buyer = addUser(String.format("136%08d", store().nextId()), "abc123");
        String[] goods = {"红富士苹果", "海南椰子", "芒果干"};
        // Order i gets status 20 + 10 * i, so 20, 30 and 40, and a creation day of i + 1, so the
        // last one is the newest and shows first.
        for (int i = 0; i < 3; i++) {
            store().insert("orders", row("orderNo", "L" + i + shopId, "userId", buyer.get("id"), "shopId", shopId, "shopType", 1,
                    "orderStatus", 20 + 10 * i, "buyerName", "王五", "totalMoney", 24.0, "goodsMoney", 24.0,
                    "createTime", "2026-01-0" + (i + 1) + " 10:00:00",
                    "orderGoods", new java.util.ArrayList<>(java.util.Arrays.asList(row("orderInfoId", "oi-L" + i + shopId,
                            "goodsName", goods[i], "attrValue", "500g", "goodsNum", 2, "goodsPrice", 12.0, "paid", 24.0, "refundStatus", 0)))));
        }
        // A bare host activity only gives actionStart a context; the intent it starts is taken
        // from its shadow to build the real screen.
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        OrderManagerActivity.actionStart(shop, OrderUtil.OrderTypeEnum.ALL);
        OrderManagerActivity manager = Robolectric.buildActivity(OrderManagerActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        // Counts the adapter's items, not child views, since all three may not be laid out yet.
        waitFor("the three orders", () -> ((RecyclerView) findShown(manager.getWindow().getDecorView(), R.id.recyclerview)).getAdapter().getItemCount() == 3);
        // newest first: the received order offers 提醒评价 and 删除订单
        View first = ((RecyclerView) findShown(manager.getWindow().getDecorView(), R.id.recyclerview)).getChildAt(0);
        // The first row is order 2, status 40: remind-evaluation and delete show, ship does not.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_remind_evaluation).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_delete_order).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_deliver_goods).getVisibility());

        // The right icon opens the search screen; the intent it starts is built into the search
        // activity.
        manager.findViewById(R.id.iv_right).performClick();
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("椰子");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView found = findShown(search.getWindow().getDecorView(), R.id.recyclerview);
        // Only the order whose goods name holds "椰子" matches; it is order 1, status 30, which
        // offers remind-receipt.
        waitFor("the one match", () -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1);
        assertEquals("海南椰子", ((android.widget.TextView) found.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, found.getChildAt(0).findViewById(R.id.tv_remind_receipt).getVisibility());
    }

    /**
     * Edit mode on the done tab is turned on, the seller goes to another tab and back, turns edit
     * on again, selects the order and deletes it; the order row must then be marked shopDeleted.
     */
    @Test
    public void sellerDeletesAnOrderAfterComingBackToTheTab() {
        Map<String, Object> buyer = addUser(String.format("136%08d", store().nextId()), "abc123");
        Map<String, Object> order = store().insert("orders", row("orderNo", "F" + shopId, "userId", buyer.get("id"), "shopId", shopId,
                "shopType", 1, "orderStatus", 50, "buyerName", "王五", "totalMoney", 24.0, "goodsMoney", 24.0, "createTime", "2026-01-01 10:00:00",
                "orderGoods", new java.util.ArrayList<>(java.util.Arrays.asList(row("orderInfoId", "oi-F" + shopId,
                        "goodsName", "红富士苹果", "attrValue", "500g", "goodsNum", 2, "goodsPrice", 12.0, "paid", 24.0, "refundStatus", 0)))));
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        OrderManagerActivity.actionStart(shop, OrderUtil.OrderTypeEnum.DONE);
        OrderManagerActivity manager = Robolectric.buildActivity(OrderManagerActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        // A supplier rather than a fixed view, because the done tab's fragment is found again each
        // time; get() on the filtered stream throws if no fragment has the DONE type.
        java.util.function.Supplier<RecyclerView> done = () -> manager.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((com.galtevia.yezonghui.main.shop.order_manager.OrderFragment) f).getORDERType() == OrderUtil.OrderTypeEnum.DONE)
                .findFirst().get().getView().findViewById(R.id.recyclerview);
        waitFor("the done order", () -> done.get().getChildCount() == 1);
        // 编辑 on the done tab, then over to 全部 and back: the tab starts out of edit mode again
        manager.findViewById(R.id.txt_right).performClick();
        // Lets the edit toggle finish before the tabs change.
        idle();
        android.support.design.widget.TabLayout tabs = manager.findViewById(R.id.tablayout);
        // Tab 0 is the "all" tab the check leaves the done tab for.
        tabs.getTabAt(0).select();
        idle();
        // Tab 5 is the done tab the test returns to.
        tabs.getTabAt(5).select();
        idle();
        // Edit is turned on again; the checkbox below must show with it.
        manager.findViewById(R.id.txt_right).performClick();
        idle();
        View check = done.get().getChildAt(0).findViewById(R.id.cbox_select_order);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        idle();
        // After one checkbox the delete button's label carries the count 1.
        assertEquals("删除(1)", text(manager, R.id.tv_delete));
        manager.findViewById(R.id.tv_delete).performClick();
        // shopDeleted is a flag on the order row, so the row remains in the store.
        waitFor("the order deleted", () -> Boolean.TRUE.equals(order.get("shopDeleted")));
    }

    /**
     * Two paid orders both asked to be cancelled: the first is agreed, which refunds the buyer;
     * the second is refused with a reason typed on a separate screen, which returns it to status
     * 20.
     */
    @Test
    public void sellerAnswersBuyersCancellations() {
        Map<String, Object> buyer = addUser(String.format("136%08d", store().nextId()), "abc123");
        Map<String, Object> agreed = cancelRequested(buyer, "A" + shopId);
        Map<String, Object> refused = cancelRequested(buyer, "B" + shopId);
        // 48.0 is the two orders' 24.0 each, so agreeing to one must leave 24.0 pending.
        store().first("accounts", "userId", seller.get("id")).put("sellPending", 48.0);

        OrderDetailSellerActivity first = Robolectric.buildActivity(OrderDetailSellerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailSellerActivity.class).putExtra("orderNo", "A" + shopId)).setup().get();
        waitFor("the agree button", () -> first.findViewById(R.id.tv_agree_cancle).getVisibility() == View.VISIBLE
                && text(first, R.id.tv_receiver_name).contains("王五"));
        first.findViewById(R.id.tv_agree_cancle).performClick();
        // 401 is the status the agreed cancellation must reach from 21.
        waitFor("the order refunded", () -> Integer.valueOf(401).equals(agreed.get("orderStatus")));
        assertEquals(24.0, ((Number) store().first("accounts", "userId", buyer.get("id")).get("balance")).doubleValue(), 1e-9);
        // The pending sale money drops by the order's 24.0, from 48.0 to 24.0, while the buyer's
        // balance gains the same 24.0.
        assertEquals(24.0, ((Number) store().first("accounts", "userId", seller.get("id")).get("sellPending")).doubleValue(), 1e-9);

        OrderDetailSellerActivity second = Robolectric.buildActivity(OrderDetailSellerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailSellerActivity.class).putExtra("orderNo", "B" + shopId)).setup().get();
        waitFor("the refuse button", () -> second.findViewById(R.id.tv_refuse_cancle).getVisibility() == View.VISIBLE
                && text(second, R.id.tv_receiver_name).contains("王五"));
        second.findViewById(R.id.tv_refuse_cancle).performClick();
        // The refuse button opens the reason screen for a result; its intent is built into that
        // screen here.
        ShadowActivity.IntentForResult toReason = shadowOf(second).getNextStartedActivityForResult();
        EditParagraphActivity reason = Robolectric.buildActivity(EditParagraphActivity.class, toReason.intent).setup().get();
        ((android.widget.EditText) reason.findViewById(R.id.deet_content)).setText("已经打包发出");
        reason.findViewById(R.id.tv_confirm).performClick();
        // The reason screen's own result code and intent are passed back by hand to the detail
        // screen.
        shadowOf(second).receiveResult(toReason.intent, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        // Refusing puts the order back to status 20 and stores the typed text as its reason.
        waitFor("the cancellation refused", () -> Integer.valueOf(20).equals(refused.get("orderStatus")));
        assertEquals("已经打包发出", refused.get("reason"));
        // The detail screen closes itself once the refusal is stored.
        waitFor("the detail closed", second::isFinishing);
    }

    /**
     * An order shipped with a courier name, a phone and a waybill photo but no tracking number
     * shows "company:phone" in its detail.
     */
    @Test
    public void sellerSeesAShipmentWithOnlyAWaybillPhoto() {
        Map<String, Object> buyer = addUser(String.format("136%08d", store().nextId()), "abc123");
        // Reuses the cancelled-order helper for its full order row, then sets status 20 so the
        // order is no longer awaiting cancellation.
        cancelRequested(buyer, "W" + shopId).put("orderStatus", 20);
        // shipped by hand: company, phone and a waybill photo, no tracking number
        store().insert("shipments", row("orderId", "W" + shopId, "expressCompany", "顺丰速运", "expressTel", "95338",
                "expressImg", "waybill.png", "createTime", "2026-01-02 09:00:00"));
        OrderDetailSellerActivity detail = Robolectric.buildActivity(OrderDetailSellerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailSellerActivity.class).putExtra("orderNo", "W" + shopId)).setup().get();
        // The text joins the courier name and phone with a colon, so this row must read
        // "顺丰速运:95338".
        waitFor("the express info", () -> "顺丰速运:95338".equals(text(detail, R.id.tv_des)));
    }

    /** A paid order of this shop whose buyer asked to cancel it (status 21). */
    private Map<String, Object> cancelRequested(Map<String, Object> buyer, String no) {
        // Carries the receiver, money and goods fields the seller detail screen shows; the tests
        // wait for the receiver name "王五" to know the order arrived.
        return store().insert("orders", row("orderNo", no, "userId", buyer.get("id"), "shopId", shopId, "shopType", 1, "orderStatus", 21,
                "sellerName", "测试小店", "totalMoney", 24.0, "goodsMoney", 24.0, "couponMoney", 0.0, "taxMoney", 0.0, "distributionMoney", 0.0,
                "receipName", "王五", "receipPhone", "13600000000", "receipAddress", "杭州市文三路3号",
                "createTime", "2026-01-01 10:00:00", "payTime", "2026-01-01 10:05:00",
                "orderGoods", new java.util.ArrayList<>(java.util.Arrays.asList(row("orderInfoId", "oi-" + no, "goodsName", "红富士苹果",
                        "attrValue", "500g", "goodsNum", 2, "goodsPrice", 12.0, "paid", 24.0, "refundStatus", 0)))));
    }

    /**
     * From the not-joined tab the seller applies to a central warehouse through its agreement,
     * which must store a join row for this shop and close.
     */
    @Test
    public void sellerAppliesToJoinACentralWarehouse() {
        // shopType 2 with an approved status is what the warehouse lists as a central warehouse
        // here.
        Map<String, Object> center = store().insert("shops", row("shopName", "华东中心仓", "shopType", 2, "address", "杭州仓储路8号",
                "logo", "c.png", "statusApply", "success"));
        WarehouseActivity warehouses = Robolectric.buildActivity(WarehouseActivity.class).setup().get();
        android.support.design.widget.TabLayout tabs = warehouses.findViewById(R.id.tablayout);
        // Tab 2 holds the warehouses the shop has not joined.
        tabs.getTabAt(2).select();
        idle();
        // the "not joined" list offers 申请加入, which opens the agreement
        RecyclerView rv = findShown(warehouses.getWindow().getDecorView(), R.id.recyclerview);
        waitFor("the warehouses not joined", () -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.txt_warehouse_name) != null);
        rv.getChildAt(0).findViewById(R.id.txt_action).performClick();
        Intent agreementIntent = shadowOf(warehouses).getNextStartedActivity();
        assertEquals(WarehouseAgreementActivity.class.getName(), agreementIntent.getComponent().getClassName());

        WarehouseAgreementActivity agreement = Robolectric.buildActivity(WarehouseAgreementActivity.class, agreementIntent).setup().get();
        agreement.findViewById(R.id.txt_apply_join).performClick();
        // Waits on the stored join row, since applying is an asynchronous request.
        waitFor("the application stored", () -> !store().where("centerJoins", "centerId", center.get("id")).isEmpty());
        assertEquals(shopId, String.valueOf(store().first("centerJoins", "centerId", center.get("id")).get("shopId")));
        waitFor("the agreement closed", agreement::isFinishing);
    }

    /**
     * With the application set to pending and the account removed, each progress step shows what
     * is still to do: verified, under review, fee to pay, bond to pay.
     */
    @Test
    public void progressShowsWhatIsLeftBeforeTheShopOpens() {
        // the application waits for review and nothing is paid yet
        store().first("shops", "id", shopId).put("statusApply", "pending");
        // Removing the account row is what makes the fee and the bond show as unpaid.
        store().remove("accounts", a -> String.valueOf(a.get("userId")).equals(String.valueOf(seller.get("id"))));
        ApplyOpenShopProgressActivity progress = Robolectric.buildActivity(ApplyOpenShopProgressActivity.class).setup().get();
        android.widget.TextView apply = progress.findViewById(R.id.txt_apply_open_shop_status);
        waitFor("the status", () -> apply.getText().length() > 0);
        // The verification step reads the seller's isCheck 2 set in setup.
        assertEquals("(已认证)", text(progress, R.id.txt_auth_enterprise_status));
        assertEquals("(审核中)", text(progress, R.id.txt_apply_open_shop_status));
        assertEquals("(去缴费)", text(progress, R.id.txt_pay_skill_monery_status));
        assertEquals("(去缴纳)", text(progress, R.id.txt_pay_refund_monery_status));
    }

    /**
     * A second user signs in, opens the seller's shop page and collects it, which must store one
     * collection row for that user and shop.
     */
    @Test
    public void buyerVisitsAndCollectsTheShop() throws Exception {
        addGoods("红富士苹果", 40);
        String phone = String.format("135%08d", store().nextId());
        Map<String, Object> buyer = addUser(phone, "abc123");
        login(phone, "abc123");
        // comeType 0 and shopType 1 are the extras this page is opened with here; shopType 1
        // matches the seller's shop.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra("shopId", shopId).putExtra("comeType", 0).putExtra("shopType", 1);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        waitFor("the shop's name", () -> text(shop, R.id.txt_shop_name).startsWith("测试小店"));
        // The mark view is the collect control; the row check below matches shop and user by
        // string.
        shop.findViewById(R.id.txt_shop_mark).performClick();
        waitFor("the shop collected", () -> !store().where("shopCollections", c -> String.valueOf(c.get("shopId")).equals(shopId)
                && String.valueOf(c.get("userId")).equals(String.valueOf(buyer.get("id")))).isEmpty());
    }

    /**
     * An order paid now makes today's sales 35.5, and the home menu's goods and warehouse entries
     * open their screens.
     */
    @Test
    public void shopHomeShowsSalesAndOpensItsMenu() {
        // payTime is formatted from the current time so the order falls on today.
        store().insert("orders", row("orderNo", "H" + shopId, "userId", "someone", "shopId", shopId, "orderStatus", 20,
                "totalMoney", 35.5, "payTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        android.support.v7.app.AppCompatActivity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before the test waits on them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShopFragment.newInstance()).commitNow();
        waitFor("today's sales", () -> text(host, R.id.txt_today_in).contains("35.5"));
        android.widget.GridView menu = host.findViewById(R.id.gridview_menu);
        // The menu items are found by title, so the test does not depend on their order in the
        // grid.
        int goodsManage = -1, warehouse = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            String title = ((com.galtevia.yezonghui.main.shop.bean.ShopMenuBean) menu.getAdapter().getItem(i)).getTitle();
            if ("商品管理".equals(title)) goodsManage = i;
            if ("中心仓".equals(title)) warehouse = i;
        }
        // Position and id are both the index; no view is passed since the grid's click handler is
        // given the position.
        menu.performItemClick(null, goodsManage, goodsManage);
        assertEquals(GoodsManageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, warehouse, warehouse);
        assertEquals(WarehouseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Adding the category "水果" twice must leave only one such group for this shop.
     */
    @Test
    public void aCategoryNameIsAddedOnlyOnce() {
        addGoods("红富士苹果", 40);
        GoodsManageActivity activity = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        ((android.widget.RadioButton) activity.findViewById(R.id.rbtn_3)).setChecked(true);
        idle();
        // Two rounds enter the same name; the second must not store a duplicate.
        for (int round = 0; round < 2; round++) {
            findShown(activity.getWindow().getDecorView(), R.id.llayout_tab1).performClick();
            idle();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((android.widget.EditText) dialog.findViewById(R.id.etxt_content)).setText("水果");
            dialog.findViewById(R.id.btn_comfirm).performClick();
            // The first round stores the group; in the second round it is already there, so this
            // passes at once.
            waitFor("the category saved", () -> !store().where("shopGroups", "name", "水果").isEmpty());
            // Ten idle passes give the second save time to land before the count is taken.
            for (int i = 0; i < 10; i++) idle();
        }
        // Exactly one group named "水果" may belong to this shop after both rounds.
        assertEquals(1, store().where("shopGroups", g -> "水果".equals(g.get("name")) && shopId.equals(String.valueOf(g.get("shopId")))).size());
    }

    /**
     * A refusal with a reason but no evidence photos must not go through: the screen stays open
     * and the refund stays at 10.
     */
    @Test
    public void aRefundIsNotRefusedWithoutEvidence() {
        Map<String, Object> refund = store().insert("refunds", row("orderNo", "E" + shopId, "userId", "someone", "shopId", shopId,
                "refundType", 1, "refundStatus", 10, "refundMoney", 5.0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefuseRefundActivity.class)
                .putExtra(RefuseRefundActivity.REFUND_ID, String.valueOf(refund.get("id")));
        RefuseRefundActivity refuse = Robolectric.buildActivity(RefuseRefundActivity.class, intent).setup().get();
        ((android.widget.EditText) refuse.findViewById(R.id.deet_content)).setText("商品已影响二次销售");
        refuse.findViewById(R.id.tv_refuse_refund).performClick();
        // Ten idle passes let any request finish before the screen and the row are checked.
        for (int i = 0; i < 10; i++) idle();
        // Still open means the refusal was not sent, since the screen closes on success.
        assertTrue(!refuse.isFinishing());
        assertEquals(10, refund.get("refundStatus"));
    }

    /**
     * Turning invoicing on with percentages must store isBill 1, the rates as fractions, and keep
     * the shop's region code.
     */
    @Test
    public void sellerTurnsOnInvoicingWithTaxRates() {
        Map<String, Object> shop = store().first("shops", "id", shopId);
        // The shop gets an industry, region and background first so the settings screen loads
        // complete data.
        shop.putAll(row("industryType", 2, "regionCode", "330100", "cityName", "杭州市", "address", "文三路1号",
                "backgroundUrl", "bg1.png", "isBill", 0));
        ShopSettingActivity settings = Robolectric.buildActivity(ShopSettingActivity.class).setup().get();
        waitFor("the shop's data and industry", () -> text(settings, R.id.txt_shop_name).startsWith("测试小店")
                && !text(settings, R.id.txt_shop_industry).isEmpty());
        ((android.widget.ToggleButton) settings.findViewById(R.id.tbtn_tax)).setChecked(true);
        ((android.widget.EditText) settings.findViewById(R.id.et_other_rate)).setText("6");
        ((android.widget.EditText) settings.findViewById(R.id.et_brand_warehouse_tax)).setText("3");
        // Saving closes the screen on success, which the next line waits for.
        settings.findViewById(R.id.txt_save).performClick();
        waitFor("the settings saved", settings::isFinishing);
        assertEquals(1, shop.get("isBill"));
        // The typed "6" is stored as 6 / 100 = 0.06, and "3" as 0.03.
        assertEquals(0.06, (Double) shop.get("taxRate"), 1e-9);
        assertEquals(0.03, (Double) shop.get("agentTaxRate"), 1e-9);
        // The region is sent back unchanged, so saving other settings does not lose it.
        assertEquals("330100", shop.get("regionCode"));
    }

    /**
     * With a goods id that has no row, the goods details row must start no activity.
     */
    @Test
    public void aGoodsItemThatFailedToLoadOpensNoDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrEditGoodsActivity.class)
                .putExtra("shopId", shopId).putExtra("goodsId", "gone" + shopId).putExtra("comeType", 1);
        CreateOrEditGoodsActivity edit = Robolectric.buildActivity(CreateOrEditGoodsActivity.class, intent).setup().get();
        idle();
        // The tap goes to the goods info row, which opens a detail screen only when goods data
        // loaded.
        edit.findViewById(R.id.sllrv_goodsinfo).performClick();
        idle();
        // null means no activity was started by the tap.
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
    }

    /**
     * Renaming a goods item saves the new name on the same row and keeps one model row.
     */
    @Test
    public void sellerRenamesAGoodsItem() {
        Map<String, Object> goods = addGoods("红富士苹果", 40);
        // A category id is set so the goods can be saved with a category.
        goods.put("classifyId", "c1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrEditGoodsActivity.class)
                .putExtra("shopId", shopId).putExtra("goodsId", String.valueOf(goods.get("id"))).putExtra("comeType", 1);
        CreateOrEditGoodsActivity edit = Robolectric.buildActivity(CreateOrEditGoodsActivity.class, intent).setup().get();
        // Waits for the name field to show the stored name, which means the goods data loaded.
        waitFor("the goods loaded", () -> text(edit, R.id.etxt_name).equals("红富士苹果"));
        ((android.widget.EditText) edit.findViewById(R.id.etxt_name)).setText("红富士苹果(特级)");
        edit.findViewById(R.id.txt_right).performClick();
        waitFor("the goods saved", edit::isFinishing);
        assertEquals("红富士苹果(特级)", goods.get("goodsName"));
        // The saved goods must still have exactly the one model addGoods made.
        assertEquals(1, store().where("goodsModels", "baseGoodsId", goods.get("id")).size());
    }

    /**
     * The seller ships an order with a waybill number, picks the courier offered for it, and the
     * buyer, signed in afterwards, sees that courier in the order's trace.
     */
    @Test
    public void sellerShipsAnOrderAndTheBuyerSeesItOnItsWay() throws Exception {
        String buyerPhone = String.format("136%08d", store().nextId());
        Map<String, Object> buyer = addUser(buyerPhone, "abc123");
        String no = "D" + shopId;
        // The receiver phone is the buyer's phone; status 20 is the state in which the ship button
        // shows.
        store().insert("orders", row("orderNo", no, "userId", buyer.get("id"), "shopId", shopId, "shopType", 1, "orderStatus", 20,
                "sellerName", "测试小店", "totalMoney", 24.0, "goodsMoney", 24.0, "couponMoney", 0.0, "taxMoney", 0.0, "distributionMoney", 0.0,
                "receipName", "王五", "receipPhone", buyerPhone,
                "receipAddress", "杭州市文三路3号", "createTime", "2026-01-01 10:00:00", "payTime", "2026-01-01 10:05:00",
                "orderGoods", new java.util.ArrayList<>(java.util.Arrays.asList(row("orderInfoId", "oi-" + no, "goodsName", "红富士苹果",
                        "attrValue", "500g", "goodsNum", 2, "goodsPrice", 12.0, "paid", 24.0, "refundStatus", 0)))));
        // openDeliver waits for the order before tapping ship.
        DeliverGoodsActivity deliver = openDeliver(no);
        // a new waybill number: the courier is told from the number's form
        android.app.Dialog couriers = couriersFor(deliver, "SF1234567890123");
        RecyclerView options = couriers.findViewById(R.id.recyclerview);
        idle();
        // The first offered courier is the one matched to the number.
        assertEquals("顺丰速运", ((android.widget.TextView) options.getChildAt(0).findViewById(R.id.txt_content)).getText().toString());
        options.getChildAt(0).performClick();
        couriers.findViewById(R.id.tv_confirm).performClick();
        assertEquals("顺丰速运", text(deliver, R.id.et_express_company_name));
        deliver.findViewById(R.id.tv_confirm_deliver_goods).performClick();
        waitFor("the order shipped", deliver::isFinishing);
        // The shipment row stores the courier's code for the picked name.
        assertEquals("shunfeng", store().first("shipments", "orderNo", no).get("expressCode"));

        // Signing in as the buyer switches the user the next requests are sent for.
        login(buyerPhone, "abc123");
        Intent toOwn = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", no);
        OrderDetailActivity own = Robolectric.buildActivity(OrderDetailActivity.class, toOwn).setup().get();
        // The buyer's own detail screen must show the courier in its trace text.
        waitFor("the trace", () -> text(own, R.id.tv_des).contains("顺丰速运"));
    }

    /** Opens the order's seller detail once the order is there and taps ship. */
    private DeliverGoodsActivity openDeliver(String no) {
        // Built with the order number as its only extra; the screen loads the order itself.
        OrderDetailSellerActivity detail = Robolectric.buildActivity(OrderDetailSellerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailSellerActivity.class).putExtra("orderNo", no)).setup().get();
        // the button is shown by the layout before the order arrives: wait for the order itself
        waitFor("the order to ship", () -> text(detail, R.id.tv_receiver_name).contains("王五")
                && detail.findViewById(R.id.tv_deliver_goods).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_deliver_goods).performClick();
        // Ship is started for a result; its intent is built into the ship screen that is returned.
        return Robolectric.buildActivity(DeliverGoodsActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Enters the waybill number and confirms it; returns the courier choice that opens. */
    private static android.app.Dialog couriersFor(DeliverGoodsActivity deliver, String expressNo) {
        ((android.widget.EditText) deliver.findViewById(R.id.et_express_no)).setText(expressNo);
        // Confirming the number is what opens the courier choice dialog.
        deliver.findViewById(R.id.tv_confirm).performClick();
        // The dialog is accepted only when it shows and has its title view, so an older dialog is
        // not taken.
        waitFor("the couriers", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_des) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * With an unlisted courier a waybill photo is needed; tapping the photo slot asks for
     * permission, and once granted the picker opens.
     */
    @Test
    public void sellerAllowsThePhotoPermissionAndTheWaybillPickerOpens() {
        String no = "P" + shopId;
        // A full order from the helper, set to status 20 so it can be shipped.
        cancelRequested(addUser(String.format("136%08d", store().nextId()), "abc123"), no).put("orderStatus", 20);
        DeliverGoodsActivity deliver = openDeliver(no);
        // a courier not listed ("其他", always last) asks for a waybill photo
        android.app.Dialog couriers = couriersFor(deliver, "12345");
        RecyclerView options = couriers.findViewById(R.id.recyclerview);
        idle();
        // The last row is the one picked, "其他", per the comment above.
        options.getChildAt(options.getChildCount() - 1).performClick();
        couriers.findViewById(R.id.tv_confirm).performClick();
        RecyclerView waybill = deliver.findViewById(R.id.rv_waybill_pictures);
        idle();
        // The first slot of the waybill photo list is the add-photo view.
        waybill.getChildAt(0).findViewById(R.id.img_content).performClick();
        // the system asks, the seller allows: the picker opens
        ShadowActivity.PermissionsRequest asked = shadowOf(deliver).getLastRequestedPermission();
        // Granted in the app's shadow first, so a permission check after the callback passes too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission counts as granted.
        deliver.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The picker is started for a result, which is how the screen gets the chosen photos back.
        assertEquals(MatisseActivity.class.getName(), shadowOf(deliver).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * One supplier goods item is selected and uploaded into the shop: a copy with syncGoodsId set
     * to the source and a copy of its model must appear, and the item moves to the uploaded tab.
     */
    @Test
    public void sellerCopiesSupplierGoodsIntoTheShop() {
        // shopType 7 is the supplier shop type this screen lists goods from.
        Map<String, Object> supplier = store().insert("shops", row("shopName", "源头工厂", "shopType", 7, "statusApply", "success"));
        Map<String, Object> src = store().insert("goods", row("shopId", supplier.get("id"), "shopType", 7, "goodsName", "工厂直供大米",
                "subImg", "r.png", "priceCommon", 50.0, "priceShop", 40.0, "priceVip", 45.0, "priceAgent", 38.0, "stock", 100,
                "goodsStatus", 40, "deleted", 0, "createTime", "2024-05-01 10:00:00"));
        store().insert("goodsModels", row("baseGoodsId", src.get("id"), "attrValue", "10kg", "priceCommon", 50.0, "stock", 100));
        SupplierGoodsManagerActivity manager = Robolectric.buildActivity(SupplierGoodsManagerActivity.class).setup().get();
        RecyclerView rv = findShown(manager.getWindow().getDecorView(), R.id.recyclerview);
        waitFor("the goods not uploaded", () -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.cbox_select_goods) != null);
        rv.getChildAt(0).findViewById(R.id.cbox_select_goods).performClick();
        findShown(manager.getWindow().getDecorView(), R.id.tv_submit).performClick();
        idle();
        // The submit tap opens a confirm dialog; its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // The copy is found by the seller's shop id and the source id it was synced from.
        waitFor("the goods copied", () -> !store().where("goods", g -> shopId.equals(String.valueOf(g.get("shopId")))
                && String.valueOf(src.get("id")).equals(String.valueOf(g.get("syncGoodsId")))).isEmpty());
        // Exactly one "10kg" model is not on the source, so the copy got its own model.
        assertEquals(1, store().where("goodsModels", m -> "10kg".equals(m.get("attrValue"))
                && !String.valueOf(src.get("id")).equals(String.valueOf(m.get("baseGoodsId")))).size());
        // the copy now counts as uploaded
        waitFor("the list emptied", () -> rv.getChildCount() == 0 || rv.getChildAt(0).findViewById(R.id.cbox_select_goods) == null);
        // The second tab lists the goods already uploaded.
        manager.findViewById(R.id.txt_tab2).performClick();
        idle();
        RecyclerView uploaded = findShown(manager.getWindow().getDecorView(), R.id.recyclerview);
        waitFor("the goods uploaded", () -> uploaded.getChildCount() > 0 && uploaded.getChildAt(0).findViewById(R.id.cbox_select_goods) != null);
    }

    /**
     * A verified user applies to open a shop: four photos are picked and uploaded, name, address,
     * phone, industry and region are filled, and sending must store a pending shop with that
     * region and those photo keys.
     */
    @Test
    public void aVerifiedUserAppliesToOpenAShopWithPhotos() throws Exception {
        String phone = String.format("138%08d", store().nextId());
        // isCheck 2 makes the user verified, as the progress screen's first step shows.
        addUser(phone, "abc123").put("isCheck", 2);
        login(phone, "abc123");
        ApplyOpenShopProgressActivity progress = Robolectric.buildActivity(ApplyOpenShopProgressActivity.class).setup().get();
        waitFor("the status", () -> text(progress, R.id.txt_auth_enterprise_status).equals("(已认证)"));
        progress.findViewById(R.id.llayout_step_2).performClick();
        ApplyOpenShopActivity apply = Robolectric.buildActivity(ApplyOpenShopActivity.class,
                shadowOf(progress).getNextStartedActivityForResult().intent).setup().get();
        // Granted before the photo taps so no permission request stops the picker from opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // logo, licence, ID front and back: each picked, compressed and uploaded to the object store
        int[] slots = {R.id.rlayout_logo, R.id.txt_upload_business_license, R.id.txt_upload_legal_person_0, R.id.txt_upload_legal_person_1};
        // Each slot gets its own picture file, shop0.png to shop3.png.
        for (int i = 0; i < slots.length; i++) {
            // The object count before the tap; the wait below needs it to grow by this photo.
            int objects = store().table("oss_objects").size();
            apply.findViewById(slots[i]).performClick();
            idle();
            Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
            // An 8 by 8 PNG is written to the cache directory so there is a real file to compress
            // and upload.
            java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "shop" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            // Returned as the picker's result: a list with the one file Uri under the picker's
            // selection key.
            shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                    MatisseActivity.EXTRA_RESULT_SELECTION, new java.util.ArrayList<>(java.util.Arrays.asList(android.net.Uri.fromFile(picture)))));
            waitFor("photo " + i + " uploaded", () -> store().table("oss_objects").size() > objects);
        }
        ((android.widget.EditText) apply.findViewById(R.id.etxt_shop_name)).setText("新开小店" + phone);
        ((android.widget.EditText) apply.findViewById(R.id.etxt_shop_address_info)).setText("滨海大道1号");
        ((android.widget.EditText) apply.findViewById(R.id.etxt_shop_phone)).setText("13800000000");
        // The industry dialog shows after a request; the first industry is picked and the dialog
        // closed.
        apply.findViewById(R.id.rlayout_shop_industry).performClick();
        waitFor("the industries", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_center_title) != null);
        RecyclerView industries = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        idle();
        industries.getChildAt(0).performClick();
        // Dismissed by hand once the choice is made.
        ShadowDialog.getLatestDialog().dismiss();
        apply.findViewById(R.id.rlayout_shop_address).performClick();
        // lastWithText finds the region picker's "确定" on top of anything else with that text.
        waitFor("the region picker", () -> lastWithText(apply.getWindow().getDecorView(), "确定") != null);
        lastWithText(apply.getWindow().getDecorView(), "确定").performClick();
        // The picker's default selection is confirmed unchanged; the address must then start with
        // "海南省".
        assertTrue(text(apply, R.id.txt_shop_address).startsWith("海南省"));
        apply.findViewById(R.id.img_check).performClick();
        idle();
        apply.findViewById(R.id.txt_next_action).performClick();
        waitFor("the application sent", apply::isFinishing);
        Map<String, Object> shop = store().first("shops", "shopName", "新开小店" + phone);
        assertEquals("pending", shop.get("statusApply"));
        // The stored region code is the one that default selection gives.
        assertEquals("460105", shop.get("regionCode"));
        for (String photo : new String[]{"logo", "businessImg", "idCardFront", "idCardBack"}) {
            // Stored photo paths may start with a slash while object keys do not, so it is
            // stripped before the lookup.
            String key = String.valueOf(shop.get(photo)).replaceFirst("^/", "");
            assertTrue(photo, !store().where("oss_objects", "key", key).isEmpty());
        }
    }

    /** The last view on screen that shows this text (a picker's buttons sit on top). */
    private static View lastWithText(View v, String text) {
        // Depth-first: a view matches when it is a TextView whose text equals the given text; a
        // later match in child order replaces an earlier one, so the last match in drawing order
        // wins, and null comes back if none.
        View found = v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()) ? v : null;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = lastWithText(((android.view.ViewGroup) v).getChildAt(i), text);
                // Later children are drawn over earlier ones, which is why the last match is kept.
                if (f != null) found = f;
            }
        }
        return found;
    }

    /**
     * Paying the service fee through the Ping++ payment screen without completing it leaves a
     * payOrders row at status "pingpay", shows "支付失败" and keeps the screen open, and no account is
     * created.
     */
    @Test
    public void aServiceFeeThroughPingppLeavesTheShopUnpaid() {
        // Without an account row the fee step shows "(去缴费)" and leads to the pay screen.
        store().remove("accounts", a -> String.valueOf(a.get("userId")).equals(String.valueOf(seller.get("id"))));
        ApplyOpenShopProgressActivity progress = Robolectric.buildActivity(ApplyOpenShopProgressActivity.class).setup().get();
        waitFor("the status", () -> text(progress, R.id.txt_pay_skill_monery_status).equals("(去缴费)"));
        progress.findViewById(R.id.llayout_step_3).performClick();
        PayServerMoneyActivity pay = Robolectric.buildActivity(PayServerMoneyActivity.class,
                shadowOf(progress).getNextStartedActivityForResult().intent).setup().get();
        pickYearAndChannel(pay, 0);
        pay.findViewById(R.id.btn_pay_immediately).performClick();
        // The pay screen is opened after a request, so the test waits for it instead of reading at
        // once.
        waitFor("the payment page", () -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent toPingpp = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The payment activity is built as is; whatever result it sets is passed back below.
        Activity pingpp = Robolectric.buildActivity(PaymentActivity.class, toPingpp).setup().get();
        // The result code and intent of the payment screen go back to the fee screen as its
        // activity result.
        shadowOf(pay).receiveResult(toPingpp, shadowOf(pingpp).getResultCode(), shadowOf(pingpp).getResultIntent());
        idle();
        assertEquals("支付失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!pay.isFinishing());
        Map<String, Object> order = store().first("payOrders", "userId", seller.get("id"));
        // The pay order was made for 2000.0 and stays at "pingpay".
        assertEquals("pingpay", order.get("status"));
        assertEquals(2000.0, (Double) order.get("payMoney"), 1e-9);
        // null: paying failed, so no account row was created for the seller.
        assertEquals(null, store().first("accounts", "userId", seller.get("id")));
    }

    /**
     * The seller renews the fee from the shop balance with the pay password: the balance drops by
     * 2000.0, the join end time gains a year and one shopJoins row is stored.
     */
    @Test
    public void sellerRenewsTheServiceFeeFromTheShopBalance() throws Exception {
        // hadPassword 1 is set before signing in again, so the new sign-in carries it.
        seller.put("hadPassword", 1);
        login(String.valueOf(seller.get("phone")), "abc123");
        Map<String, Object> account = store().first("accounts", "userId", seller.get("id"));
        // 3000.0 is enough for the 2000.0 fee, leaving 1000.0.
        account.put("shopBalance", 3000.0);
        Intent renew = new Intent(RuntimeEnvironment.getApplication(), PayServerMoneyActivity.class).putExtra("comeType", 1);
        PayServerMoneyActivity pay = Robolectric.buildActivity(PayServerMoneyActivity.class, renew).setup().get();
        pickYearAndChannel(pay, 0);
        pay.findViewById(R.id.btn_pay_immediately).performClick();
        idle();
        android.app.Dialog password = ShadowDialog.getLatestDialog();
        firstEditText(password.getWindow().getDecorView()).setText("123456");
        // 3000.0 minus the fee 2000.0 leaves 1000.0.
        waitFor("the fee paid", () -> ((Number) account.get("shopBalance")).doubleValue() == 1000.0);
        // The end time set in setup must move one year on, so its year becomes 2100.
        assertEquals("2100", String.valueOf(account.get("joinEndTime")).substring(0, 4));
        // One shopJoins row records this renewal.
        assertEquals(1, store().where("shopJoins", "userId", seller.get("id")).size());
    }

    /** Picks the first number of years, then the pay channel at this row. */
    private static void pickYearAndChannel(Activity pay, int channelRow) {
        // Opens the years dialog; the first option is picked and the dialog closed, then the
        // channel row is tapped. Both tests pass row 0.
        pay.findViewById(R.id.llayout_open_shop_years).performClick();
        waitFor("the years", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_center_title) != null);
        android.app.Dialog years = ShadowDialog.getLatestDialog();
        RecyclerView options = years.findViewById(R.id.recyclerview);
        idle();
        options.getChildAt(0).performClick();
        // Dismissed by hand once the choice is made.
        years.dismiss();
        idle();
        // The channel list is the RecyclerView inside the pclv_main view, not any list with that
        // id.
        RecyclerView channels = pay.findViewById(R.id.pclv_main).findViewById(R.id.recyclerview);
        channels.getChildAt(channelRow).performClick();
        idle();
    }

    /**
     * Depth-first search for the first EditText in child order; returns null if there is none.
     * Used to find the password field in dialogs whose ids the tests do not use.
     */
    private static android.widget.EditText firstEditText(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = firstEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Throws if the id is not found or is not a TextView, which ends the test at that point.
     */
    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** The view with this id that is on screen (tabs keep hidden fragments with the same ids). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findShown(View root, int id) {
        // A view counts only if it has the id and isShown() is true, meaning it and all its
        // ancestors are visible; the first such view in depth-first order is returned, null if
        // none.
        if (root.getId() == id && root.isShown()) return (T) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findShown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Loading more on the group list picks up a group added after the first load and stops the
     * spinner; when the load fails, the spinner stops too.
     */
    @Test
    public void pullingUpTheShopsGroupsReloadsThemAndStopsTheSpinner() throws Exception {
        // With the default group from setup this makes 2 groups on the first load.
        store().insert("shopGroups", row("shopId", shopId, "name", "水果", "sortNum", 1));
        com.galtevia.yezonghui.main.shop.shopinfo.ShopAllClassActivity a = Robolectric.buildActivity(
                com.galtevia.yezonghui.main.shop.shopinfo.ShopAllClassActivity.class, new Intent().putExtra("shopId", shopId)).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // 2 is the default group plus "水果".
        waitFor("the groups", () -> list.getAdapter().getItemCount() == 2);
        store().insert("shopGroups", row("shopId", shopId, "name", "蔬菜", "sortNum", 2));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = a.findViewById(R.id.srlayout_main);
        // autoLoadmore() returns true when it starts a load; the new "蔬菜" group then makes 3.
        assertTrue(refresh.autoLoadmore());
        waitFor("the new group", () -> list.getAdapter().getItemCount() == 3);
        assertTrue("the load-more spinner still shows", !refresh.isLoading());
        // a failed load-more stops the spinner too, so the user can pull up again
        answerWhile("app/shop/group/dataList", r -> {
            // Thrown while answerWhile runs the action, so the group list request fails.
            throw new StubServer.Fail("网络繁忙");
        }, () -> assertTrue(refresh.autoLoadmore()));
        assertTrue("the load-more spinner still shows after a failure", !refresh.isLoading());
    }

    /**
     * A pull to refresh that gets a page with isLastPage but no list makes the warehouse's goods
     * list show its empty message instead of the old goods.
     */
    @Test
    public void aWarehouseGoodsReloadWithNoListShowsTheEmptyList() throws Exception {
        // A central warehouse (shopType 2) holding two of this shop's goods.
        Map<String, Object> center = store().insert("shops", row("shopName", "华东中心仓", "shopType", 2, "statusApply", "success"));
        for (String name : new String[]{"红富士苹果", "砂糖橘"}) {
            store().insert("centerGoods", row("centerId", center.get("id"), "ownerShopId", shopId, "goodsName", name, "subImg", "g.png",
                    "priceCommon", 12.0, "priceShop", 10.0, "priceVip", 9.0, "priceAgent", 8.0, "stock", 5, "sales", 0, "goodsStatus", 40));
        }
        Activity a = Robolectric.buildActivity(com.galtevia.yezonghui.main.shop.warehouse.WarehouseGoodsActivity.class,
                new Intent().putExtra("shopId", String.valueOf(center.get("id")))).setup().visible().get();
        // findShown picks the list on screen.
        RecyclerView rv = findShown(a.getWindow().getDecorView(), R.id.recyclerview);
        waitFor("the goods in the warehouse", () -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() > 0
                && ShopFundsTest.texts(rv.getChildAt(0)).contains("红富士苹果"));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = findShown(a.getWindow().getDecorView(), R.id.srlayout_main);
        // While autoRefresh runs, the goods list path answers with only isLastPage true and no
        // list.
        answerWhile("app/goods/main/joinCenter/list", r -> row("isLastPage", true), () -> assertTrue(refresh.autoRefresh()));
        // the screen as it stands, not laid out again by the test
        assertEquals(1, rv.getChildCount());
        // The one child is the empty view with its message; texts from ShopFundsTest also serves
        // as the failure message.
        assertTrue(ShopFundsTest.texts(rv.getChildAt(0)), ShopFundsTest.texts(rv.getChildAt(0)).contains("还没有您的在售商品哦～"));
    }
}
