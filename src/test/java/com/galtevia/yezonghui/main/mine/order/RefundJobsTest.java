package com.galtevia.yezonghui.main.mine.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/** After-sale: a refund request is listed, followed step by step, modified, and withdrawn. */
@Config(qualifiers = "w400dp-h2000dp")
public class RefundJobsTest extends ServerTestBase {

    private String phone;
    private String buyer;
    private Map<String, Object> refund;

    @Before
    public void aRefundRequest() throws Exception {
        OrderJobsTest.enableClicks();
        buyer = String.valueOf(addUser(phone = String.format("139%08d", store().nextId()), "abc123").get("id"));
        login(phone, "abc123");
        Map<String, Object> seller = addUser(String.format("139%08d", store().nextId()), "abc123");
        store().insert("shops", row("id", "shop-r", "shopName", "丁店", "shopType", 1, "userId", seller.get("id")));
        store().insert("orders", row("orderNo", "R1" + buyer, "userId", buyer, "orderStatus", 30, "shopId", "shop-r", "sellerName", "丁店",
                "totalMoney", 30.0, "goodsMoney", 30.0, "createTime", "2026-01-01 10:00:00",
                "orderGoods", new ArrayList<>(Arrays.asList(row("orderInfoId", "oi-r" + buyer, "mainGoodsId", "g-r", "goodsName", "丁商品",
                        "attrValue", "蓝色", "goodsNum", 3, "goodsPrice", 10.0, "paid", 30.0, "refundStatus", 0)))));
        // the request as RequestRefundActivity sends it, with its proof already uploaded
        BaseResponse r = ApiRetrofit.create(OrderService.class).requestOrModifyRefundOrder("", "oi-r" + buyer, new BigDecimal("20"),
                1, "2", "不想要了", "拍错了", "proof.png").execute().body();
        assertEquals(200, r.status);
        refund = store().where("refunds", "userId", buyer).get(0);
    }

    private RefundTraceActivity openTrace() {
        RefundSaleAfterActivity list = Robolectric.buildActivity(RefundSaleAfterActivity.class).setup().get();
        waitFor("the refund row", () -> OrderJobsTest.findAll(list.getWindow().getDecorView(), R.id.tv_refund_detail).size() == 1);
        assertEquals("丁商品", ((TextView) OrderJobsTest.findAll(list.getWindow().getDecorView(), R.id.tv_name).get(0)).getText().toString());
        OrderJobsTest.findAll(list.getWindow().getDecorView(), R.id.tv_refund_detail).get(0).performClick();
        Intent toTrace = shadowOf(list).getNextStartedActivityForResult().intent;
        RefundTraceActivity trace = Robolectric.buildActivity(RefundTraceActivity.class, toTrace).setup().get();
        waitFor("the steps", () -> !OrderJobsTest.findAll(trace.getWindow().getDecorView(), R.id.tv_withdraw_application).isEmpty());
        return trace;
    }

    @Test
    public void followARefundAndWithdrawIt() {
        RefundTraceActivity trace = openTrace();
        OrderJobsTest.findAll(trace.getWindow().getDecorView(), R.id.tv_withdraw_application).get(0).performClick();
        waitFor("the refund withdrawn", () -> ((Number) refund.get("refundStatus")).intValue() == 400);
        waitFor("the trace closed", trace::isFinishing);
    }

    @Test
    public void modifyARefundRequest() {
        RefundTraceActivity trace = openTrace();
        OrderJobsTest.findAll(trace.getWindow().getDecorView(), R.id.tv_modify_application).get(0).performClick();
        Intent toModify = shadowOf(trace).getNextStartedActivityForResult().intent;
        assertNotNull(toModify);
        RequestRefundActivity modify = Robolectric.buildActivity(RequestRefundActivity.class, toModify).setup().get();
        EditText amount = modify.findViewById(R.id.moneyet_refund_amount);
        waitFor("the request loaded", () -> amount.getText().toString().startsWith("20"));
        amount.setText("15");
        ((EditText) modify.findViewById(R.id.et_refund_instructions)).setText("只退一部分");
        modify.findViewById(R.id.tv_commit_application).performClick();
        waitFor("the modified request", () -> ((Number) refund.get("refundStatus")).intValue() == 11);
        assertEquals(15.0, ((Number) refund.get("refundMoney")).doubleValue(), 0.001);
        assertEquals("只退一部分", refund.get("refundExplain"));
    }
}
