/*
 * Tests a rush activity zone whose goods come from paid rush applications with start and end times
 * relative to the present moment. SpecialGoodsActivity holds a SpecialGoodsFragment that keeps
 * this period's list and last period's list as child fragments tagged preDate and lastDate. The
 * tests read those lists through the list and firstName helpers. They check the default order, the
 * re-sorting by the tabs, the opening of an item's rush page, a search carried over to the last
 * period, an approved shop's empty view, and a zone built from its menu entry.
 */
package com.galtevia.yezonghui.main.home.specialgoods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Store.row;

/**
 * An activity (rush) zone by period: this period's goods first (one opens its rush page), then
 * last period's, from the paid rush applications the stand-in server stores.
 */
public class SpecialGoodsJobsTest extends ServerTestBase {

    /**
     * One day in milliseconds, 86,400,000; the long literal keeps the sums with the current time
     * in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void zoneListsTheGoodsOfEachPeriod() throws Exception {
        // Times are taken from now, so g1's period spans the present, g2's ended two days ago and
        // g3's starts a day from now.
        long now = System.currentTimeMillis();
        store().insert("shops", row("id", "s1", "shopName", "劳保小店", "shopType", 1));
        store().insert("goods", row("id", "g1", "shopId", "s1", "goodsName", "本期手套", "goodsImg", "g1.png", "priceCommon", 9.0, "goodsStatus", 40, "stock", 8));
        store().insert("goods", row("id", "g2", "shopId", "s1", "goodsName", "上期手套", "priceCommon", 9.0, "goodsStatus", 40, "stock", 8));
        store().insert("goods", row("id", "g3", "shopId", "s1", "goodsName", "下期手套", "priceCommon", 9.0, "goodsStatus", 40, "stock", 8));
        rush("g1", now - DAY, now + DAY);
        rush("g2", now - 3 * DAY, now - 2 * DAY);
        rush("g3", now + DAY, now + 2 * DAY);
        // two more of this period: the newest, and the one that ends first
        store().insert("goods", row("id", "g4", "shopId", "s1", "goodsName", "新上手套", "priceCommon", 9.0, "goodsStatus", 40, "stock", 8));
        store().insert("goods", row("id", "g5", "shopId", "s1", "goodsName", "将完手套", "priceCommon", 9.0, "goodsStatus", 40, "stock", 8));
        // Among this period's goods, g4 started most recently (half a day ago, against one and two
        // days), so it sorts first by newest. g5 ends soonest (in half a day, against one and two
        // days), so it sorts first by ending.
        rush("g4", now - DAY / 2, now + 2 * DAY);
        rush("g5", now - 2 * DAY, now + DAY / 2);
        addUser("13900000004", "abc123");
        login("13900000004", "abc123");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialGoodsActivity.class)
                .putExtra("categoryListBeanId", "1");
        SpecialGoodsActivity zone = Robolectric.buildActivity(SpecialGoodsActivity.class, intent).setup().get();
        idle();
        // The zone's first fragment is the period container; the lists inside it belong to its
        // child fragment manager.
        SpecialGoodsFragment periods = (SpecialGoodsFragment) zone.getSupportFragmentManager().getFragments().get(0);
        waitFor("this period", () -> "本期手套".equals(firstName(list(periods, "preDate"))));
        RecyclerView current = list(periods, "preDate");
        // The row shows the rush price priceDis 5.0, not the goods' priceCommon 9.0.
        assertEquals("¥5.00", ((TextView) current.getChildAt(0).findViewById(R.id.tv_price_now)).getText().toString());

        // "buy" opens the rush item's own page at the rush price
        current.getChildAt(0).findViewById(R.id.tv_buy).performClick();
        Intent open = org.robolectric.Shadows.shadowOf(zone).getNextStartedActivity();
        assertEquals(com.galtevia.yezonghui.main.home.goods.ActiveGoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        com.galtevia.yezonghui.main.home.goods.ActiveGoodsDetailActivity item = Robolectric.buildActivity(
                com.galtevia.yezonghui.main.home.goods.ActiveGoodsDetailActivity.class, open).setup().get();
        TextView name = item.findViewById(R.id.txt_goods_name);
        waitFor("rush item", () -> "本期手套".equals(name.getText().toString()));
        // contains is used because the price text can have more around the number.
        assertTrue(((TextView) item.findViewById(R.id.txt_price_active_out)).getText().toString().contains("5.00"));

        // 即将结束 and 最新上线 re-sort this period's goods by time
        android.support.design.widget.TabLayout sorts = periods.getView().findViewById(R.id.tablayout);
        // Tab 1 sorts by soonest end and tab 0 by latest start, as the worked times above predict.
        sorts.getTabAt(1).select();
        waitFor("ending first", () -> "将完手套".equals(firstName(list(periods, "preDate"))));
        sorts.getTabAt(0).select();
        waitFor("newest first", () -> "新上手套".equals(firstName(list(periods, "preDate"))));

        // Opens last period's list, which gets its own child fragment tagged lastDate.
        periods.getView().findViewById(R.id.llayout_tab1).performClick();
        idle();
        waitFor("last period", () -> "上期手套".equals(firstName(list(periods, "lastDate"))));
        RecyclerView last = list(periods, "lastDate");
        // the rows are the period's goods, then the "我要自荐" footer
        assertEquals(null, last.getChildAt(1).findViewById(R.id.tv_name));
    }

    @Test
    public void anOpenShopAppliesToAnEmptyZoneFromItsEmptyView() throws Exception {
        // The shop row is inserted without an id, and the id assigned to it is read back from the
        // returned map and stored on the user.
        java.util.Map<String, Object> seller = addUser("13900000014", "abc123");
        seller.put("isCheck", 2);
        // an approved shop whose fee and bond are paid
        java.util.Map<String, Object> shop = store().insert("shops", row("userId", seller.get("id"), "shopName", "自荐小店",
                "shopType", 1, "statusApply", "success", "frozen", false));
        seller.put("shopId", shop.get("id"));
        store().insert("accounts", row("userId", seller.get("id"), "joinEndTime", "2099-01-01 00:00:00", "depositBalance", 5000.0));
        login("13900000014", "abc123");
        // what the shop tab keeps of the shop
        com.galtevia.yezonghui.app.YZHApp.sShopData = com.galtevia.yezonghui.retrofit.ApiRetrofit.create(
                com.galtevia.yezonghui.main.shop.request.ShopService.class).getShopHomeData().execute().body().getData();
        try {
            assertEquals("success", com.galtevia.yezonghui.app.YZHApp.sShopData.getStatus());
            // No rush application has category 9, so this period's list is empty and shows its
            // empty view.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialGoodsActivity.class).putExtra("categoryListBeanId", "9");
            SpecialGoodsActivity zone = Robolectric.buildActivity(SpecialGoodsActivity.class, intent).setup().get();
            idle();
            SpecialGoodsFragment periods = (SpecialGoodsFragment) zone.getSupportFragmentManager().getFragments().get(0);
            // Returns false until the child fragment and its adapter exist, then lays the list out
            // so the empty view's action button can be found.
            waitFor("the empty zone", () -> {
                RecyclerView current = list(periods, "preDate");
                if (current == null || current.getAdapter() == null) return false;
                current.measure(0, 0);
                current.layout(0, 0, 1080, 5000);
                return current.getChildCount() > 0 && current.getChildAt(0).findViewById(R.id.txt_action) != null;
            });
            list(periods, "preDate").getChildAt(0).findViewById(R.id.txt_action).performClick();
            // Tapping the empty view's action opens SelectPublishRushTypeActivity for the shop.
            Intent apply = org.robolectric.Shadows.shadowOf(zone).getNextStartedActivity();
            assertEquals(com.galtevia.yezonghui.main.shop.marketing_promotion.SelectPublishRushTypeActivity.class.getName(),
                    apply.getComponent().getClassName());
        } finally {
            com.galtevia.yezonghui.app.YZHApp.sShopData = null;
        }
    }

    @Test
    public void aSearchAlsoFiltersAPeriodOpenedAfterIt() throws Exception {
        long now = System.currentTimeMillis();
        store().insert("shops", row("id", "s7", "shopName", "口罩小店", "shopType", 1));
        store().insert("goods", row("id", "q1", "shopId", "s7", "goodsName", "往期手套", "priceCommon", 9.0, "goodsStatus", 40, "stock", 8));
        store().insert("goods", row("id", "q2", "shopId", "s7", "goodsName", "往期口罩", "priceCommon", 9.0, "goodsStatus", 40, "stock", 8));
        // Both goods ran in the same past period, so only the search word can separate them.
        rush("q1", now - 3 * DAY, now - 2 * DAY);
        rush("q2", now - 3 * DAY, now - 2 * DAY);
        addUser("13900000024", "abc123");
        login("13900000024", "abc123");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialGoodsActivity.class)
                .putExtra("categoryListBeanId", "1");
        SpecialGoodsActivity zone = Robolectric.buildActivity(SpecialGoodsActivity.class, intent).setup().get();
        idle();
        SpecialGoodsFragment periods = (SpecialGoodsFragment) zone.getSupportFragmentManager().getFragments().get(0);
        ((android.widget.EditText) zone.findViewById(R.id.etxt_search)).setText("口罩");
        zone.findViewById(R.id.txt_right).performClick();
        idle();
        periods.getView().findViewById(R.id.llayout_tab1).performClick();
        idle();
        waitFor("last period", () -> "往期口罩".equals(firstName(list(periods, "lastDate"))));
        // the search's one match, then the "我要自荐" footer
        assertEquals(null, list(periods, "lastDate").getChildAt(1).findViewById(R.id.tv_name));
    }

    @Test
    public void aZoneMadeFromItsMenuEntryListsOnlyThatZonesGoods() throws Exception {
        long now = System.currentTimeMillis();
        store().insert("shops", row("id", "s2", "shopName", "劳保小店", "shopType", 1));
        store().insert("goods", row("id", "z1", "shopId", "s2", "goodsName", "一区手套", "priceCommon", 9.0, "goodsStatus", 40, "stock", 8));
        store().insert("goods", row("id", "z2", "shopId", "s2", "goodsName", "二区手套", "priceCommon", 9.0, "goodsStatus", 40, "stock", 8));
        rush("z1", now - DAY / 2, now + DAY);
        rush("z2", now - DAY, now + DAY);
        // Moves z2's application to category 2, so only z2 belongs to the zone built below and z1
        // stays in category 1.
        store().table("marketingApplies").stream().filter(a -> "z2".equals(a.get("baseGoodsId"))).forEach(a -> a.put("categoryId", "2"));
        addUser("13900000034", "abc123");
        login("13900000034", "abc123");

        // no extra: the zone screen adds no fragment of its own
        SpecialGoodsActivity zone = Robolectric.buildActivity(SpecialGoodsActivity.class).setup().get();
        com.galtevia.yezonghui.main.home.response.ActiveMenuResponse.DataBean.ListBean entry =
                new com.galtevia.yezonghui.main.home.response.ActiveMenuResponse.DataBean.ListBean();
        entry.setId("2");
        // The fragment is built from a menu entry with id 2; commitNow attaches it at once, before
        // the looper is run.
        SpecialGoodsFragment periods = SpecialGoodsFragment.newInstance(entry);
        zone.getSupportFragmentManager().beginTransaction().replace(R.id.flayout_main, periods).commitNow();
        idle();
        waitFor("zone 2's goods", () -> "二区手套".equals(firstName(list(periods, "preDate"))));
        // its one item, then the "我要自荐" footer
        assertEquals(null, list(periods, "preDate").getChildAt(1).findViewById(R.id.tv_name));
    }

    /**
     * Stores a paid rush application (isPay 20, category 1, rush price 5.0) for a goods item. The
     * times are formatted in the JVM's default time zone.
     */
    private void rush(String goodsId, long start, long end) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        store().insert("marketingApplies", row("kind", "rush", "isPay", 20, "categoryId", "1", "baseGoodsId", goodsId,
                "startTime", f.format(new Date(start)), "endTime", f.format(new Date(end)), "priceDis", 5.0));
    }

    /**
     * Returns null until the tagged child fragment exists and has a view, so waitFor lambdas can
     * poll it.
     */
    private static RecyclerView list(SpecialGoodsFragment periods, String tag) {
        Fragment f = periods.getChildFragmentManager().findFragmentByTag(tag);
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.recyclerview);
    }

    /**
     * Gives null for a missing list, an adapter not yet set, no rows or a first row without
     * tv_name, so callers can compare it with equals while polling.
     */
    private static String firstName(RecyclerView list) {
        if (list == null || list.getAdapter() == null) return null;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        TextView name = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.tv_name);
        return name == null ? null : name.getText().toString();
    }
}
