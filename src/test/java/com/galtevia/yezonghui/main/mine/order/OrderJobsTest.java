/*
 * Drives the buyer's order screens under Robolectric against the test server, whose store rows the
 * tests seed and then watch. Each test inserts order, shipment or comment rows through store(),
 * opens an activity with the intent the app would pass, and clicks through its buttons and
 * dialogs. It then polls the same row map until the server has changed it. Setup logs in a fresh
 * buyer with a known pay password and points the express lookup at the server; order() and
 * openDetail() build the common case. The static view helpers at the end walk view trees by text
 * or id, and the payment and refund tests reuse them.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/** A buyer's orders: the list by status, cancel an unpaid one, track a shipped one and confirm its receipt, contact the seller; the seller replies to a review. */
@Config(qualifiers = "w400dp-h2000dp")
public class OrderJobsTest extends ServerTestBase {

    /**
     * Login phone of this test's buyer, also written by order() into each order's receiver phone.
     */
    private String phone;

    /**
     * The buyer's user id as a string. It is each order's userId and the suffix of each order
     * number, so order numbers differ from one buyer to the next.
     */
    private String buyer;

    /**
     * Runs before each test: creates and logs in the buyer, then creates a second user who owns
     * shop "shop-o", and adds one goods item that the rows from order() point at.
     */
    @Before
    public void aBuyerWithAShop() throws Exception {
        // The phone is a fixed three-digit prefix followed by store().nextId() zero-padded to
        // eight digits, so each setup registers an unused login.
        Map<String, Object> u = addUser(phone = String.format("139%08d", store().nextId()), "abc123");
        // The pay password that the receipt tests type correctly; the wrong attempt in the
        // tracking test uses a different six-digit value.
        u.put("payPassword", "123456");
        u.put("hadPassword", 1);
        buyer = String.valueOf(u.get("id"));
        login(phone, "abc123");
        // Stores the server's base URL under the presenter's express key, so the detail screen's
        // tracking request is answered from the seeded shipments rows.
        SPUtils.getInstance().put(OrderPresenter.SP_EXPRESS_BASE_URL_KEY, server.baseUrl());
        Map<String, Object> seller = addUser(String.format("139%08d", store().nextId()), "abc123");
        store().insert("shops", row("id", "shop-o", "shopName", "丙店", "shopType", 1, "userId", seller.get("id")));
        store().insert("goods", row("id", "g-o", "goodsName", "丙商品", "price", 12.5, "stock", 8, "shopId", "shop-o", "goodsStatus", 40));
    }

    /**
     * Inserts an order for the buyer at shop-o with one goods line of two pieces at 12.5, so every
     * total is 25.0, and returns the row map the server later updates. payTime is set only when
     * status is 20 or more; for example, status 10 leaves it null. endTime lies far ahead, so the
     * order cannot run out during a test. orderGoods is a mutable list, so a test can still edit
     * the goods line.
     */
    private Map<String, Object> order(String no, int status) {
        return store().insert("orders", row("orderNo", no, "userId", buyer, "orderStatus", status, "shopId", "shop-o",
                "sellerName", "丙店", "totalMoney", 25.0, "goodsMoney", 25.0, "couponMoney", 0.0, "taxMoney", 0.0, "distributionMoney", 0.0,
                "receipName", "王五", "receipPhone", phone, "receipAddress", "杭州市文三路3号",
                "createTime", "2026-01-01 10:00:00", "payTime", status >= 20 ? "2026-01-01 10:05:00" : null, "endTime", "2099-01-01 10:00:00",
                "orderGoods", new ArrayList<>(Arrays.asList(row("orderInfoId", "oi-" + no, "mainGoodsId", "g-o", "goodsName", "丙商品",
                        "goodsNum", 2, "goodsPrice", 12.5, "paid", 25.0, "refundStatus", 0)))));
    }

    /**
     * Opens the detail screen for one order number and returns only once the receiver phone shows
     * text, which is the sign that the order has been loaded from the server.
     */
    private OrderDetailActivity openDetail(String no) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", no);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor("the order", () -> ((TextView) detail.findViewById(R.id.tv_receiver_phone)).getText().length() > 0);
        return detail;
    }

    /**
     * An unpaid order at status 10 shows the cancel button, and confirming the dialog must move
     * the stored row to 400.
     */
    @Test
    public void cancelAnUnpaidOrder() {
        Map<String, Object> o = order("C1" + buyer, 10);
        OrderDetailActivity detail = openDetail("C1" + buyer);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_cancle_order).getVisibility());
        detail.findViewById(R.id.tv_cancle_order).performClick();
        // idle() lets the dialog opened by the click appear before its button is searched for. The
        // click helper accepts either of two button texts, whichever this dialog shows.
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是", "确定");
        // Polls the map that order() returned, because the server changes that same map.
        waitFor("the order closed", () -> ((Number) o.get("orderStatus")).intValue() == 400);
    }

    /**
     * A paid order at status 20 with a two-entry trace. The detail shows the first trace line, the
     * trace screen lists both entries, and confirming receipt asks for the pay password.
     */
    @Test
    public void trackAShippedOrderThenConfirmItsReceipt() {
        Map<String, Object> o = order("S1" + buyer, 20);
        // what the seller's "ship an order" job stores
        store().insert("shipments", row("orderId", "S1" + buyer, "expressCode", "shunfeng", "expressNo", "SF900",
                "expressCompany", "顺丰速运", "createTime", "2026-01-02 09:00:00",
                "trace", Arrays.asList(row("context", "快件已到达杭州", "ftime", "2026-01-03 08:00:00"),
                        row("context", "顺丰速运已揽收", "ftime", "2026-01-02 10:00:00"))));
        OrderDetailActivity detail = openDetail("S1" + buyer);
        waitFor("the first trace line", () -> "快件已到达杭州".equals(((TextView) detail.findViewById(R.id.tv_des)).getText().toString()));

        detail.findViewById(R.id.tv_view_logistics).performClick();
        // Robolectric records the started activity instead of running it, so the captured intent
        // is replayed into a new trace activity.
        Intent toTrace = shadowOf(detail).getNextStartedActivity();
        assertNotNull(toTrace);
        LogisticsTraceActivity trace = Robolectric.buildActivity(LogisticsTraceActivity.class, toTrace).setup().get();
        RecyclerView steps = trace.findViewById(R.id.rv_logistics_trace);
        // Exactly two rows are expected, one for each entry in the shipment's trace list.
        waitFor("the trace", () -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2);

        // a wrong pay password: the app asks to enter it again, and the order stays sent
        detail.findViewById(R.id.tv_confirm_receipt).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货");
        // Only the wrong password is typed and no button is pressed; the following wait detects
        // the server's refusal by the re-enter text in the newest dialog.
        OrderPaymentJobsTest.findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("654321");
        waitFor("the re-enter prompt", () -> ShadowDialog.getLatestDialog().isShowing()
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新输入"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新输入");
        // Read after the prompt is dismissed: the refused attempt leaves the status at 30, not at
        // the 40 that a received order reaches below.
        assertEquals(30, ((Number) o.get("orderStatus")).intValue());
        // enableClicks() runs between the two attempts, the same step answerPicker takes before a
        // repeated tap. The second attempt then repeats the dialog steps with the correct
        // password.
        enableClicks();
        detail.findViewById(R.id.tv_confirm_receipt).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货");
        OrderPaymentJobsTest.findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("123456");
        waitFor("the order received", () -> ((Number) o.get("orderStatus")).intValue() == 40);
    }

    /**
     * Confirms receipt with the correct password, then checks that the success prompt both closes
     * the detail screen and leaves no background thread behind.
     */
    @Test
    public void theReceivedPromptClosesTheOrderAndItsTickerEnds() {
        Map<String, Object> o = order("P1" + buyer, 20);
        store().insert("shipments", row("orderId", "P1" + buyer, "expressCode", "shunfeng", "expressNo", "SF901",
                "expressCompany", "顺丰速运", "createTime", "2026-01-02 09:00:00",
                "trace", Arrays.asList(row("context", "顺丰速运已揽收", "ftime", "2026-01-02 10:00:00"))));
        OrderDetailActivity detail = openDetail("P1" + buyer);
        detail.findViewById(R.id.tv_confirm_receipt).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货");
        OrderPaymentJobsTest.findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("123456");
        waitFor("the order received", () -> ((Number) o.get("orderStatus")).intValue() == 40);
        // After the screen finishes, the following wait scans the stack of every live thread for a
        // PromptDialog$MyThread frame and ends only when none remains.
        waitFor("the prompt closing the order", detail::isFinishing);
        // the prompt's one-second ticker thread ends with its countdown
        waitFor("the prompt's ticker to end", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains("PromptDialog$MyThread")));
    }

    /**
     * A shipment row with no expressNo and no trace list: the detail joins company and phone with
     * a colon in its description and keeps the express block visible.
     */
    @Test
    public void aShipmentWithOnlyAWaybillPhotoShowsOnTheOrder() {
        order("W1" + buyer, 20);
        // shipped by hand: company, phone and a waybill photo, no tracking number
        store().insert("shipments", row("orderId", "W1" + buyer, "expressCompany", "顺丰速运", "expressTel", "95338",
                "expressImg", "waybill.png", "createTime", "2026-01-02 09:00:00"));
        OrderDetailActivity detail = openDetail("W1" + buyer);
        assertEquals("顺丰速运:95338", ((TextView) detail.findViewById(R.id.tv_des)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_express_status).getVisibility());
    }

    /**
     * A received order at status 40 offers a review. Publishing it must set the status to 50 and
     * store the comment, which a reopened detail screen then shows through its view-review button.
     */
    @Test
    public void reviewAReceivedOrderThenReadTheReview() {
        Map<String, Object> o = order("E1" + buyer, 40);
        OrderDetailActivity detail = openDetail("E1" + buyer);
        detail.findViewById(R.id.tv_evaluate_immediately).performClick();
        Intent toReview = shadowOf(detail).getNextStartedActivityForResult().intent;
        PostCommentsActivity review = Robolectric.buildActivity(PostCommentsActivity.class, toReview).setup().get();
        // findAll keeps only shown views, so this waits until the review rows have been laid out.
        waitFor("the goods to review", () -> !findAll(review.getWindow().getDecorView(), R.id.rbtn_good_review).isEmpty());
        // The order has a single goods line, so index 0 is its only good-review button and text
        // box.
        findAll(review.getWindow().getDecorView(), R.id.rbtn_good_review).get(0).performClick();
        ((android.widget.EditText) findAll(review.getWindow().getDecorView(), R.id.deet_experience).get(0)).setText("质量很好，发货很快");
        for (int id : new int[]{R.id.ratingll_description, R.id.ratingll_service_attitude, R.id.ratingll_logistics_services}) {
            ((ViewGroup) review.findViewById(id)).getChildAt(4).performClick();
        }
        review.findViewById(R.id.btn_publish_evaluation).performClick();
        waitFor("the order reviewed", () -> ((Number) o.get("orderStatus")).intValue() == 50);
        // The comment is looked up by order number, and get(0) is the only one written for this
        // order.
        Map<String, Object> comment = store().where("comments", "orderNo", "E1" + buyer).get(0);
        assertEquals("质量很好，发货很快", comment.get("content"));

        // A new detail screen reloads the order, now at status 50, which is when the view-review
        // button may appear.
        OrderDetailActivity done = openDetail("E1" + buyer);
        waitFor("the view-review button", () -> done.findViewById(R.id.tv_view_evaluation).getVisibility() == View.VISIBLE);
        done.findViewById(R.id.tv_view_evaluation).performClick();
        Intent toRead = shadowOf(done).getNextStartedActivityForResult().intent;
        ViewCommentsActivity read = Robolectric.buildActivity(ViewCommentsActivity.class, toRead).setup().get();
        waitFor("the review", () -> findAll(read.getWindow().getDecorView(), R.id.deet_experience).size() == 1
                && "质量很好，发货很快".equals(((TextView) findAll(read.getWindow().getDecorView(), R.id.deet_experience).get(0)).getText().toString()));
    }

    @Test
    public void searchMyOrdersThenDeleteAClosedOne() {
        // Two closed orders at status 400 whose only difference becomes the goods name of the
        // second, so the search word matches just one of them.
        order("Q1" + buyer, 400);
        Map<String, Object> cup = order("Q2" + buyer, 400);
        ((Map<String, Object>) ((java.util.List<?>) cup.get("orderGoods")).get(0)).put("goodsName", "蓝色水杯");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchOrderActivity.class).putExtra("orderType", 0);
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, intent).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("水杯");
        search.findViewById(R.id.tv_search).performClick();
        // One shown status view in the results means exactly one order matched the search.
        waitFor("the one match", () -> findAll(search.getWindow().getDecorView(), R.id.tv_order_status).size() == 1);
        assertEquals("蓝色水杯", ((TextView) findAll(search.getWindow().getDecorView(), R.id.tv_name).get(0)).getText().toString());

        OrderDetailActivity detail = openDetail("Q2" + buyer);
        // A closed order offers delete; after confirmation the test waits for the server to set
        // userDeleted to TRUE on the same row map.
        waitFor("the delete button", () -> detail.findViewById(R.id.tv_delete_order).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_delete_order).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the order deleted", () -> Boolean.TRUE.equals(cup.get("userDeleted")));
    }

    @Test
    public void myOrdersByStatus() {
        // Seeds one order at status 10 and one at 20. The waiting-for-payment tab must list only
        // the first, and the ALL tab must list both.
        order("L1" + buyer, 10);
        order("L2" + buyer, 20);
        // A bare activity is enough to call actionStart and capture the intent it starts.
        android.app.Activity mine = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MyOrderActivity.actionStart(mine, OrderUtil.OrderTypeEnum.WAIT_FOR_PAYMENT);
        Intent toList = shadowOf(mine).getNextStartedActivity();
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, toList).setup().get();
        waitFor("the unpaid orders", () -> statuses(list, OrderUtil.OrderTypeEnum.WAIT_FOR_PAYMENT).size() == 1);
        assertEquals(Arrays.asList("待付款"), statuses(list, OrderUtil.OrderTypeEnum.WAIT_FOR_PAYMENT));
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Paging to item 0 brings up the fragment that the ALL wait reads; statuses() skips
        // fragments that have no view yet.
        waitFor("all orders", () -> statuses(list, OrderUtil.OrderTypeEnum.ALL).size() == 2);
    }

    @Test
    public void contactTheSellerFromAnOrder() {
        // The chat started from the order must be addressed to the seller's IM account stored on
        // the order, with the shop name as contact.
        Map<String, Object> o = order("M1" + buyer, 20);
        Map<String, Object> seller = store().first("users", "id", store().first("shops", "id", "shop-o").get("userId"));
        // sellerIm is copied from the seller's user row, so the extra in the chat intent can be
        // compared with that same value.
        o.put("sellerIm", seller.get("imVoipaccount"));
        OrderDetailActivity detail = openDetail("M1" + buyer);
        detail.findViewById(R.id.tv_contact_seller).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(im.ui.chatting.ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(seller.get("imVoipaccount"), chat.getStringExtra(im.ui.chatting.ChattingFragment.RECIPIENTS));
        assertEquals("丙店", chat.getStringExtra(im.ui.chatting.ChattingFragment.CONTACT_USER));
    }

    /**
     * The seller side: logged in as the owner of a second shop, the comments screen for a reviewed
     * order at status 50 offers a reply. Sending the reply fills sellerReply on the stored comment
     * and shows the reply on screen.
     */
    @Test
    public void theSellerRepliesToAReview() throws Exception {
        Map<String, Object> seller = addUser(String.format("139%08d", store().nextId()), "abc123");
        store().insert("shops", row("id", "shop-r", "shopName", "丁店", "shopType", 1, "userId", seller.get("id")));
        store().insert("orders", row("orderNo", "R1" + buyer, "userId", buyer, "orderStatus", 50, "shopId", "shop-r"));
        Map<String, Object> comment = store().insert("comments", row("orderNo", "R1" + buyer, "userId", buyer, "shopId", "shop-r",
                "score", 1, "content", "包装很好", "sellerReply", null, "createTime", "2026-01-05 10:00:00"));
        // Replaces the buyer's session from setup with this seller's, so the reply is made as the
        // shop owner.
        login(String.valueOf(seller.get("phone")), "abc123");
        // what the seller's order screens hand over (OrderDetailSellerActivity, OrderFragment)
        com.galtevia.yezonghui.main.mine.order.bean.OrderBean bean = new com.galtevia.yezonghui.main.mine.order.bean.OrderBean();
        // Only the order number is set on the bean, and the test shows it is enough for the screen
        // to find the comment.
        bean.setOrderNo("R1" + buyer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewCommentsActivity.class)
                .putExtra(ViewCommentsActivity.COMMENTS_TYPE, 2).putExtra("order_bean", bean);
        ViewCommentsActivity read = Robolectric.buildActivity(ViewCommentsActivity.class, intent).setup().get();
        waitFor("the reply button", () -> findAll(read.getWindow().getDecorView(), R.id.tv_reply_comments).size() == 1);
        findAll(read.getWindow().getDecorView(), R.id.tv_reply_comments).get(0).performClick();
        ((TextView) read.findViewById(R.id.deet_reply_comments)).setText("感谢惠顾");
        read.findViewById(R.id.tv_send).performClick();
        waitFor("the reply stored and shown", () -> "感谢惠顾".equals(comment.get("sellerReply"))
                && findAll(read.getWindow().getDecorView(), R.id.tv_reply_comments_content).size() == 1);
        assertEquals("感谢惠顾", ((TextView) findAll(read.getWindow().getDecorView(), R.id.tv_reply_comments_content).get(0)).getText().toString());
    }

    /** The status texts of the rows on one tab of the orders screen. */
    private static java.util.List<String> statuses(MyOrderActivity list, OrderUtil.OrderTypeEnum tab) {
        java.util.List<String> out = new ArrayList<>();
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            // A fragment is read only when its key_order_type argument is the requested enum
            // constant and it has a view; == is enough because enum constants are singletons.
            if (f.getArguments() != null && tab == f.getArguments().getSerializable("key_order_type") && f.getView() != null) {
                collect(f.getView(), out);
            }
        }
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        // Collects status texts in depth-first view order; unlike collectViews, there is no
        // isShown check here.
        if (v.getId() == R.id.tv_order_status) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Clicks the first view whose text equals one of the words, trying them in the given order,
     * then idles so the click's effects run. For example, words "是" and "确定" click whichever of
     * the two the dialog has. If none is found, it fails with an AssertionError that lists all the
     * words.
     */
    public static void click(View root, String... words) {
        for (String w : words) {
            View v = find(root, w);
            if (v != null) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + Arrays.toString(words));
    }

    /**
     * Returns every shown view with this id under v, in depth-first order; views that are not
     * shown are left out.
     */
    static java.util.List<View> findAll(View v, int id) {
        java.util.List<View> out = new ArrayList<>();
        collectViews(v, id, out);
        return out;
    }

    private static void collectViews(View v, int id, java.util.List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectViews(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /**
     * True when some TextView under root has exactly this text.
     */
    public static boolean hasText(View root, String text) {
        return find(root, text) != null;
    }

    /**
     * Depth-first search that returns the first TextView, buttons included since they extend it,
     * whose text equals the given text exactly; it returns null when there is no match.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
