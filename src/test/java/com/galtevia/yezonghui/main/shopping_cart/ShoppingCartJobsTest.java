/*
 * Robolectric tests drive the shopping cart and order-submission screens against the store
 * provided by ServerTestBase, whose rows come back as maps. The setup logs in a fresh buyer whose
 * cart holds one line in each of two shops. Each test opens ShoppingCartActivity, clicks views it
 * finds by id through all(), and checks both the screen and the store rows. Server work finishes
 * asynchronously, so every check of a result goes through waitFor or idle() before it asserts.
 */
package com.galtevia.yezonghui.main.shopping_cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.mine.order.OrderJobsTest;
import com.galtevia.yezonghui.main.mine.order.OrderPaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/** The cart: lines per shop, changing and removing a line, settling one shop into an order (a group-buy one from a picked central warehouse), and the settling rules. */
@Config(qualifiers = "w400dp-h2000dp")
public class ShoppingCartJobsTest extends ServerTestBase {

    /**
     * Built from store().nextId() in the setup, so each run gets a new number; it serves as both
     * the login and the default address phone.
     */
    private String phone;

    private String buyer;
    /**
     * Kept as the maps insert returned; the amount check in the first test reads lineA directly,
     * so it relies on this being the row the store itself updates.
     */
    private Map<String, Object> lineA, lineB;

    @Before
    public void aCartWithTwoShops() throws Exception {
        // The number is "139" plus the id padded to eight digits, so id 42 gives 13900000042; the
        // id of the row addUser returns becomes the buyer key for every later row.
        buyer = String.valueOf(addUser(phone = String.format("139%08d", store().nextId()), "abc123").get("id"));
        login(phone, "abc123");
        store().insert("shops", row("id", "shopA", "shopName", "甲店", "shopType", 1));
        store().insert("shops", row("id", "shopB", "shopName", "乙店", "shopType", 1));
        // Stock of 5 and 9 is above the cart amounts of 2 and 1, so a settle passes the stock
        // check unless a test lowers it first.
        store().insert("goods", row("id", "gA", "goodsName", "甲商品", "price", 10.0, "stock", 5, "shopId", "shopA", "goodsStatus", 40, "attrValue", "大"));
        store().insert("goods", row("id", "gB", "goodsName", "乙商品", "price", 3.5, "stock", 9, "shopId", "shopB", "goodsStatus", 40, "attrValue", "小"));
        // isdefault 1 makes this the address the submit screen fills in, which the tests detect by
        // the name 李四.
        store().insert("addresses", row("userId", buyer, "name", "李四", "phone", phone, "fullAreaName", "浙江省杭州市西湖区",
                "address", "文三路2号", "isType", 0, "isdefault", 1));
        lineA = store().insert("cartLines", row("userId", buyer, "mainGoodsId", "gA", "amount", 2, "smallCart", 1, "shopId", "shopA"));
        lineB = store().insert("cartLines", row("userId", buyer, "mainGoodsId", "gB", "amount", 1, "smallCart", 1, "shopId", "shopB"));
    }

    /**
     * Opens the cart with cartType 1 and returns only once two goods names show, one per line, so
     * the callers never click a half-loaded list.
     */
    private ShoppingCartActivity openCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class).putExtra("cartType", 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        waitFor("the cart lines", () -> all(cart.getWindow().getDecorView(), R.id.txt_goods_name).size() == 2);
        return cart;
    }

    @Test
    public void browseTheCartPerShopThenChangeAndRemoveALine() {
        ShoppingCartActivity cart = openCart();
        // Shop A comes first, which is why index 0 means shop A in this test and the stock test.
        List<View> shops = all(cart.getWindow().getDecorView(), R.id.txt_shop_name);
        assertEquals(2, shops.size());
        assertEquals("甲店", ((TextView) shops.get(0)).getText().toString());

        // edit the first shop: one more of its goods
        all(cart.getWindow().getDecorView(), R.id.txt_shop_edit).get(0).performClick();
        // Lets edit mode take effect so the add button is shown and all() can find it.
        idle();
        all(cart.getWindow().getDecorView(), R.id.txt_edit_add).get(0).performClick();
        // Line A started at amount 2, so one press of add must bring it to 3.
        waitFor("the new amount", () -> ((Number) lineA.get("amount")).intValue() == 3);

        // and remove it
        all(cart.getWindow().getDecorView(), R.id.txt_delete).get(0).performClick();
        // The store row goes first; the list is then checked apart from it because the screen
        // reloads after the server answers.
        waitFor("the line removed", () -> store().where("cartLines", "userId", buyer).size() == 1);
        waitFor("the list reloaded", () -> all(cart.getWindow().getDecorView(), R.id.txt_goods_name).size() == 1);
    }

    @Test
    public void settleOneShopAndSubmitTheOrder() {
        ShoppingCartActivity cart = openCart();
        // Index 1 is shop B, so the total is 1 × 3.5 = 3.50; the regex strips everything but
        // digits and the point, such as a currency sign.
        all(cart.getWindow().getDecorView(), R.id.cbox_select_all_shop).get(1).performClick();
        idle();
        assertEquals("3.50", ((TextView) cart.findViewById(R.id.txt_money)).getText().toString().replaceAll("[^0-9.]", ""));
        cart.findViewById(R.id.txt_deal).performClick();
        idle();
        // getNextStartedActivity also takes the intent off the queue, so it can be read only once.
        Intent toSubmit = shadowOf(cart).getNextStartedActivity();
        assertNotNull(toSubmit);
        assertEquals(SubmitOrderActivity.class.getName(), toSubmit.getComponent().getClassName());

        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, toSubmit).setup().get();
        waitFor("the default address", () -> ((TextView) submit.findViewById(R.id.txt_buyer_name)).getText().toString().contains("李四"));
        submit.findViewById(R.id.txt_deal).performClick();
        waitFor("the order", () -> store().where("orders", "userId", buyer).size() == 1);
        Map<String, Object> order = store().where("orders", "userId", buyer).get(0);
        // The order must carry shop B's money and shop id only, with status 10 as the submit
        // screen creates it.
        assertEquals(10, ((Number) order.get("orderStatus")).intValue());
        assertEquals(3.5, ((Number) order.get("totalMoney")).doubleValue(), 0.001);
        assertEquals("shopB", order.get("shopId"));
        // the ordered line left the cart, the other shop's stayed; payment comes next
        waitFor("the payment screen", () -> {
            // The payment screen may be opened with or without a result, so both queues are
            // checked; the peek calls leave the intents in place.
            Intent next = shadowOf(submit).peekNextStartedActivityForResult() != null
                    ? shadowOf(submit).peekNextStartedActivityForResult().intent : shadowOf(submit).peekNextStartedActivity();
            return next != null && OrderPaymentActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Only line B was ordered, so line A must remain as the single cart line.
        assertEquals(1, store().where("cartLines", "userId", buyer).size());
        assertEquals("gA", store().where("cartLines", "userId", buyer).get(0).get("mainGoodsId"));
    }

    @Test
    public void aGroupBuyOrderGoesToThePickedCentralWarehouse() {
        // this buyer's cart holds one line of a group-buy shop (type 5) only
        store().table("cartLines").removeAll(java.util.Arrays.asList(lineA, lineB));
        store().insert("shops", row("id", "shopG", "shopName", "团购店", "shopType", 5));
        // The test expects this type 2 row to be the one warehouse offered in the choice list.
        store().insert("shops", row("id", "wh1", "shopName", "华东中心仓", "shopType", 2));
        // Only this goods row has a baseGoodsId.
        store().insert("goods", row("id", "gG", "baseGoodsId", "bG", "goodsName", "团购商品", "price", 8.0, "stock", 5, "shopId", "shopG", "goodsStatus", 40));
        store().insert("cartLines", row("userId", buyer, "mainGoodsId", "gG", "amount", 1, "smallCart", 1, "shopId", "shopG"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class).putExtra("cartType", 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        // With one line there is a single shop checkbox, so the wait counts those instead of going
        // through openCart.
        waitFor("the cart line", () -> all(cart.getWindow().getDecorView(), R.id.cbox_select_all_shop).size() == 1);
        all(cart.getWindow().getDecorView(), R.id.cbox_select_all_shop).get(0).performClick();
        idle();
        cart.findViewById(R.id.txt_deal).performClick();
        idle();
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor("the default address", () -> ((TextView) submit.findViewById(R.id.txt_buyer_name)).getText().toString().contains("李四"));
        assertEquals(View.VISIBLE, submit.findViewById(R.id.llayout_central_warehouse).getVisibility());
        // Clicking is repeated because the warehouse list may not have loaded yet; a dialog
        // without the choice list is dismissed and the click is tried again.
        waitFor("the central warehouses to pick from", () -> {
            submit.findViewById(R.id.llayout_central_warehouse).performClick();
            idle();
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (d != null && d.findViewById(R.id.lv_choice) != null) return true;
            if (d != null) d.dismiss();
            return false;
        });
        android.widget.ListView choices = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_choice);
        // Footer rows are subtracted so only real choices are counted, and exactly one is
        // expected.
        assertEquals(1, choices.getAdapter().getCount() - choices.getFooterViewsCount());
        choices.performItemClick(null, 0, 0);
        assertEquals("华东中心仓", ((TextView) submit.findViewById(R.id.tv_central_warehouse)).getText().toString());
        submit.findViewById(R.id.txt_deal).performClick();
        waitFor("the order", () -> store().where("orders", "userId", buyer).size() == 1);
        // The chosen warehouse id must reach the order as deliverShopId.
        assertEquals("wh1", store().where("orders", "userId", buyer).get(0).get("deliverShopId"));
    }

    @Test
    public void settlingIsRefusedForTwoShopsAndCutToTheStock() {
        // first returns the live row, so gA now has 1 in stock while its cart line asks for 2.
        store().first("goods", "id", "gA").put("stock", 1);
        ShoppingCartActivity cart = openCart();
        // Selecting all ticks both shops, which the settle step must refuse with the one-shop
        // message and no new screen.
        cart.findViewById(R.id.cbox_select_all).performClick();
        idle();
        cart.findViewById(R.id.txt_deal).performClick();
        idle();
        assertTrue(shown("一次只能结算一个店铺的商品哦"));
        assertNull(shadowOf(cart).getNextStartedActivity());

        // one shop, but two of a goods item with one left: the amount is cut to the stock first
        cart.findViewById(R.id.cbox_select_all).performClick();
        idle();
        all(cart.getWindow().getDecorView(), R.id.cbox_select_all_shop).get(0).performClick();
        idle();
        cart.findViewById(R.id.txt_deal).performClick();
        idle();
        assertTrue(shown("所选商品库存不足,已为您修改至最大购买量,请确认!"));
        assertNull(shadowOf(cart).getNextStartedActivity());
        // The line amount shown falls from 2 to the stock of 1.
        assertEquals("X1", ((TextView) all(cart.getWindow().getDecorView(), R.id.txt_goods_count).get(0)).getText().toString());
    }

    /**
     * getShownDialogs also holds dialogs closed since, so isShowing limits the match to those
     * still open; the text search is shared with OrderJobsTest.
     */
    private static boolean shown(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && com.galtevia.yezonghui.main.mine.order.OrderJobsTest.hasText(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    /**
     * Returns matches in depth-first, parent-before-child order, which is layout order, so index 0
     * is the topmost shown view with that id.
     */
    static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        collect(v, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // isShown also checks every ancestor, so views inside a hidden group are skipped even
        // though the walk still goes into that group.
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
