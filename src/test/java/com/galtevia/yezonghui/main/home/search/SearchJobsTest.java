/*
 * Tests search against seeded hot words, shops and goods, logging in before each test. One test
 * follows a keyword from the hot-word page, with its history tags, into the goods and shop
 * results. Another searches inside one shop, and in the same shop-search screen lists the goods a
 * coupon covers. A third sets a static device location and checks that nearby shops of one type
 * sort by distance. The helpers lay RecyclerViews out by hand so their rows exist before they are
 * read.
 */
package com.galtevia.yezonghui.main.home.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/**
 * Searching: hot words and history on SearchHotActivity, then the goods and shop results on
 * SearchActivity; nearby shops of one type by distance; all from what the stand-in server stores.
 */
public class SearchJobsTest extends ServerTestBase {

    @Before
    public void seedAndLogIn() throws Exception {
        // Seeding only when s1 is missing keeps repeated runs of this method from duplicating
        // rows; login happens every time.
        if (store().first("shops", "id", "s1") == null) {
            seed();
        }
        login("13900000001", "abc123");
    }

    /**
     * The keyword searched below appears in three goods names, but the goods with goodsStatus 10
     * never shows in the results. Only the 40-status goods g1 and g2 match it. The hot words carry
     * sort values 1 and 2.
     */
    private void seed() {
        store().insert("hotSearch", row("content", "安全帽", "sort", 1));
        store().insert("hotSearch", row("content", "手套", "sort", 2));
        store().insert("shops", row("id", "s1", "shopName", "手套专营店", "shopType", 1));
        store().insert("shops", row("id", "s2", "shopName", "五金店", "shopType", 1));
        store().insert("goods", row("id", "g1", "shopId", "s1", "goodsName", "劳保手套", "priceCommon", 5.0, "goodsStatus", 40, "sales", 9));
        store().insert("goods", row("id", "g2", "shopId", "s2", "goodsName", "线手套", "goodsImg", "g2.png", "priceCommon", 3.0, "goodsStatus", 40, "sales", 30));
        store().insert("goods", row("id", "g3", "shopId", "s2", "goodsName", "下架手套", "priceCommon", 1.0, "goodsStatus", 10));
        store().insert("goods", row("id", "g4", "shopId", "s2", "goodsName", "安全帽", "goodsImg", "g4.png", "priceCommon", 20.0, "goodsStatus", 40));
        addUser("13900000001", "abc123");
    }

    @Test
    public void searchFromHotWordsAndHistoryShowsMatchingGoodsAndShops() {
        SearchHotActivity hot = Robolectric.buildActivity(SearchHotActivity.class).setup().get();
        com.zhy.view.flowlayout.TagFlowLayout hotTags = hot.findViewById(R.id.tflayout_hot);
        // Both hot words load, in sort order.
        waitFor("hot words", () -> hotTags.getChildCount() == 2);
        assertEquals("安全帽", texts(hotTags).get(0));

        ((EditText) hot.findViewById(R.id.etxt_search)).setText("手套");
        // Submitting starts SearchActivity with the typed word as keyWords and puts that word
        // first in the history tags.
        hot.findViewById(R.id.txt_right).performClick();
        Intent search = shadowOf(hot).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("手套", search.getStringExtra("keyWords"));
        com.zhy.view.flowlayout.TagFlowLayout history = hot.findViewById(R.id.tflayout_histroy);
        assertEquals("手套", texts(history).get(0));

        SearchActivity result = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        RecyclerView goods = result.findViewById(R.id.recyclerview);
        // Two goods are listed, g1 and g2, even though a third seeded name also contains the word.
        waitFor("goods results", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        assertTrue(names(goods).contains("劳保手套"));
        assertTrue(names(goods).contains("线手套"));

        // Switches to the shop tab; its fragment is found by type because no tag or id is used to
        // look it up.
        result.findViewById(R.id.txt_tab2).performClick();
        idle();
        RecyclerView shops = result.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.galtevia.yezonghui.main.home.search.shop.ShopListFragment).findFirst().get()
                .getView().findViewById(R.id.recyclerview);
        // an empty list shows one empty-view row, so wait for a shop row itself
        waitFor("shop results", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 1
                && laidOut(shops).getChildAt(0).findViewById(R.id.tv_shop_name) != null);
        // The one shop listed is the one whose name contains the word; s2 sells matching goods but
        // is not listed.
        assertEquals("手套专营店", text(shops, R.id.tv_shop_name));
    }

    @Test
    public void searchInsideOneShopAndListTheGoodsACouponAppliesTo() {
        // a shop's own search, opened with the words typed on the shop's page
        Intent inShop = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchGoodsActivity.class)
                .putExtra("keyWords", "手套").putExtra("shopId", "s2");
        SearchGoodsActivity shop = Robolectric.buildActivity(SearchGoodsActivity.class, inShop).setup().get();
        RecyclerView goods = shop.findViewById(R.id.recyclerview);
        waitFor("the shop's gloves", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1
                && names(goods).equals(java.util.Arrays.asList("线手套")));
        ((EditText) shop.findViewById(R.id.etxt_search)).setText("安全帽");
        shop.findViewById(R.id.txt_right).performClick();
        waitFor("the shop's helmets", () -> names(goods).equals(java.util.Arrays.asList("安全帽")));

        // "use" on a platform coupon of one shop lists that shop's goods
        store().insert("centerCoupons", row("id", "sc1", "couponName", "手套券", "shopId", "s1", "pushMoney", 10,
                "discountoffMoney", 1, "couponNum", 10, "useScope", 2, "endTime", "2099-12-31 23:59:59"));
        Intent forCoupon = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchGoodsActivity.class)
                .putExtra("keyWords", "").putExtra("shopId", "s1").putExtra("couponId", "sc1");
        SearchGoodsActivity coupon = Robolectric.buildActivity(SearchGoodsActivity.class, forCoupon).setup().get();
        RecyclerView couponGoods = coupon.findViewById(R.id.recyclerview);
        waitFor("the coupon's goods", () -> couponGoods.getAdapter() != null && couponGoods.getAdapter().getItemCount() == 1
                && names(couponGoods).equals(java.util.Arrays.asList("劳保手套")));
    }

    @Test
    public void nearbyShopsOfOneTypeSortByDistance() {
        // All three shops share one longitude. Measured from here, n2 is 0.01° of latitude away
        // (about 111.19 km per degree, so 1.11 km) and n1 is 0.23° away (about 25.6 km). n3 is a
        // different shop type and is not in the four rows below.
        store().insert("shops", row("id", "n1", "shopName", "远店", "shopType", 1, "lat", 30.50, "lng", 120.15));
        store().insert("shops", row("id", "n2", "shopName", "近店", "shopType", 1, "lat", 30.28, "lng", 120.15));
        store().insert("shops", row("id", "n3", "shopName", "别类店", "shopType", 6, "lat", 30.27, "lng", 120.15));
        com.baidu.location.BDLocation here = new com.baidu.location.BDLocation();
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        // The page takes its position from this static field; it is set back to null at the end so
        // later tests see no location.
        com.galtevia.yezonghui.main.MainActivity.appLocation = here;

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.galtevia.yezonghui.main.home.nearby.NearByActivity.class).putExtra("listType", 3);
        com.galtevia.yezonghui.main.home.nearby.NearByActivity nearby =
                Robolectric.buildActivity(com.galtevia.yezonghui.main.home.nearby.NearByActivity.class, intent).setup().get();
        RecyclerView shops = nearby.findViewById(R.id.recyclerview);
        // shop type 1 only: these two and the seed's s1, s2 (s2 shows its two goods)
        waitFor("nearby shops", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 4
                && laidOut(shops).getChildAt(0).findViewById(R.id.tv_shop_name) != null);
        // This tab sorts by distance, so the test waits until the nearest shop, n2, is first with
        // its 1.11 km distance.
        nearby.findViewById(R.id.llayout_tab4).performClick();
        idle();
        waitFor("nearest first", () -> "近店".equals(text(shops, R.id.tv_shop_name)));
        assertEquals("1.11km", text(shops, R.id.txt_distance));
        com.galtevia.yezonghui.main.MainActivity.appLocation = null;
    }

    /**
     * Reads each child's label from the child itself if it is a TextView, else from a txt_title
     * view inside it, else from its first child. The assert fails if none of these is a TextView.
     */
    private static List<String> texts(android.view.ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            TextView tv = v instanceof TextView ? (TextView) v : v.findViewById(R.id.txt_title);
            if (tv == null && v instanceof android.view.ViewGroup && ((android.view.ViewGroup) v).getChildAt(0) instanceof TextView) {
                tv = (TextView) ((android.view.ViewGroup) v).getChildAt(0);
            }
            assertNotNull(tv);
            out.add(tv.getText().toString());
        }
        return out;
    }

    /**
     * Lays the list out first so rows exist, then reads tv_name from every created row. Only rows
     * that fit in the 5000-pixel height are created, so long lists are cut short.
     */
    private static List<String> names(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the same list after layout so a call can be chained straight into getChildAt.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The first row's text, or null while the list shows no row of that kind (e.g. reloading). */
    private static String text(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // With no rows yet, or a first row lacking the view, this gives null and waitFor keeps
        // polling.
        TextView t = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(id);
        return t == null ? null : t.getText().toString();
    }
}
