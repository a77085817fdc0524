/*
 * Exercises the buyer's after-sale screens against the test server's refunds and refundLogs rows.
 * Setup seeds a paid order line of three pieces for 30.0 and files a refund of 20 through the same
 * service call the request screen makes. It keeps the stored refund row, so tests can set its type
 * and status and then watch the server change it. openTrace walks from the after-sale list to the
 * refund's trace screen, and answerPicker answers the photo picker with a small PNG, so uploads
 * land in oss_objects. The tests then withdraw, modify, newly request, or fill in return shipping
 * for a refund.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/** After-sale: a refund requested with a proof photo, listed, followed step by step, modified, withdrawn; the return shipped with a waybill photo. */
@Config(qualifiers = "w400dp-h2000dp")
public class RefundJobsTest extends ServerTestBase {

    private String phone;
    private String buyer;
    /**
     * The refund row created in setup. A put on this map is seen by the server, and a get on it
     * sees the server's changes.
     */
    private Map<String, Object> refund;

    @Before
    public void aRefundRequest() throws Exception {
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
        // The direct service call must answer status 200 before the stored row is read.
        assertEquals(200, r.status);
        // The buyer has exactly one refund at this point, so get(0) is the one just filed.
        refund = store().where("refunds", "userId", buyer).get(0);
    }

    /**
     * Opens the after-sale list, checks that its single row names the goods, and follows the row's
     * detail button into the trace screen. It returns that screen once a withdraw button is shown.
     */
    private RefundTraceActivity openTrace() {
        RefundSaleAfterActivity list = Robolectric.buildActivity(RefundSaleAfterActivity.class).setup().get();
        waitFor("the refund row", () -> OrderJobsTest.findAll(list.getWindow().getDecorView(), R.id.tv_refund_detail).size() == 1);
        assertEquals("丁商品", ((TextView) OrderJobsTest.findAll(list.getWindow().getDecorView(), R.id.tv_name).get(0)).getText().toString());
        OrderJobsTest.findAll(list.getWindow().getDecorView(), R.id.tv_refund_detail).get(0).performClick();
        // The list starts the trace screen for a result, and the recorded intent is replayed into
        // a new activity.
        Intent toTrace = shadowOf(list).getNextStartedActivityForResult().intent;
        RefundTraceActivity trace = Robolectric.buildActivity(RefundTraceActivity.class, toTrace).setup().get();
        waitFor("the steps", () -> !OrderJobsTest.findAll(trace.getWindow().getDecorView(), R.id.tv_withdraw_application).isEmpty());
        return trace;
    }

    @Test
    public void followARefundAndWithdrawIt() {
        RefundTraceActivity trace = openTrace();
        // Withdrawing must set the refund to 400 and also finish the trace screen.
        OrderJobsTest.findAll(trace.getWindow().getDecorView(), R.id.tv_withdraw_application).get(0).performClick();
        waitFor("the refund withdrawn", () -> ((Number) refund.get("refundStatus")).intValue() == 400);
        waitFor("the trace closed", trace::isFinishing);
    }

    @Test
    public void requestARefundWithAProofPhoto() throws Exception {
        // A second paid order with one piece at 10.0, so the request of 8 below is a partial
        // refund of that piece.
        store().insert("orders", row("orderNo", "R2" + buyer, "userId", buyer, "orderStatus", 30, "shopId", "shop-r", "sellerName", "丁店",
                "totalMoney", 10.0, "goodsMoney", 10.0, "couponMoney", 0.0, "taxMoney", 0.0, "distributionMoney", 0.0,
                "receipName", "王五", "receipPhone", phone, "receipAddress", "杭州市文三路3号", "createTime", "2026-01-01 10:00:00",
                "orderGoods", new ArrayList<>(Arrays.asList(row("orderInfoId", "oi-r2" + buyer, "mainGoodsId", "g-r", "goodsName", "丁杯子",
                        "goodsNum", 1, "goodsPrice", 10.0, "paid", 10.0, "refundStatus", 0)))));
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", "R2" + buyer);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        // Waits until the goods row's refund button is shown, which happens only after the order
        // has loaded.
        waitFor("the goods row", () -> !OrderJobsTest.findAll(detail.getWindow().getDecorView(), R.id.tv_refund).isEmpty());
        OrderJobsTest.findAll(detail.getWindow().getDecorView(), R.id.tv_refund).get(0).performClick();
        Intent toRequest = shadowOf(detail).getNextStartedActivityForResult().intent;
        RequestRefundActivity request = Robolectric.buildActivity(RequestRefundActivity.class, toRequest).setup().get();
        // committed too early, it asks for the method, then for the reason
        request.findViewById(R.id.tv_commit_application).performClick();
        idle();
        assertTrue(OrderJobsTest.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), request.getString(R.string.please_choice_refund_method)));
        pickFirstOption(request, R.id.ll_choice_refund_methods);
        request.findViewById(R.id.tv_commit_application).performClick();
        idle();
        assertTrue(OrderJobsTest.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), request.getString(R.string.please_choice_refund_reason)));
        pickFirstOption(request, R.id.ll_choice_refund_reason);
        ((EditText) request.findViewById(R.id.moneyet_refund_amount)).setText("8");
        ((EditText) request.findViewById(R.id.et_refund_instructions)).setText("杯子有裂纹");
        // Counts the uploaded objects before picking, so the wait below can tell that the proof
        // was actually uploaded.
        int objects = store().table("oss_objects").size();
        OrderJobsTest.findAll(request.getWindow().getDecorView(), R.id.img_content).get(0).performClick();
        idle();
        answerPicker(request, "proof.png");
        waitFor("the proof uploaded", () -> store().table("oss_objects").size() > objects);
        idle();
        // The request is committed only after the upload has finished, so the stored request
        // carries refundProof.
        request.findViewById(R.id.tv_commit_application).performClick();
        waitFor("the refund request", () -> store().where("refunds", "orderNo", "R2" + buyer).size() == 1);
        Map<String, Object> f = store().where("refunds", "orderNo", "R2" + buyer).get(0);
        assertEquals(8.0, ((Number) f.get("refundMoney")).doubleValue(), 0.001);
        assertEquals("杯子有裂纹", f.get("refundExplain"));
        assertNotNull(f.get("refundProof"));
    }

    /** Opens a bottom option list and takes its first option. */
    private static void pickFirstOption(Activity screen, int row) {
        screen.findViewById(row).performClick();
        idle();
        // The option list is the latest dialog; its first row is picked and then confirmed, with
        // an idle after each click so the dialog can update.
        View list = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.support.v7.widget.RecyclerView options = list.findViewById(R.id.recyclerview);
        options.getChildAt(0).performClick();
        idle();
        list.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /** Answers the photo picker the screen opened with one small picture. */
    private static void answerPicker(Activity screen, String name) throws Exception {
        // Grants storage and camera permissions first, because the first tap on the tile may have
        // raised a permission request instead of opening the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // No recorded start, or a start with no component, means the earlier tap did not reach the
        // picker.
        if (picker == null || picker.intent.getComponent() == null) {
            // the storage permission was asked first; now granted, the tile opens the picker
            enableClicks();
            OrderJobsTest.findAll(screen.getWindow().getDecorView(), R.id.img_content).get(0).performClick();
            idle();
            picker = shadowOf(screen).getNextStartedActivityForResult();
        }
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Writes an 8x8 PNG into the app cache, so the returned Uri points at a real file the
        // screen can upload.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> picked = new ArrayList<>(Arrays.asList(Uri.fromFile(picture)));
        // Returns the file as the single selection with RESULT_OK, through the extra the picker
        // screen defines.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
    }

    @Test
    public void fillInTheReturnShippingWithAWaybillPhoto() throws Exception {
        // the seller agreed to take the goods back
        refund.put("refundType", 2);
        // Refund type 2 at status 23 is the agreed-return case. Committing the form must move it
        // to 30 and log a step that holds the courier details and the waybill image.
        refund.put("refundStatus", 23);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnLogisticsFillActivity.class)
                .putExtra(ReturnLogisticsFillActivity.REFUND_ID, String.valueOf(refund.get("id")))
                .putExtra(ReturnLogisticsFillActivity.REFUND_END_TIME, "2099-01-01 10:00:00");
        ReturnLogisticsFillActivity fill = Robolectric.buildActivity(ReturnLogisticsFillActivity.class, intent).setup().get();
        ((EditText) fill.findViewById(R.id.et_logistics_number)).setText("YT20260001");
        ((EditText) fill.findViewById(R.id.et_logistics_company)).setText("圆通速递");
        ((EditText) fill.findViewById(R.id.et_logistics_company_tel)).setText("95554");
        int objects = store().table("oss_objects").size();
        OrderJobsTest.findAll(fill.getWindow().getDecorView(), R.id.img_content).get(0).performClick();
        idle();
        answerPicker(fill, "waybill.png");
        waitFor("the waybill uploaded", () -> store().table("oss_objects").size() > objects);
        idle();
        fill.findViewById(R.id.tv_commit).performClick();
        waitFor("the return sent", () -> ((Number) refund.get("refundStatus")).intValue() == 30);
        // Picks the log entry written for status 30 from among all the log rows of this refund.
        Map<String, Object> step = store().where("refundLogs", "orderRefundId", refund.get("id")).stream()
                .filter(l -> ((Number) l.get("refundStatus")).intValue() == 30).findFirst().get();
        assertEquals("YT20260001", step.get("expressNo"));
        assertEquals("圆通速递", step.get("expressCompany"));
        assertNotNull(step.get("expressImage"));
    }

    /**
     * Changing the return count from 3 to 2 must keep the amount at the paid share, 2 × 30.00 / 3
     * = 20.00, rather than the listed 2 × 12.00 = 24.00.
     */
    @Test
    public void modifyTheCountOfAReturnRefundsThePaidShare() {
        // return and refund; the 3 pieces listed at 12.00 were paid 30.00 after a discount
        refund.put("refundType", 2);
        refund.put("price", 12.0);
        RefundTraceActivity trace = openTrace();
        OrderJobsTest.findAll(trace.getWindow().getDecorView(), R.id.tv_modify_application).get(0).performClick();
        RequestRefundActivity modify = Robolectric.buildActivity(RequestRefundActivity.class,
                shadowOf(trace).getNextStartedActivityForResult().intent).setup().get();
        EditText amount = modify.findViewById(R.id.moneyet_refund_amount);
        // The form loads the existing request from the server; its amount starts with 20 once
        // loaded.
        waitFor("the request loaded", () -> amount.getText().toString().startsWith("20"));
        ((EditText) modify.findViewById(R.id.upperlimitet_refund_amount)).setText("2");
        assertEquals(20.0, Double.parseDouble(amount.getText().toString()), 0.001);
    }

    @Test
    public void modifyARefundRequest() {
        // Modifying the amount to 15 with a new explanation must set status 11 and store both
        // values on the same refund row.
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
