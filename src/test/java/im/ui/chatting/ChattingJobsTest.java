package im.ui.chatting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.im_message.sendgoods.SelectGoodsMyShopAndOppositeShopActivity;
import com.galtevia.yezonghui.main.im_message.sendorder.SelectOrderActivity;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import im.ImTestBase;
import im.storage.IMessageSqlManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.Store.row;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat screen: send a text, a photo from the album (and view it) or the camera, a goods card
 * (picked from my shop) and an order card (picked among those sold to the partner). The chat is
 * with one's own account, whose messages the IM SDK hands back as received.
 */
public class ChattingJobsTest extends ImTestBase {

    private String mAccount;

    private ChattingActivity openChat() throws IOException {
        mAccount = signIn("13900000001").getImVoipaccount();
        Intent intent = new Intent(YZHApp.getInstance(), ChattingActivity.class);
        intent.putExtra(ChattingFragment.RECIPIENTS, mAccount);
        intent.putExtra(ChattingFragment.CONTACT_USER, "我自己");
        return start(ChattingActivity.class, intent);
    }

    /** The signed-in user's shop, opened on first use. */
    private Map<String, Object> myShop() {
        Map<String, Object> shop = store().first("shops", "userId", YZHApp.sUserData.getId());
        return shop != null ? shop : store().insert("shops", row("userId", YZHApp.sUserData.getId(), "shopName", "茶铺", "shopType", 1));
    }

    private List<ECMessage> messages() {
        return IMessageSqlManager.queryIMessageList(mAccount);
    }

    /** Taps the attachment panel entry with this label. */
    private static void panel(Activity chat, int label) {
        chat.findViewById(R.id.chatting_more_ib).performClick();
        GridView grid = chat.findViewById(R.id.chatting_app_panel_gv);
        assertEquals(View.VISIBLE, grid.getVisibility());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((Capability) grid.getAdapter().getItem(i)).getId() == label) {
                grid.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no panel entry " + chat.getString(label));
    }

    /** The first row of a picker's list, laid out. */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Answers the screen the chat started for a result. */
    private static void answer(Activity chat, Class<?> expected, Intent data) {
        ShadowActivity shadow = shadowOf(chat);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", started);
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, data);
        idle();
    }

    @Test
    public void sendTextAndReadItBack() throws IOException {
        ChattingActivity chat = openChat();
        assertEquals("我自己", ((TextView) chat.findViewById(R.id.chatting_title_tv)).getText().toString());
        type(chat, R.id.chatting_content_et, "你好，在吗");
        click(chat, R.id.chatting_send_btn);
        waitFor("sent and received", () -> messages().size() == 2);

        ECMessage sent = messages().get(0);
        ECMessage received = messages().get(1);
        assertEquals(ECMessage.Direction.SEND, sent.getDirection());
        assertEquals(ECMessage.MessageStatus.SUCCESS, sent.getMsgStatus());
        assertEquals(ECMessage.Direction.RECEIVE, received.getDirection());
        assertEquals("你好，在吗", ((ECTextMessageBody) received.getBody()).getMessage());
        assertEquals("", ((TextView) chat.findViewById(R.id.chatting_content_et)).getText().toString());

        ListView list = chat.findViewById(R.id.chatting_history_lv);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("你好，在吗", ((TextView) row.findViewById(R.id.chatting_content_itv)).getText().toString());
    }

    @Test
    public void sendPhotoFromAlbum() throws IOException {
        ChattingActivity chat = openChat();
        shadowOf(YZHApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        panel(chat, R.string.app_panel_pic);

        File picture = new File(YZHApp.getInstance().getCacheDir(), "chat_photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(picture));
        answer(chat, MatisseActivity.class, new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris));
        waitFor("photo sent", () -> messages().size() == 2);

        ECMessage sent = messages().get(0);
        assertEquals(ECMessage.Type.FILE, sent.getType());
        assertEquals("chat_photo.png", ((ECFileMessageBody) sent.getBody()).getFileName());
        ListView list = chat.findViewById(R.id.chatting_history_lv);
        View row = list.getAdapter().getView(0, null, list);
        TextView name = row.findViewById(R.id.chatting_file_name_tv);
        assertEquals("chat_photo.png", name.getText().toString());

        // tapping the sent picture shows it in the image viewer
        name.performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void sendPhotoFromTheCamera() throws IOException {
        ChattingActivity chat = openChat();
        shadowOf(YZHApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // a camera app on the device
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(YZHApp.getInstance().getPackageManager()).addResolveInfoForIntent(
                new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        panel(chat, R.string.app_panel_tackpic);

        ShadowActivity.IntentForResult started = shadowOf(chat).peekNextStartedActivityForResult();
        assertNotNull("the camera was not opened", started);
        Uri output = started.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // what the camera writes into the file the chat handed it
        File shot = new File(im.common.utils.FileAccessor.getImagePathName(), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        waitFor("photo sent", () -> messages().size() == 2);
        assertEquals(ECMessage.Type.FILE, messages().get(0).getType());
        assertEquals(shot.getName(), ((ECFileMessageBody) messages().get(0).getBody()).getFileName());
    }

    @Test
    public void sendGoodsCard() throws IOException {
        ChattingActivity chat = openChat();
        // my shop with one goods on sale: the picker's "我的店铺" tab lists it
        Map<String, Object> shop = myShop();
        store().insert("goods", row("shopId", shop.get("id"), "goodsName", "铁观音", "goodsImg", "", "priceCommon", new BigDecimal("12.50"),
                "priceShop", new BigDecimal("12"), "priceVip", new BigDecimal("11"), "sales", 0, "stock", 5, "goodsStatus", 40));
        panel(chat, R.string.app_panel_goods);
        SelectGoodsMyShopAndOppositeShopActivity picker = start(SelectGoodsMyShopAndOppositeShopActivity.class,
                shadowOf(chat).peekNextStartedActivityForResult().intent);
        RecyclerView goods = picker.findViewById(R.id.recyclerview);
        waitFor("my shop's goods", () -> "铁观音".equals(text(firstRow(goods), R.id.tv_goods_name)));
        ((CheckBox) firstRow(goods).findViewById(R.id.cbox_select_goods)).setChecked(true);
        click(picker, R.id.tv_send);
        answer(chat, SelectGoodsMyShopAndOppositeShopActivity.class, shadowOf(picker).getResultIntent());
        waitFor("card sent", () -> messages().size() == 2);

        ListView list = chat.findViewById(R.id.chatting_history_lv);
        View sentRow = list.getAdapter().getView(0, null, list);
        View receivedRow = list.getAdapter().getView(1, null, list);
        assertEquals("铁观音", ((TextView) sentRow.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("12.50", ((TextView) sentRow.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("铁观音", ((TextView) receivedRow.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void sendOrderCard() throws IOException {
        ChattingActivity chat = openChat();
        // an order the chat partner (here: myself) placed with my shop: the picker's "我卖出的" tab lists it
        store().insert("orders", row("orderNo", "NO20240001", "userId", YZHApp.sUserData.getId(), "buyerIm", mAccount, "shopId", myShop().get("id"),
                "createTime", "2024-05-01 10:00:00", "orderGoods", Collections.singletonList(row("goodsName", "茶叶礼盒"))));
        panel(chat, R.string.app_panel_order);
        SelectOrderActivity picker = start(SelectOrderActivity.class, shadowOf(chat).peekNextStartedActivityForResult().intent);
        click(picker, R.id.txt_tab2);
        View sold = picker.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible()).findFirst().get().getView();
        RecyclerView orders = sold.findViewById(R.id.recyclerview);
        waitFor("orders sold to the partner", () -> "茶叶礼盒".equals(text(firstRow(orders), R.id.tv_name)));
        ((CheckBox) firstRow(orders).findViewById(R.id.cbox_select_order)).setChecked(true);
        sold.findViewById(R.id.tv_send).performClick();
        idle();
        answer(chat, SelectOrderActivity.class, shadowOf(picker).getResultIntent());
        waitFor("card sent", () -> messages().size() == 2);

        ListView list = chat.findViewById(R.id.chatting_history_lv);
        View row = list.getAdapter().getView(0, null, list);
        String text = ((TextView) row.findViewById(R.id.tv_order_content)).getText().toString();
        assertTrue(text, text.startsWith("茶叶礼盒\n") && text.contains("NO20240001"));
    }
}
