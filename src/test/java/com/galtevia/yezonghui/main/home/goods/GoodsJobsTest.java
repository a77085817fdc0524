/*
 * Tests a goods item's detail page and its reviews page against rows put straight into the
 * server's store. Before each test, the shop, item, models, reviews and user are seeded if shop s1
 * is missing, and the user is logged in. Each test builds an activity with Robolectric, then uses
 * waitFor to poll until asynchronous replies reach the views. It uses idle to run the main looper
 * between taps. Some tests also read the store back to see what a tap wrote, such as the cart
 * line.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.home.goods.comment.LookCommentActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/**
 * A goods item's page (the item, its models, the cart) and its reviews page, against the
 * stand-in server's store.
 */
public class GoodsJobsTest extends ServerTestBase {

    @Before
    public void seedAndLogIn() throws Exception {
        // Seeding only when s1 is absent lets this run before every test without inserting
        // duplicate rows if the store still holds them; login still runs each time.
        if (store().first("shops", "id", "s1") == null) {
            seed();
        }
        login("13900000002", "abc123");
    }

    /**
     * The item g1 has goodsStatus 40 and two models with different prices and 50 in stock each. Of
     * its two reviews, only the second has an image, and their scores differ; the reviews test
     * counts these rows under its tags.
     */
    private void seed() {
        store().insert("shops", row("id", "s1", "shopName", "劳保小店", "shopType", 1, "phone", "0571-000"));
        store().insert("goods", row("id", "g1", "shopId", "s1", "goodsName", "劳保手套", "attrBase", "颜色",
                "priceCommon", 5.0, "goodsStatus", 40, "stock", 100, "goodsImg", "a.png"));
        store().insert("goodsModels", row("id", "m1", "baseGoodsId", "g1", "attrValue", "红色", "priceCommon", 5.0, "stock", 50, "buyMin", 1, "buyMax", 99));
        store().insert("goodsModels", row("id", "m2", "baseGoodsId", "g1", "attrValue", "蓝色", "priceCommon", 6.0, "stock", 50, "buyMin", 1, "buyMax", 99));
        store().insert("comments", row("baseGoodsId", "g1", "shopId", "s1", "score", 3, "content", "很好", "createTime", "2026-12-01 10:00:00"));
        store().insert("comments", row("baseGoodsId", "g1", "shopId", "s1", "score", 1, "content", "一般", "image", "c.png", "createTime", "2026-12-02 10:00:00"));
        // Registers the account that seedAndLogIn logs in with.
        addUser("13900000002", "abc123");
    }

    @Test
    public void goodsPageShowsTheItemAndPutsTheChosenModelInTheCart() {
        // The page reads goodsId, shopId and comeType from the intent, so these extras point it at
        // the seeded item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsId", "g1").putExtra("shopId", "s1").putExtra("comeType", 0);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.txt_goods_name);
        // The item's name is filled in after a server reply, so the test polls for it; until then
        // the model picker is still hidden (GONE).
        waitFor("goods info", () -> "劳保手套".equals(name.getText().toString()));
        assertEquals(android.view.View.GONE, page.findViewById(R.id.flayout_type).getVisibility());

        // With no model chosen yet, this first tap opens the picker instead of adding to the cart.
        page.findViewById(R.id.tv_join_shopping_cart).performClick();
        idle(); // the bound click listeners ignore a second tap until the main looper runs
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.flayout_type).getVisibility());
        // The picker lists the models in the order they were inserted: m1, then m2.
        TagFlowLayout models = page.findViewById(R.id.tflayout_type_page1);
        assertEquals("红色", text(models.getChildAt(0)));
        assertEquals("蓝色", text(models.getChildAt(1)));
        // Choosing the second model fills the picker's name, a count of 1 and a stock line
        // starting with that model's 50.
        models.getChildAt(1).performClick();
        assertEquals("蓝色", ((TextView) page.findViewById(R.id.tv_model_name_in)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_count_in)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_amount_in)).getText().toString().startsWith("库存:50"));

        // the second tap, with a model chosen, puts it in the cart
        page.findViewById(R.id.tv_join_shopping_cart).performClick();
        idle();
        // The user's id is assigned by the store, not by this test, so it is looked up by phone to
        // find that user's cart lines.
        String user = String.valueOf(store().first("users", "phone", "13900000002").get("id"));
        waitFor("cart line", () -> !store().where("cartLines", "userId", user).isEmpty());
        // The cart line holds the chosen model's id (m2), not the item id g1.
        assertEquals("m2", store().where("cartLines", "userId", user).get(0).get("mainGoodsId"));
        // Read through Number so the check holds whatever numeric type the store keeps; 1 matches
        // the picker's count.
        assertEquals(1L, ((Number) store().where("cartLines", "userId", user).get(0).get("amount")).longValue());
    }

    @Test
    public void anAgentShopsPriceStylingFollowsTheChosenModel() {
        // A shop of type 7 with its own item and two models, so this test does not use the seeded
        // type-1 shop.
        store().insert("shops", row("id", "s7", "shopName", "前置仓小店", "shopType", 7, "phone", "0571-007"));
        store().insert("goods", row("id", "g7", "shopId", "s7", "goodsName", "防尘口罩", "attrBase", "规格",
                "priceCommon", 3.0, "goodsStatus", 40, "stock", 100, "goodsImg", "k.png"));
        store().insert("goodsModels", row("id", "m71", "baseGoodsId", "g7", "attrValue", "单只", "priceCommon", 3.0, "stock", 50, "buyMin", 1, "buyMax", 99));
        store().insert("goodsModels", row("id", "m72", "baseGoodsId", "g7", "attrValue", "盒装", "priceCommon", 30.0, "stock", 50, "buyMin", 1, "buyMax", 99));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsId", "g7").putExtra("shopId", "s7").putExtra("comeType", 0);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // This page's name is read from txt_goods_name1, not the txt_goods_name view the first
        // test waits on.
        TextView name = page.findViewById(R.id.txt_goods_name1);
        waitFor("goods info", () -> "防尘口罩".equals(name.getText().toString()));
        // Same two-tap pattern as the cart: this tap opens the picker, and the tap after choosing
        // a model buys.
        page.findViewById(R.id.tv_buy_now).performClick();
        idle();
        TagFlowLayout models = page.findViewById(R.id.tflayout_type_page1);
        models.getChildAt(0).performClick();
        // buying the first model stamps the agent shop's type on it
        page.findViewById(R.id.tv_buy_now).performClick();
        idle();
        // Buying started another activity; Robolectric only records the intent and does not launch
        // it.
        assertNotNull(shadowOf(page).getNextStartedActivity());

        android.view.View prices = page.findViewById(R.id.priceview1);
        // Choosing the second model and then the first gives a real change before the check: the
        // first model's price view has a background, and switching to the second clears it.
        models.getChildAt(1).performClick();
        models.getChildAt(0).performClick();
        assertNotNull(prices.getBackground());
        models.getChildAt(1).performClick();
        assertNull(prices.getBackground());
    }

    @Test
    public void reviewsPageCountsReviewsByKindAndFiltersThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookCommentActivity.class)
                .putExtra("shopId", "s1").putExtra("goodsId", "g1").putExtra("comeType", 0);
        LookCommentActivity page = Robolectric.buildActivity(LookCommentActivity.class, intent).setup().get();
        TagFlowLayout tags = page.findViewById(R.id.tflayout);
        // Tags are added only when the counts arrive, so the test waits for all five.
        waitFor("review counts", () -> tags.getChildCount() == 5);
        assertEquals("全部(2)", text(tags.getChildAt(0)));
        assertEquals("差评(1)", text(tags.getChildAt(3)));
        assertEquals("有图(1)", text(tags.getChildAt(4)));

        android.support.v7.widget.RecyclerView list = page.findViewById(R.id.recyclerview);
        // The adapter is set only after the reviews load, and at first it holds both.
        waitFor("reviews", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tags.getChildAt(4).performClick();
        // Checking both the count and the first row's content confirms the one row left is the
        // review with an image.
        waitFor("reviews with images", () -> list.getAdapter().getItemCount() == 1 && "一般".equals(firstReview(list)));
    }

    /**
     * RecyclerView creates row views only during layout, and Robolectric runs none on its own, so
     * this lays the list out at 1080×5000 first. It returns null while no row exists, so a waitFor
     * caller keeps polling.
     */
    private static String firstReview(android.support.v7.widget.RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        TextView content = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.txt_comment_content);
        return content == null ? null : content.getText().toString();
    }

    /**
     * Tag views may wrap their label in layouts, so this walks down each first child until it
     * reaches a TextView. A childless ViewGroup yields null, and the getText call then fails.
     */
    private static String text(android.view.View v) {
        while (!(v instanceof TextView) && v instanceof ViewGroup) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return ((TextView) v).getText().toString();
    }
}
