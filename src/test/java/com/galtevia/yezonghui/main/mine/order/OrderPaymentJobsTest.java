/*
 * Runs the order payment screen against the test server for one unpaid order of 25.0, paid by a
 * buyer whose account holds a balance of 100.0. Each test opens the screen with the extras the app
 * passes, sets or reads the pay channel and taps pay. It then checks the order's status and the
 * account balance in the store. The Ping++ route is followed into the started PaymentActivity and
 * its result is fed back. The balance route goes through the pay-password dialog and the invoiced
 * route through a transfer notice dialog. findEditText is shared with the order tests for typing
 * into those dialogs.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.view.PayChannelListView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/** Paying for an order: through a Ping++ channel (the stand-in answers unpaid), or from the balance. */
public class OrderPaymentJobsTest extends ServerTestBase {

    private String phone;

    /**
     * Buyer id; the seeded order number is PAY followed by this id.
     */
    private String buyer;

    /**
     * Before each test: a logged-in buyer with pay password 123456, an account whose only nonzero
     * balance is 100.0, and the order at status 10 for 25.0 in two pieces of 12.5.
     */
    @Before
    public void anUnpaidOrder() throws Exception {
        Map<String, Object> u = addUser(phone = String.format("139%08d", store().nextId()), "abc123");
        u.put("payPassword", "123456");
        u.put("hadPassword", 1);
        buyer = String.valueOf(u.get("id"));
        login(phone, "abc123");
        store().insert("accounts", row("userId", buyer, "balance", 100.0, "specialBalance", 0.0, "shopBalance", 0.0, "creditBalance", 0.0));
        store().insert("orders", row("orderNo", "PAY" + buyer, "userId", buyer, "orderStatus", 10, "shopId", "s-pay",
                "totalMoney", 25.0, "goodsMoney", 25.0, "createTime", "2026-01-01 10:00:00", "endTime", "2099-01-01 10:00:00",
                "orderGoods", new ArrayList<>(Arrays.asList(row("orderInfoId", "oi-pay", "goodsName", "测试商品", "goodsNum", 2, "goodsPrice", 12.5, "paid", 25.0)))));
    }

    private OrderPaymentActivity openPayment() {
        return openPayment(OrderPaymentActivity.COME_TYPE_PAY_ORDER);
    }

    /**
     * comeType selects the flow. The other extras repeat the seeded order's number, shop and
     * total, and money is 25.0, the same as the order.
     */
    private OrderPaymentActivity openPayment(int comeType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaymentActivity.class);
        intent.putExtra("mComeType", comeType);
        intent.putExtra("orderNo", "PAY" + buyer);
        intent.putExtra("money", 25.0);
        intent.putExtra("shopId", "s-pay");
        intent.putExtra("shopType", 1);
        return Robolectric.buildActivity(OrderPaymentActivity.class, intent).setup().get();
    }

    /**
     * Reads the order row from the store on every call, so polling it sees the server's updates.
     */
    private int status() {
        return ((Number) store().first("orders", "orderNo", "PAY" + buyer).get("orderStatus")).intValue();
    }

    @Test
    public void aPingppPaymentComesBackUnpaid() {
        OrderPaymentActivity pay = openPayment();
        ((PayChannelListView) pay.findViewById(R.id.pclv_main)).setPay_channel(1);
        pay.findViewById(R.id.btn_pay_immediately).performClick();
        ShadowActivity shadow = shadowOf(pay);
        waitFor("the charge", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());

        // the Ping++ stand-in answers, and its answer comes back to the payment screen
        PaymentActivity channel = Robolectric.buildActivity(PaymentActivity.class, started.intent).create().get();
        ShadowActivity channelShadow = shadowOf(channel);
        assertEquals("fail", channelShadow.getResultIntent().getStringExtra("pay_result"));
        shadow.receiveResult(started.intent, channelShadow.getResultCode(), channelShadow.getResultIntent());
        idle();
        assertEquals(10, status());
        assertEquals(100.0, ((Number) store().first("accounts", "userId", buyer).get("balance")).doubleValue(), 0.001);
    }

    @Test
    public void payFromTheBalanceWithThePayPassword() {
        OrderPaymentActivity pay = openPayment();
        ((PayChannelListView) pay.findViewById(R.id.pclv_main)).setPay_channel(4);
        // With channel 4 set, the tap opens the pay-password dialog instead of starting an
        // external payment.
        pay.findViewById(R.id.btn_pay_immediately).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Typing the correct password alone completes the payment: the order turns 20, and 25.0
        // comes off the balance, so 100.0 − 25.0 = 75.0.
        findEditText(dialog.getWindow().getDecorView()).setText("123456");
        waitFor("the order paid", () -> status() == 20);
        assertEquals(75.0, ((Number) store().first("accounts", "userId", buyer).get("balance")).doubleValue(), 0.001);
        waitFor("the screen closed", pay::isFinishing);
    }

    @Test
    public void aWrongPayPasswordLeavesTheOrderUnpaid() {
        OrderPaymentActivity pay = openPayment();
        ((PayChannelListView) pay.findViewById(R.id.pclv_main)).setPay_channel(4);
        pay.findViewById(R.id.btn_pay_immediately).performClick();
        idle();
        findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("654321");
        // The refusal appears as a showing dialog that has no password field, which is how it is
        // told apart from the entry dialog.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()) == null);
        assertEquals(10, status());
        assertEquals(100.0, ((Number) store().first("accounts", "userId", buyer).get("balance")).doubleValue(), 0.001);
    }

    @Test
    public void payAnInvoicedOrderByBankTransfer() {
        // an order with an invoice is paid to the platform's account only
        OrderPaymentActivity pay = openPayment(OrderPaymentActivity.COME_TYPE_INVOICE_ORDER);
        // The invoiced flow preselects channel 9 without any tap on the channel list.
        assertEquals(9, ((PayChannelListView) pay.findViewById(R.id.pclv_main)).getPay_channel());
        pay.findViewById(R.id.btn_pay_immediately).performClick();
        idle();
        waitFor("the transfer notice", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && OrderJobsTest.hasText(d.getWindow().getDecorView(), "已付款")));
        // Looks through every dialog shown so far and clicks the button in the first one still
        // showing it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && OrderJobsTest.hasText(d.getWindow().getDecorView(), "已付款")) {
                OrderJobsTest.click(d.getWindow().getDecorView(), "已付款");
                break;
            }
        }
        // Status 11 is reached without any money moving from the balance.
        waitFor("the transfer noted", () -> status() == 11);
        assertEquals(100.0, ((Number) store().first("accounts", "userId", buyer).get("balance")).doubleValue(), 0.001);
    }

    /**
     * Depth-first search for the first EditText under v, or null when there is none; the
     * wrong-password test relies on that null.
     */
    static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
