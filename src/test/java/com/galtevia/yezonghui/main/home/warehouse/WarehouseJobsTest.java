/*
 * Drives the central-warehouse screens end to end under Robolectric. Each test seeds shop, brand,
 * goods, category, marketing or cart rows into the store, signs a user in, builds an activity from
 * an Intent carrying shopId, and polls with waitFor until server data reaches the views.
 * Navigation is checked by reading the next started Intent from the activity's shadow and building
 * the target activity from that same Intent, so one screen's extras feed the next. Results are
 * read both from the UI and back from store tables such as cartLines. The private helpers force a
 * measure and layout pass so RecyclerViews create their rows before any text is read.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/**
 * The central warehouse's home (selected brands, hot sellers), its brand manufacturers A-Z, its
 * categories leading to a brand's goods, its hot sellers going into the mini cart and its flash
 * sales by state, from the warehouse's brands, goods and paid rush applications in the
 * stand-in server's store.
 */
public class WarehouseJobsTest extends ServerTestBase {

    /**
     * Uses shop w1; every test here seeds its warehouse with shopType 2 and its own id, and passes
     * that id as the shopId extra.
     */
    @Test
    public void warehouseHomeShowsSelectedBrandsAndHotSellersThenManufacturers() throws Exception {
        store().insert("shops", row("id", "w1", "shopName", "中央仓", "shopType", 2));
        // Only b1 and b2 carry selected 1, and b3 carries selected 0, so the selected-brands list
        // below waits for exactly 2 rows. The manufacturers list later counts all 3, with b1 as
        // the only recommended one.
        store().insert("brands", row("id", "b1", "shopId", "w1", "brandName", "北极", "selected", 1, "recommend", 1, "sort", 1));
        store().insert("brands", row("id", "b2", "shopId", "w1", "brandName", "安达", "selected", 1, "sort", 2));
        store().insert("brands", row("id", "b3", "shopId", "w1", "brandName", "Zeta", "selected", 0));
        // The two goods differ mainly in sales, 1 versus 99, and the hot-seller list is expected
        // to show the 99-sale item at position 0.
        store().insert("goods", row("id", "g1", "shopId", "w1", "goodsName", "少卖的", "priceCommon", 3.0, "goodsStatus", 40, "sales", 1));
        store().insert("goods", row("id", "g2", "shopId", "w1", "goodsName", "热卖的", "priceCommon", 4.0, "goodsStatus", 40, "sales", 99));
        addUser("13900000005", "abc123");
        login("13900000005", "abc123");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CentralWarehouseActivity.class).putExtra("shopId", "w1");
        CentralWarehouseActivity home = Robolectric.buildActivity(CentralWarehouseActivity.class, intent).setup().get();
        RecyclerView brands = home.findViewById(R.id.expandrv_brand_selection);
        RecyclerView hot = home.findViewById(R.id.expandrv_hot_sale);
        // Polls until the adapter is attached and both selected brands have loaded; the order
        // asserted next matches their sort values 1 and 2.
        waitFor("selected brands", () -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 2);
        assertEquals("北极", text(brands, 0, R.id.tv_brand_name));
        assertEquals("安达", text(brands, 1, R.id.tv_brand_name));
        waitFor("hot sellers", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 2);
        assertEquals("热卖的", text(hot, 0, R.id.tv_goods_name));

        // The manufacturers icon only starts an Intent. The new activity is built from that
        // Intent, so whatever extras the home put in it reach the list.
        home.findViewById(R.id.iv_manufacturer_of_classification).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CentralWarehouseManufacturersActivity.class.getName(), open.getComponent().getClassName());
        CentralWarehouseManufacturersActivity makers = Robolectric.buildActivity(CentralWarehouseManufacturersActivity.class, open).setup().get();
        ListView all = makers.findViewById(R.id.listview_all_manufacturers);
        // All three brands appear here, including b3 with selected 0, unlike the selected-brands
        // list on the home.
        waitFor("manufacturers", () -> all.getAdapter() != null && all.getAdapter().getCount() == 3);
        // the recommended maker first, then the others by pinyin: 安达 (A) before Zeta (Z)
        assertEquals("北极", rowText(all, 0));
        // Row 0 carries the recommended-makers header in its letter slot instead of a pinyin
        // initial.
        assertEquals("推荐厂家", ((TextView) all.getAdapter().getView(0, null, all).findViewById(R.id.tv_letter)).getText().toString());
        assertEquals("安达", rowText(all, 1));
        assertEquals("Zeta", rowText(all, 2));
    }

    @Test
    public void flashSalesAreListedByTheirState() throws Exception {
        // Times are built from the real clock, so one application is running (started a day ago,
        // ends in a day) and one has ended (ran from three days ago to two days ago). Both are
        // formatted in the yyyy-MM-dd HH:mm:ss pattern the rows store.
        long now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        store().insert("shops", row("id", "w2", "shopName", "中央仓二", "shopType", 2));
        store().insert("goods", row("id", "f1", "shopId", "w2", "goodsName", "正在抢", "goodsImg", "f1.png", "priceCommon", 9.0, "goodsStatus", 40, "stock", 5));
        store().insert("goods", row("id", "f2", "shopId", "w2", "goodsName", "抢完了", "priceCommon", 9.0, "goodsStatus", 40, "stock", 5));
        store().insert("marketingApplies", row("kind", "rush", "isPay", 20, "categoryId", "1", "baseGoodsId", "f1",
                "startTime", f.format(new java.util.Date(now - day)), "endTime", f.format(new java.util.Date(now + day))));
        store().insert("marketingApplies", row("kind", "rush", "isPay", 20, "categoryId", "1", "baseGoodsId", "f2",
                "startTime", f.format(new java.util.Date(now - 3 * day)), "endTime", f.format(new java.util.Date(now - 2 * day))));
        // an unpaid application is not on sale
        store().insert("marketingApplies", row("kind", "rush", "isPay", 10, "categoryId", "1", "baseGoodsId", "f2",
                "startTime", f.format(new java.util.Date(now - day)), "endTime", f.format(new java.util.Date(now + day))));
        addUser("13900000008", "abc123");
        login("13900000008", "abc123");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlashSaleActivity.class).putExtra("shopId", "w2");
        FlashSaleActivity sales = Robolectric.buildActivity(FlashSaleActivity.class, intent).setup().get();
        idle();
        // first(sales, 2) reads the tab whose flashSaleStatus argument is 2, and first(sales, 1)
        // reads the one with 1. The running application must show under 2 and the ended one under
        // 1.
        waitFor("running sales", () -> "正在抢".equals(first(sales, 2)));
        waitFor("ended sales", () -> "抢完了".equals(first(sales, 1)));

        // a running sale's row opens the item's rush page (the app sends no applyId)
        for (android.support.v4.app.Fragment tab : sales.getSupportFragmentManager().getFragments()) {
            // Only the running tab's fragment gets its first row clicked. Fragments whose view has
            // not been created are skipped, because getView() is null for them.
            if (tab.getView() != null && tab.getArguments().getInt("flashSaleStatus") == 2) {
                ((RecyclerView) tab.getView().findViewById(R.id.recyclerview)).getChildAt(0).performClick();
            }
        }
        // The row click started the detail page, and its Intent is used unchanged, so the detail
        // screen sees exactly what the list row sent.
        Intent open = shadowOf(sales).getNextStartedActivity();
        com.galtevia.yezonghui.main.home.goods.ActiveGoodsDetailActivity item = Robolectric.buildActivity(
                com.galtevia.yezonghui.main.home.goods.ActiveGoodsDetailActivity.class, open).setup().get();
        TextView rush = item.findViewById(R.id.txt_rush_action);
        // The page counts as loaded only when both the goods name and the rush button's label have
        // arrived.
        waitFor("the running sale", () -> "正在抢".equals(((TextView) item.findViewById(R.id.txt_goods_name)).getText().toString())
                && "立即抢购".equals(rush.getText().toString()));
        // goods without spec rows: the first tap opens the count panel, the second orders
        rush.performClick();
        idle();
        rush.performClick();
        idle();
        Intent toSubmit = shadowOf(item).getNextStartedActivity();
        // The latest toast is the assertion message, so if no SubmitOrderActivity was started the
        // failure shows what the app last told the user. A null Intent compares as null and fails.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                com.galtevia.yezonghui.main.shopping_cart.SubmitOrderActivity.class.getName(),
                toSubmit == null ? null : toSubmit.getComponent().getClassName());
    }

    @Test
    public void categoriesOpenAtAPositionPastTheirEndWithNothingPicked() throws Exception {
        store().insert("shops", row("id", "w7", "shopName", "中央仓七", "shopType", 2));
        // One root category with no parent, no recommended flag and no brands, so the left list
        // has a single entry at index 0.
        store().insert("classifies", row("id", "k7", "name", "劳保", "shopId", "w7"));
        addUser("13900000013", "abc123");
        login("13900000013", "abc123");
        // position 1 (the selected brands) in a warehouse with only its category tree
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CentralWarehouseClassifyActivity.class)
                .putExtra("shopId", "w7").putExtra("position", 1);
        // Position 1 lies past that single entry. The test expects the activity to come up with
        // the left list filled and the right list empty.
        CentralWarehouseClassifyActivity kinds = Robolectric.buildActivity(CentralWarehouseClassifyActivity.class, intent).setup().get();
        RecyclerView tops = kinds.findViewById(R.id.rv_sort_left);
        waitFor("the categories", () -> tops.getAdapter() != null && tops.getAdapter().getItemCount() == 1);
        idle();
        // Checked after idle, so any late selection driven by the position extra would already
        // have filled the right list.
        assertEquals(0, ((RecyclerView) kinds.findViewById(R.id.rv_sort_right)).getAdapter().getItemCount());
    }

    @Test
    public void warehouseCategoriesLeadToABrandsGoodsSortedByPrice() throws Exception {
        store().insert("shops", row("id", "w3", "shopName", "中央仓三", "shopType", 2));
        // A three-level tree k1, then k2, then k3, in which only the leaf k3 is recommended. b9 is
        // the only selected brand.
        store().insert("classifies", row("id", "k1", "name", "劳保", "shopId", "w3"));
        store().insert("classifies", row("id", "k2", "name", "手部", "parentId", "k1", "shopId", "w3"));
        store().insert("classifies", row("id", "k3", "name", "手套", "parentId", "k2", "shopId", "w3", "recommend", 1));
        store().insert("brands", row("id", "b9", "shopId", "w3", "brandName", "北极", "selected", 1));
        // p1 and p2 belong to b9 and p3 has no brand, so the brand's goods page below lists 2
        // items. Their prices, 9.0 and 2.0, make the price sort visible.
        store().insert("goods", row("id", "p1", "shopId", "w3", "brandId", "b9", "goodsName", "北极贵", "priceCommon", 9.0, "goodsStatus", 40));
        store().insert("goods", row("id", "p2", "shopId", "w3", "brandId", "b9", "goodsName", "北极廉", "priceCommon", 2.0, "goodsStatus", 40));
        store().insert("goods", row("id", "p3", "shopId", "w3", "goodsName", "无品牌", "priceCommon", 1.0, "goodsStatus", 40));
        addUser("13900000009", "abc123");
        login("13900000009", "abc123");

        // position 1: recommended categories come first, then the selected brands, then the tree
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CentralWarehouseClassifyActivity.class)
                .putExtra("shopId", "w3").putExtra("position", 1);
        CentralWarehouseClassifyActivity kinds = Robolectric.buildActivity(CentralWarehouseClassifyActivity.class, intent).setup().get();
        RecyclerView tops = kinds.findViewById(R.id.rv_sort_left);
        // The right list is read only after the left list holds all 3 merged entries.
        waitFor("merged categories", () -> tops.getAdapter() != null && tops.getAdapter().getItemCount() == 3);
        RecyclerView rows = kinds.findViewById(R.id.rv_sort_right);
        // Row 0 of the right panel is the selected-brands section, whose nested grid holds the
        // brand tiles.
        assertEquals("精选品牌", text(rows, 0, R.id.tv_classify_secondary_name));
        RecyclerView brandGrid = rows.getChildAt(0).findViewById(R.id.recyclerview);
        assertEquals("北极", text(brandGrid, 0, R.id.tv_classify_name));

        // Tapping a brand tile passes that brand's id as brandBaseId, b9 here, to the goods page.
        brandGrid.getChildAt(0).performClick();
        Intent open = shadowOf(kinds).getNextStartedActivity();
        assertEquals(ManufacturersProductsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("b9", open.getStringExtra("brandBaseId"));
        ManufacturersProductsActivity products = Robolectric.buildActivity(ManufacturersProductsActivity.class, open).setup().get();
        RecyclerView goods = products.findViewById(R.id.recyclerview);
        // The second condition waits until a laid-out row actually shows a name, not just until
        // the adapter counts 2 items.
        waitFor("brand goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2
                && name(goods) != null);
        // Tab 2 re-sorts by price, so the 2.0 item moves ahead of the 9.0 one at row 0.
        products.findViewById(R.id.llayout_tab2).performClick();
        idle();
        waitFor("brand goods by price", () -> "北极廉".equals(name(goods)));
    }

    @Test
    public void hotSellersGoIntoTheWarehouseMiniCart() throws Exception {
        store().insert("shops", row("id", "w4", "shopName", "中央仓四", "shopType", 2));
        // attrBase names one spec dimension, and the single model hm1 is its only value, so the
        // spec picker is expected to hold one tag.
        store().insert("goods", row("id", "h1", "shopId", "w4", "goodsName", "热卖手套", "goodsImg", "h1.png", "attrBase", "颜色",
                "priceCommon", 4.0, "goodsStatus", 40, "sales", 99, "stock", 20));
        store().insert("goodsModels", row("id", "hm1", "baseGoodsId", "h1", "attrValue", "白色", "priceCommon", 4.0,
                "stock", 20, "buyMin", 1, "buyMax", 10));
        addUser("13900000010", "abc123");
        login("13900000010", "abc123");
        // The user id is looked up by phone because cart lines are stored against the id.
        String user = String.valueOf(store().first("users", "phone", "13900000010").get("id"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSaleGoodsListActivity.class).putExtra("shopId", "w4");
        HotSaleGoodsListActivity hot = Robolectric.buildActivity(HotSaleGoodsListActivity.class, intent).setup().get();
        RecyclerView list = hot.findViewById(R.id.recyclerview);
        waitFor("hot sellers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1
                && "热卖手套".equals(text(list, 0, R.id.tv_goods_name)));
        // tv_select opens the spec picker inside this same activity; the flow layout is found on
        // hot, not on a new screen.
        list.getChildAt(0).findViewById(R.id.tv_select).performClick();
        com.zhy.view.flowlayout.TagFlowLayout models = hot.findViewById(R.id.tflayout_type_page1);
        waitFor("spec picker", () -> models.getChildCount() == 1);
        models.getChildAt(0).performClick();
        hot.findViewById(R.id.txt_join_shopping_cart).performClick();
        idle();
        // The cart write finishes some time after the tap, so the store is polled until a line for
        // this user exists.
        waitFor("mini-cart line", () -> !store().where("cartLines", "userId", user).isEmpty());
        java.util.Map<String, Object> line = store().where("cartLines", "userId", user).get(0);
        // The cart line points at the model id hm1, not at the goods id h1.
        assertEquals("hm1", line.get("mainGoodsId"));
        // Read through Number, so the check holds whatever numeric type the row keeps.
        assertEquals(2L, ((Number) line.get("smallCart")).longValue());
    }

    @Test
    public void theHotSaleMiniCartChecksOutItsLines() throws Exception {
        store().insert("shops", row("id", "w6", "shopName", "中央仓六", "shopType", 2));
        store().insert("goods", row("id", "h6", "shopId", "w6", "goodsName", "热卖口罩", "goodsImg", "h6.png", "attrBase", "规格",
                "priceCommon", 4.0, "goodsStatus", 40, "sales", 9, "stock", 20));
        store().insert("goodsModels", row("id", "hm6", "baseGoodsId", "h6", "attrValue", "盒装", "priceCommon", 4.0,
                "stock", 20, "buyMin", 1, "buyMax", 10));
        Map<String, Object> user = addUser("13900000012", "abc123");
        login("13900000012", "abc123");
        // A cart line already exists before the screen opens: amount 3 of model hm6, priced at
        // 4.0.
        store().insert("cartLines", row("userId", user.get("id"), "mainGoodsId", "hm6", "amount", 3L, "smallCart", 2, "shopId", "w6"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSaleGoodsListActivity.class).putExtra("shopId", "w6");
        HotSaleGoodsListActivity hot = Robolectric.buildActivity(HotSaleGoodsListActivity.class, intent).setup().get();
        View deal = hot.findViewById(R.id.tv_deal);
        // The test waits for tv_deal to become enabled as the sign that the existing cart line has
        // loaded.
        waitFor("the mini cart", deal::isEnabled);
        // one more in the mini cart, then check out
        hot.findViewById(R.id.rl_cart).performClick();
        idle();
        RecyclerView lines = hot.findViewById(R.id.hot_sale_max_height_rv);
        // The popup's list is measured and laid out by hand so that its first row exists to be
        // tapped.
        lines.measure(0, 0);
        lines.layout(0, 0, 1080, 2000);
        lines.getChildAt(0).findViewById(R.id.txt_edit_add).performClick();
        // One plus tap takes amount from 3 to 4 in the store.
        waitFor("the edited line", () -> ((Number) store().where("cartLines", "userId", user.get("id")).get(0).get("amount")).longValue() == 4);
        idle();
        deal.performClick();
        Intent toSubmit = shadowOf(hot).getNextStartedActivity();
        assertEquals(com.galtevia.yezonghui.main.shopping_cart.SubmitOrderActivity.class.getName(), toSubmit.getComponent().getClassName());
        com.galtevia.yezonghui.main.shopping_cart.SubmitOrderActivity submit =
                Robolectric.buildActivity(com.galtevia.yezonghui.main.shopping_cart.SubmitOrderActivity.class, toSubmit).setup().get();
        idle();
        String shown = texts(submit.getWindow().getDecorView()).toString();
        // 4 units at 4.0 each make the 16.00 expected on the order page. On failure, the message
        // lists every text found.
        assertTrue(shown, shown.contains("热卖口罩") && shown.contains("16.00"));

        // Clearing from the home's cart bar removes all of this user's lines from the store.
        hot.findViewById(R.id.ll_clear_cart).performClick();
        waitFor("the cleared mini cart", () -> store().where("cartLines", "userId", user.get("id")).isEmpty());
    }

    @Test
    public void customerServiceChatGoesToTheWarehousesImAccount() throws Exception {
        store().insert("shops", row("id", "w5", "shopName", "中央仓五", "shopType", 2, "imAccount", "yzhWarehouse5"));
        addUser("13900000011", "abc123");
        login("13900000011", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CentralWarehouseActivity.class).putExtra("shopId", "w5");
        CentralWarehouseActivity home = Robolectric.buildActivity(CentralWarehouseActivity.class, intent).setup().get();
        // the account comes with the shop's info; until then a tap only says the chat can't start
        waitFor("the chat", () -> {
            home.findViewById(R.id.iv_contact_customer_service).performClick();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(im.ui.chatting.ChattingActivity.class.getName(), chat.getComponent().getClassName());
        // The recipient is the shop's imAccount and the contact name is its shopName.
        assertEquals("yzhWarehouse5", chat.getStringExtra(im.ui.chatting.ChattingFragment.RECIPIENTS));
        assertEquals("中央仓五", chat.getStringExtra(im.ui.chatting.ChattingFragment.CONTACT_USER));
    }

    /**
     * Collects the text of every TextView under root, depth first. Views that are neither TextView
     * nor ViewGroup add nothing.
     */
    private static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Lays the list out in a 1080 by 5000 area so rows get created. Returns row 0's tv_name text,
     * or null when there are no rows or row 0 has no such view.
     */
    private static String name(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        TextView name = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.tv_name);
        return name == null ? null : name.getText().toString();
    }

    /** The first row's name in the flash-sale tab of that status, once it is shown. */
    private static String first(FlashSaleActivity sales, int status) {
        // Only the first fragment with a view and a matching flashSaleStatus is examined, because
        // the method returns from inside the loop. Null means the tab was not found or has not
        // loaded yet.
        for (android.support.v4.app.Fragment f : sales.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null || f.getArguments().getInt("flashSaleStatus") != status) continue;
            RecyclerView list = f.getView().findViewById(R.id.recyclerview);
            // No adapter yet means the tab has not loaded, and returning null lets waitFor keep
            // polling.
            if (list.getAdapter() == null) return null;
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            TextView name = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.tv_name);
            return name == null ? null : name.getText().toString();
        }
        return null;
    }

    /** A row's text, or null while the list has no such row (e.g. still loading). */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        // The 5000 by 5000 area lets enough rows be created for positions beyond 0 to exist as
        // children.
        list.layout(0, 0, 5000, 5000);
        TextView t = list.getChildCount() <= position ? null : list.getChildAt(position).findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    private static String rowText(ListView list, int position) {
        // ListView rows are fetched straight from the adapter with no convertView, so no layout
        // pass is needed and any position can be read.
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(R.id.tv_name)).getText().toString();
    }
}
