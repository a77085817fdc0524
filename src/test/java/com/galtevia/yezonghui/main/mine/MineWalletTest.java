/*
 * Checks that a top-up started through pay channel 1 is recorded but never credited. A new user
 * logs in, enters 30 on the recharge screen and taps recharge. The test waits for the store to
 * hold a pay order for that user and for the screen to start the payment activity, then gives that
 * activity no result. A fresh wallet screen must list the top-up record with its unpaid status
 * text while the balance still reads 0.00.
 */
package com.galtevia.yezonghui.main.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.mine.wallet.WalletActivity;
import com.galtevia.yezonghui.main.mine.wallet.recharge.RechargeActivity;
import com.galtevia.yezonghui.view.PayChannelListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;

import static com.galtevia.yezonghui.main.mine.MineAddressTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineWalletTest extends ServerTestBase {

    @Test
    public void topUpThroughPingppStaysUnpaidAndIsListed() throws Exception {
        Map<String, Object> u = addUser("13900000501", "abc123");
        login("13900000501", "abc123");
        RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor("balance", () -> true);
        ((EditText) r.findViewById(R.id.etxt_money)).setText("30");
        ((PayChannelListView) r.findViewById(R.id.pclv_main)).setPay_channel(1);
        r.findViewById(R.id.txt_recharge).performClick();
        // Polls the store rather than the screen, since the pay order exists only once the
        // recharge request has reached the server; it is keyed by the id that addUser returned.
        waitFor("pay order", () -> !store().where("payOrders", "userId", u.get("id")).isEmpty());
        waitFor("payment screen", () -> shadowOf(r).peekNextStartedActivityForResult() != null);
        System.out.println("DBG started " + shadowOf(r).peekNextStartedActivityForResult().intent);

        WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView rv = w.findViewById(R.id.recyclerview);
        // rv and its adapter are null-checked because the wallet list fills asynchronously, and
        // the first row's title must be the top-up before the next assertion reads that row's
        // status.
        waitFor("record", () -> rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 1
                && "购物金充值".equals(((TextView) row(rv, 0).findViewById(R.id.txt_title)).getText().toString()));
        assertEquals("未支付", ((TextView) row(rv, 0).findViewById(R.id.txt_deal_status)).getText().toString());
        assertEquals("0.00", ((TextView) w.findViewById(R.id.txt_balance)).getText().toString());
    }
}
