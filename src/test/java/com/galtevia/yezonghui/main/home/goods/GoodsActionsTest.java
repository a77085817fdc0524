/*
 * Runs a logged-in buyer through the goods page's actions: buy now, rush buying, marking, coupons,
 * sharing, chat and calling. It also covers a seller putting an item on sale and an order's
 * snapshot page. The @Before method seeds one shop, one goods item with a single model, and two
 * users, but only when the shop is not already in the store, and then logs the buyer in. The
 * buyer's id, kept in the buyer field, is used to look up rows the actions write. Each screen is
 * built with Robolectric and waited on until its server data has been shown.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.shopping_cart.SubmitOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/**
 * What a buyer does on a goods page besides the cart (buy now, mark, coupons, share, chat, call),
 * the seller's preview that puts an item on sale, and an ordered item's snapshot.
 */
public class GoodsActionsTest extends ServerTestBase {

    /**
     * The logged-in buyer's user id as a string, matching the userId column of the rows that marks
     * and coupons write.
     */
    private String buyer;

    /**
     * Seeds only when shop "as1" is missing, so a store that still holds the rows does not get
     * duplicates. The buyer is logged in before every test either way.
     */
    @Before
    public void seedAndLogIn() throws Exception {
        if (store().first("shops", "id", "as1") == null) {
            Map<String, Object> owner = addUser("13900000030", "abc123");
            // This nickname is what the chat test expects as the chat's title.
            owner.put("nickName", "手套铺掌柜");
            store().insert("shops", row("id", "as1", "userId", owner.get("id"), "shopName", "手套铺", "shopType", 1, "phone", "0571-8888",
                    "imAccount", "yzhSeller1"));
            store().insert("goods", row("id", "ag1", "shopId", "as1", "goodsName", "防割手套", "attrBase", "颜色",
                    "priceCommon", 8.0, "goodsStatus", 40, "stock", 100, "goodsImg", "ag1.png"));
            // One model, "灰色", priced 8.0 with stock 20, buyable in quantities from 1 to 10.
            store().insert("goodsModels", row("id", "am1", "baseGoodsId", "ag1", "attrValue", "灰色", "priceCommon", 8.0,
                    "stock", 20, "buyMin", 1, "buyMax", 10));
            addUser("13900000031", "abc123");
        }
        buyer = String.valueOf(login("13900000031", "abc123").getId());
    }

    /**
     * Opens the goods page for "ag1" and returns only once the goods name has been shown, that is,
     * once the detail answer has been bound.
     */
    private GoodsDetailActivity openGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsId", "ag1").putExtra("shopId", "as1").putExtra("comeType", 0);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.txt_goods_name);
        waitFor("goods info", () -> "防割手套".equals(name.getText().toString()));
        return page;
    }

    @Test
    public void buyNowOpensTheOrderConfirmationWithTheChosenModel() {
        GoodsDetailActivity page = openGoods();
        // The first tap opens the model sheet instead of buying, because no model has been chosen
        // yet.
        page.findViewById(R.id.tv_buy_now).performClick();
        idle();
        ((com.zhy.view.flowlayout.TagFlowLayout) page.findViewById(R.id.tflayout_type_page1)).getChildAt(0).performClick();
        assertEquals("灰色", ((TextView) page.findViewById(R.id.tv_model_name_in)).getText().toString());
        // The plus button raises the quantity from 1 to 2, so the order should total 2 × 8.0 =
        // 16.00.
        page.findViewById(R.id.btn_add_in).performClick();
        idle();
        page.findViewById(R.id.tv_buy_now).performClick();
        idle();
        Intent toSubmit = shadowOf(page).getNextStartedActivity();
        // If no screen was started, the latest toast becomes the failure message and shows why the
        // page refused.
        assertNotNull(ShadowToast.getTextOfLatestToast(), toSubmit);
        assertEquals(SubmitOrderActivity.class.getName(), toSubmit.getComponent().getClassName());

        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, toSubmit).setup().get();
        idle();
        List<String> shown = texts(submit.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("防割手套"));
        assertTrue(shown.toString(), shown.toString().contains("16.00"));
    }

    @Test
    public void rushBuyingAnActivityItemOpensTheOrderConfirmationAtTheRushPrice() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // The rush window runs from one hour before now to one hour after, so it is open whenever
        // the test runs. priceDis 6.0 is the rush price expected on the order page.
        store().insert("marketingApplies", row("id", "ar1", "kind", "rush", "isPay", 20, "categoryId", "a1", "baseGoodsId", "ag1",
                "startTime", f.format(new java.util.Date(now - 3600_000)), "endTime", f.format(new java.util.Date(now + 3600_000)), "priceDis", 6.0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveGoodsDetailActivity.class)
                .putExtra("goodsId", "ag1").putExtra("shopId", "as1").putExtra("categoryId", "a1").putExtra("applyId", "ar1")
                .putExtra("comeType", ActiveGoodsDetailActivity.COME_TYPE_SPECIAL_GOODS_JUMP_ACTIVE_GOODS_DETAIL);
        ActiveGoodsDetailActivity page = Robolectric.buildActivity(ActiveGoodsDetailActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.txt_goods_name);
        waitFor("rush item", () -> "防割手套".equals(name.getText().toString()));
        // As with buy now, the first tap opens the model sheet and the second one, after a model
        // is picked, proceeds to the order.
        page.findViewById(R.id.txt_rush_action).performClick();
        idle();
        ((com.zhy.view.flowlayout.TagFlowLayout) page.findViewById(R.id.tflayout_type_page1)).getChildAt(0).performClick();
        page.findViewById(R.id.txt_rush_action).performClick();
        idle();
        Intent toSubmit = shadowOf(page).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), toSubmit);
        assertEquals(SubmitOrderActivity.class.getName(), toSubmit.getComponent().getClassName());
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, toSubmit).setup().get();
        idle();
        List<String> shown = texts(submit.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("防割手套") && shown.toString().contains("6.00"));
    }

    @Test
    public void markingTheGoodsStoresTheMarkAndASecondTapTakesItOff() {
        GoodsDetailActivity page = openGoods();
        TextView mark = page.findViewById(R.id.txt_mark);
        mark.performClick();
        // One tap stores exactly one mark row for the buyer; the second tap removes it and the
        // label goes back to "收藏".
        waitFor("marked", () -> "已收藏".equals(mark.getText().toString()));
        assertEquals(1, store().where("goodsCollections", "userId", buyer).size());
        assertEquals("ag1", store().where("goodsCollections", "userId", buyer).get(0).get("baseGoodsId"));

        mark.performClick();
        waitFor("unmarked", () -> "收藏".equals(mark.getText().toString()));
        assertTrue(store().where("goodsCollections", "userId", buyer).isEmpty());
    }

    @Test
    public void platformCouponsAreClaimedFromTheGoodsPage() {
        // A platform coupon inside its valid window, with 10 issued, none used and a per-user
        // limit of 1, so the buyer can claim it.
        store().insert("centerCoupons", row("id", "ac1", "couponName", "全场券", "pushMoney", 50, "discountoffMoney", 5,
                "couponNum", 10, "userdNum", 0, "couponUpnum", 1, "beginTime", "2026-01-01 00:00:00",
                "endTime", "2099-12-31 23:59:59", "useScope", 1));
        GoodsDetailActivity page = openGoods();
        page.findViewById(R.id.ll_coupon_deliverying).performClick();
        // The coupon dialog is found by its type among the shown dialogs, because other dialogs
        // may have been shown since.
        waitFor("the coupon dialog", () -> couponDialog() != null);
        Dialog dialog = couponDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerview_platform_coupon);
        // The dialog's list is laid out by hand so that its first row exists before it is tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        TextView get = list.getChildAt(0).findViewById(R.id.tv_coupon_get);
        assertTrue(get.isEnabled());
        get.performClick();
        waitFor("the claimed coupon", () -> !store().where("userCoupons", "userId", buyer).isEmpty());
        waitFor("the toast", () -> "领取优惠券成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ac1", store().where("userCoupons", "userId", buyer).get(0).get("couponId"));

        // the shop's own coupons are on their own screen
        page.findViewById(R.id.txt_receive_coupon).performClick();
        Intent shopCoupons = shadowOf(page).getNextStartedActivity();
        assertEquals("as1", shopCoupons.getStringExtra("shop_id"));
    }

    @Test
    public void sharingDownloadsTheFirstImageAndSharesIt() {
        // a device with WeChat on it, whose privacy policy was accepted
        com.mob.MobSDK.submitPolicyGrantResult(true, null);
        RuntimeEnvironment.getApplication().getSharedPreferences(cn.sharesdk.framework.Platform.PREFS, 0).edit()
                .putString("stub.Wechat.userId", "wx-31").commit();
        // Puts the goods image bytes into the object store under the image key "ag1.png", so the
        // share step can download the first image.
        store().insert("oss_objects", row("bucket", com.galtevia.yezonghui.app.API.OSS_BUCKET, "key", "ag1.png",
                "bytes", android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0),
                "contentType", "image/png"));
        GoodsDetailActivity page = openGoods();
        page.findViewById(R.id.ibtn_menu_right).performClick();
        waitFor("the share picker", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ListView platforms = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the first platform in the share dialog's list by firing its item click directly.
        platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
        waitFor("the share result", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatWithTheSellerOpensTheChatWithTheShopsAccount() {
        GoodsDetailActivity page = openGoods();
        page.findViewById(R.id.txt_connect_customer_service).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(im.ui.chatting.ChattingActivity.class.getName(), chat.getComponent().getClassName());
        // The chat goes to the shop's im account, and the contact bean carries the shop id.
        assertEquals("yzhSeller1", chat.getStringExtra(im.ui.chatting.ChattingFragment.RECIPIENTS));
        // the chat's title
        assertEquals("手套铺掌柜", chat.getStringExtra(im.ui.chatting.ChattingFragment.CONTACT_USER));
        im.ui.contact.ECContacts contact = chat.getParcelableExtra(im.ui.chatting.ChattingFragment.CONTACT_BEAN);
        assertEquals("as1", contact.getShopId());
    }

    @Test
    public void callingTheShopDialsItsPhoneAfterConfirming() {
        // Registers a dialer for this tel intent so the dial intent resolves under Robolectric.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0571-8888")), dialer);
        GoodsDetailActivity page = openGoods();
        page.findViewById(R.id.llayout_phone).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).toString().contains("0571-8888"));
        // The call is placed only after "呼叫" is tapped in the confirmation dialog showing the
        // shop's number.
        click(confirm.getWindow().getDecorView(), "呼叫");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-8888", dial.getDataString());
    }

    @Test
    public void sellerPreviewsAnOffSaleItemAndPutsItOnSale() throws Exception {
        Map<String, Object> seller = addUser("13900000032", "abc123");
        store().insert("shops", row("id", "as2", "userId", seller.get("id"), "shopName", "卖家店", "shopType", 1));
        // The seller's own item starts off sale (status 10).
        store().insert("goods", row("id", "ag2", "shopId", "as2", "goodsName", "下架手套", "attrBase", "颜色",
                "priceCommon", 3.0, "goodsStatus", 10, "stock", 5, "goodsImg", "ag2.png"));
        login("13900000032", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailManageActivity.class)
                .putExtra("goodsId", "ag2").putExtra("shopId", "as2").putExtra("comeType", GoodsDetailManageActivity.COME_TYPE_NORMAL);
        GoodsDetailManageActivity page = Robolectric.buildActivity(GoodsDetailManageActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.txt_goods_name);
        waitFor("the preview", () -> "下架手套".equals(name.getText().toString()));
        page.findViewById(R.id.txt_up_action).performClick();
        // Putting the item on sale writes status 40 to the store, after which the manage screen
        // closes itself.
        waitFor("on sale", () -> ((Number) store().first("goods", "id", "ag2").get("goodsStatus")).intValue() == 40);
        waitFor("the screen closes", page::isFinishing);
    }

    @Test
    public void snapshotShowsTheOrderedItemAndOpensTheLiveItem() {
        List<Map<String, Object>> lines = new ArrayList<>();
        // The order line keeps the values it had when the order was placed: a different name and a
        // price of 7.5, against 8.0 for the live item. This shows that the snapshot reads the
        // line, not the live goods.
        lines.add(row("orderInfoId", "aoi1", "baseGoodsId", "ag1", "goodsName", "防割手套(下单时)", "goodsPrice", 7.5,
                "attrValue", "灰色", "subImg", "ag1.png", "remark", "<p>旧描述</p>"));
        store().insert("orders", row("orderNo", "AO1", "userId", buyer, "shopId", "as1", "orderStatus", 40, "orderGoods", lines));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailSnapshotActivity.class)
                .putExtra("subOrderId", "aoi1").putExtra("comeType", 0);
        GoodsDetailSnapshotActivity page = Robolectric.buildActivity(GoodsDetailSnapshotActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.txt_goods_name);
        waitFor("the snapshot", () -> "防割手套(下单时)".equals(name.getText().toString()));
        assertEquals("商品型号: 灰色", ((TextView) page.findViewById(R.id.txt_model)).getText().toString());
        // The stored 7.5 is shown with two decimals, as "7.50".
        assertTrue(((TextView) page.findViewById(R.id.txt_price)).getText().toString().contains("7.50"));

        // This action opens the live goods page using the line's baseGoodsId.
        page.findViewById(R.id.txt_look_last).performClick();
        Intent live = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("ag1", live.getStringExtra("goodsId"));
    }

    /**
     * Returns the first showing coupon dialog among all shown dialogs, or null, so it can be
     * polled.
     */
    private static Dialog couponDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof com.galtevia.yezonghui.view.dialog.PlatformCouponBottomDialog && d.isShowing()) return d;
        }
        return null;
    }

    /**
     * Taps every TextView in the tree whose text equals the label, depth-first. Once a match is
     * tapped, that match's own subtree is not searched, but its siblings still are.
     */
    private static void click(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    /**
     * Collects the text of every TextView under root, depth-first, in layout order.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
