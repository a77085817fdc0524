/*
 * Exercises the bean screens under Robolectric against rows seeded in the store. Before each test
 * a new user is created from a generated phone and signed in, and its id is kept for store
 * lookups. Tests open an activity, act on its views, poll with waitFor, and follow navigation by
 * building the next activity from the Intent the shadow recorded, including for-result starts.
 * Outcomes are checked both on screen and in the accounts, creditGoods and creditOrders rows.
 * Small helpers read the bean balance and find visible text in a view tree; findText is
 * package-visible so that other tests can use it.
 */
package com.galtevia.yezonghui.main.integral;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.mine.order.OrderJobsTest;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsBean;
import com.galtevia.yezonghui.view.PayChannelListView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/**
 * Beans: the daily sign-in and the bill; the shop sorted and a quantity picked; an exchange order left
 * unpaid by Ping++, then cancelled; a shipped exchange followed from the records to its trace.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class IntegralJobsTest extends ServerTestBase {

    /**
     * Phone of the user created in signIn; it is reused as the receiver phone in address and order
     * rows.
     */
    private String phone;

    /**
     * Store id of the signed-in user as a string, used as the key for accounts, addresses and
     * creditOrders rows.
     */
    private String user;

    @Before
    public void signIn() throws Exception {
        // The phone is built from store().nextId() padded to 8 digits after 139; for example, id
        // 42 gives 13900000042.
        user = String.valueOf(addUser(phone = String.format("139%08d", store().nextId()), "abc123").get("id"));
        login(phone, "abc123");
    }

    private double beans() {
        Map<String, Object> a = store().first("accounts", "userId", user);
        // A missing accounts row reads as 0 beans, so a new user's balance needs no seeding.
        return a == null ? 0 : ((Number) a.get("creditBalance")).doubleValue();
    }

    @Test
    public void signInOnceADayAndSeeItInTheBill() {
        MyIntegralActivity mine = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        TextView count = mine.findViewById(R.id.tv_user_integral);
        // A brand-new user starts at 0, and tapping txt_right then signs in.
        waitFor("the balance", () -> count.getText().toString().equals("液豆：0"));
        mine.findViewById(R.id.txt_right).performClick();
        waitFor("the signed-in state", () -> count.getText().toString().equals("液豆：" + FIRST_DAY_BEANS));
        TextView signIn = mine.findViewById(R.id.txt_right);
        assertEquals("已签到", signIn.getText().toString());
        // Both the label and the disabled state are checked, then the stored balance confirms the
        // beans were actually credited.
        assertFalse(signIn.isEnabled());
        assertEquals(FIRST_DAY_BEANS, beans(), 0.001);

        IntegralBillActivity bill = Robolectric.buildActivity(IntegralBillActivity.class).setup().get();
        RecyclerView rows = bill.findViewById(R.id.recyclerview);
        // The bill must hold exactly one line, and that line must be bound before its name is
        // read.
        waitFor("the bill line", () -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_name) != null);
        assertEquals("每日签到", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void exchangeAGoodsItemThenLeaveItUnpaidAndCancelIt() {
        store().insert("accounts", row("userId", user, "creditBalance", 50.0, "balance", 0.0, "shopBalance", 0.0, "specialBalance", 0.0));
        store().insert("addresses", row("userId", user, "name", "张三", "phone", phone, "fullAreaName", "浙江省杭州市西湖区",
                "address", "文三路1号", "isType", 0, "isdefault", 1));
        Map<String, Object> g = store().insert("creditGoods", row("goodsName", "液豆水杯", "priceCredit", 10, "price", 2.0,
                "stock", 5, "sales", 0, "goodsStatus", 40, "thumbImg", "cup.png"));
        // The bean is filled by hand with the same id as the stored goods, so the submit screen
        // orders that row without going through the detail page.
        IntegralGoodsBean bean = new IntegralGoodsBean();
        bean.setId(String.valueOf(g.get("id")));
        bean.setGoodsName("液豆水杯");
        bean.setPriceCredit(10);
        bean.setPrice(2.0);
        bean.setStock(5);
        android.app.Activity detail = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // actionStart needs only a launching activity, so a blank Activity is used; its recorded
        // Intent, asking for 2 units, opens the submit screen.
        IntegralGoodsSubmitOrderActivity.actionStart(detail, bean, 2);
        Intent toSubmit = shadowOf(detail).getNextStartedActivity();
        IntegralGoodsSubmitOrderActivity submit = Robolectric.buildActivity(IntegralGoodsSubmitOrderActivity.class, toSubmit).setup().get();
        // The default address (isdefault 1) must be shown before the order is placed.
        waitFor("the default address", () -> ((TextView) submit.findViewById(R.id.txt_buyer_name)).getText().toString().contains("张三"));
        submit.findViewById(R.id.txt_deal).performClick();
        waitFor("the exchange order", () -> store().where("creditOrders", "userId", user).size() == 1);
        Map<String, Object> order = store().where("creditOrders", "userId", user).get(0);
        // 2 units at 10 beans make totalCredit 20, and the goods' stock read from g has dropped
        // from 5 to 3.
        assertEquals(20.0, ((Number) order.get("totalCredit")).doubleValue(), 0.001);
        assertEquals(3L, ((Number) g.get("stock")).longValue());

        // the payment screen; Ping++ comes back unpaid and the beans stay
        ShadowActivity submitShadow = shadowOf(submit);
        waitFor("the payment screen", () -> submitShadow.peekNextStartedActivityForResult() != null);
        Intent toPay = submitShadow.getNextStartedActivityForResult().intent;
        IntegralGoodsOrderPaymentActivity pay = Robolectric.buildActivity(IntegralGoodsOrderPaymentActivity.class, toPay).setup().get();
        ((PayChannelListView) pay.findViewById(R.id.pclv_main)).setPay_channel(1);
        // The pay button is tapped on every poll until it starts the Ping++ activity for a result.
        waitFor("the balance", () -> {
            pay.findViewById(R.id.btn_pay_immediately).performClick();
            return shadowOf(pay).peekNextStartedActivityForResult() != null;
        });
        ShadowActivity.IntentForResult charge = shadowOf(pay).getNextStartedActivityForResult();
        PaymentActivity channel = Robolectric.buildActivity(PaymentActivity.class, charge.intent).create().get();
        // PaymentActivity's own result code and Intent are delivered back to the payment screen as
        // the Ping++ outcome.
        shadowOf(pay).receiveResult(charge.intent, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
        idle();
        assertFalse(pay.isFinishing());
        // The order keeps its initial orderStatus 10, and the 50-bean balance is untouched.
        assertEquals(10, ((Number) order.get("orderStatus")).intValue());
        assertEquals(50.0, beans(), 0.001);

        // the exchange records list it as unpaid; cancelling closes it and gives the stock back
        IntegralExchangeLogActivity log = Robolectric.buildActivity(IntegralExchangeLogActivity.class).setup().get();
        waitFor("the record", () -> findText(log.getWindow().getDecorView(), "取消订单") != null);
        findText(log.getWindow().getDecorView(), "取消订单").performClick();
        idle();
        // The confirm dialog is answered with its yes button.
        OrderJobsTest.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // Cancelling sets orderStatus to 400 and puts the 2 units back, taking stock from 3 to 5.
        waitFor("the order closed", () -> ((Number) order.get("orderStatus")).intValue() == 400);
        assertEquals(5L, ((Number) g.get("stock")).longValue());
    }

    @Test
    public void cancelTwoUnpaidExchangesOneAfterTheOther() {
        Map<String, Object> goods = row("id", "cg-two", "goodsName", "液豆茶杯", "priceCredit", 10, "price", 0.0);
        // Two unpaid orders for the same goods differ only in order number and createTime. Row 0
        // is expected to be the newer one.
        Map<String, Object> older = store().insert("creditOrders", row("orderNo", "U1" + user, "userId", user, "orderStatus", 10,
                "goodsNum", 1, "creditGoods", goods, "goodsId", "cg-two", "totalCredit", 10.0, "totalMoney", 0.0,
                "createTime", "2026-01-01 10:00:00", "endTime", "2099-01-01 10:00:00"));
        Map<String, Object> newer = store().insert("creditOrders", row("orderNo", "U2" + user, "userId", user, "orderStatus", 10,
                "goodsNum", 1, "creditGoods", goods, "goodsId", "cg-two", "totalCredit", 10.0, "totalMoney", 0.0,
                "createTime", "2026-01-01 11:00:00", "endTime", "2099-01-01 10:00:00"));
        IntegralExchangeLogActivity log = Robolectric.buildActivity(IntegralExchangeLogActivity.class).setup().get();
        RecyclerView rows = log.findViewById(R.id.recyclerview);
        // Position 1 must also have a view holder, so both rows are bound before the first is
        // tapped.
        waitFor("both records", () -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_bottom_menu1).performClick();
        idle();
        OrderJobsTest.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // Waiting for no pending adapter updates makes sure position 0 now binds the remaining
        // order, not the removed one.
        waitFor("the newer one closed and its row gone", () -> ((Number) newer.get("orderStatus")).intValue() == 400
                && rows.getAdapter().getItemCount() == 1 && !rows.hasPendingAdapterUpdates() && rows.findViewHolderForAdapterPosition(0) != null);
        // the row left is the older order: its cancel button cancels that order
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_bottom_menu1).performClick();
        idle();
        OrderJobsTest.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        waitFor("the older one closed", () -> ((Number) older.get("orderStatus")).intValue() == 400);
    }

    @Test
    public void browseTheBeanShopSortedAndPickAQuantity() {
        store().insert("accounts", row("userId", user, "creditBalance", 25.0, "balance", 0.0, "shopBalance", 0.0, "specialBalance", 0.0));
        // Four goods, one of them with goodsStatus 50, which the shop does not list, so 3 names
        // are expected.
        store().insert("creditGoods", row("goodsName", "液豆雨伞", "priceCredit", 30, "price", 1.0, "stock", 9, "sales", 7, "goodsStatus", 40));
        store().insert("creditGoods", row("goodsName", "液豆毛巾", "priceCredit", 10, "price", 0.0, "stock", 9, "sales", 3, "goodsStatus", 40));
        store().insert("creditGoods", row("goodsName", "液豆水杯", "priceCredit", 20, "price", 2.0, "stock", 1, "sales", 5, "goodsStatus", 40));
        store().insert("creditGoods", row("goodsName", "已下架", "priceCredit", 1, "price", 0.0, "stock", 9, "sales", 0, "goodsStatus", 50));
        IntegralShopActivity shop = Robolectric.buildActivity(IntegralShopActivity.class).setup().get();
        waitFor("the goods on sale", () -> names(shop).size() == 3);
        // The first tap on tab 3 sorts by priceCredit ascending (10, 20, 30), and a second tap
        // reverses it.
        shop.findViewById(R.id.llayout_tab3).performClick();
        waitFor("cheapest first", () -> names(shop).equals(java.util.Arrays.asList("液豆毛巾", "液豆水杯", "液豆雨伞")));
        shop.findViewById(R.id.llayout_tab3).performClick();
        waitFor("dearest first", () -> names(shop).equals(java.util.Arrays.asList("液豆雨伞", "液豆水杯", "液豆毛巾")));

        // the cup: one left, so a second one is refused; one fits the 25 beans
        RecyclerView rows = shop.findViewById(R.id.recyclerview);
        // In descending order, child 1 is the cup at 20 beans with stock 1.
        rows.getChildAt(1).performClick();
        Intent toDetail = shadowOf(shop).getNextStartedActivityForResult().intent;
        IntegralGoodsDetailActivity detail = Robolectric.buildActivity(IntegralGoodsDetailActivity.class, toDetail).setup().get();
        waitFor("the goods", () -> "液豆水杯".equals(((TextView) detail.findViewById(R.id.txt_goods_name)).getText().toString()));
        detail.findViewById(R.id.txt_exchange).performClick();
        idle();
        // The plus button raises the quantity to 2. With only 1 in stock the exchange is refused
        // with a toast, and back at 1 it proceeds.
        detail.findViewById(R.id.btn_add_in).performClick();
        idle();
        detail.findViewById(R.id.txt_exchange).performClick();
        idle();
        assertEquals("库存不足,无法兑换", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.btn_dec_in).performClick();
        idle();
        detail.findViewById(R.id.txt_exchange).performClick();
        Intent toSubmit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(IntegralGoodsSubmitOrderActivity.class.getName(), toSubmit.getComponent().getClassName());
        // The submit screen receives the quantity as the amount extra.
        assertEquals(1, toSubmit.getIntExtra("amount", 0));
    }

    @Test
    public void followAShippedExchangeFromTheRecords() {
        // Express lookups are pointed at server.baseUrl(), so the trace comes from the shipments
        // row below.
        com.galtevia.yezonghui.utils.SPUtils.getInstance().put(
                com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter.SP_EXPRESS_BASE_URL_KEY, server.baseUrl());
        Map<String, Object> goods = row("id", "cg-ship", "goodsName", "液豆台灯", "priceCredit", 50, "price", 0.0, "thumbImg", "lamp.png");
        // The shipment refers to this order through the same order number, X1 followed by the user
        // id.
        store().insert("creditOrders", row("orderNo", "X1" + user, "userId", user, "orderStatus", 20, "goodsNum", 1, "creditGoods", goods,
                "goodsId", "cg-ship", "totalCredit", 50.0, "totalMoney", 0.0, "receipName", "张三", "receipPhone", phone,
                "receipAddress", "文三路1号", "createTime", "2026-01-01 10:00:00", "payTime", "2026-01-01 10:01:00", "endTime", "2026-01-02 10:00:00"));
        // the platform ships it (what the seller's "ship an order" job stores)
        store().insert("shipments", row("orderId", "X1" + user, "expressCode", "yuantong", "expressNo", "YT77", "expressCompany", "圆通速递",
                "createTime", "2026-01-02 09:00:00", "trace", java.util.Arrays.asList(row("context", "派送中", "ftime", "2026-01-03 09:00:00"),
                        row("context", "已揽收", "ftime", "2026-01-02 09:30:00"))));
        IntegralExchangeLogActivity log = Robolectric.buildActivity(IntegralExchangeLogActivity.class).setup().get();
        waitFor("the record", () -> findText(log.getWindow().getDecorView(), "液豆台灯") != null);
        RecyclerView rows = log.findViewById(R.id.recyclerview);
        rows.getChildAt(0).performClick();
        Intent toDetail = shadowOf(log).getNextStartedActivity();
        IntegralExchangeOrderDetailActivity detail = Robolectric.buildActivity(IntegralExchangeOrderDetailActivity.class, toDetail).setup().get();
        // The detail shows the newest trace line, and the trace screen then lists both lines.
        waitFor("the first trace line", () -> "派送中".equals(((TextView) detail.findViewById(R.id.tv_des)).getText().toString()));
        detail.findViewById(R.id.ll_express_status).performClick();
        Intent toTrace = shadowOf(detail).getNextStartedActivity();
        IntegralLogisticsTraceActivity trace = Robolectric.buildActivity(IntegralLogisticsTraceActivity.class, toTrace).setup().get();
        RecyclerView steps = trace.findViewById(R.id.rv_logistics_trace);
        waitFor("the whole trace", () -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2);
    }

    /**
     * Only rows already laid out as children are read, and children without txt_name are skipped.
     */
    private static java.util.List<String> names(IntegralShopActivity shop) {
        java.util.List<String> out = new java.util.ArrayList<>();
        RecyclerView rows = shop.findViewById(R.id.recyclerview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.txt_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** What the stand-in server gives on the first day of a streak. */
    private static final int FIRST_DAY_BEANS = 5;

    static TextView findText(android.view.View v, String text) {
        // Matches the exact text on a TextView that is shown on screen, so hidden copies of a
        // label are passed over. The first match in depth-first order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
