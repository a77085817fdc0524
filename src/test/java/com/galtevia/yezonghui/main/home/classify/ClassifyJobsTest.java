/*
 * Opens the category screen as if from home, walks from a top category down through its second
 * level to a leaf, opens that leaf's goods list, and then switches the list to price order. Both
 * screens fill in from server answers, so each step waits on a condition, and every RecyclerView
 * is laid out through laidOut() before its child views are read. Rows in the right pane hold their
 * own nested RecyclerView of leaves, which needs its own layout pass.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/**
 * Browsing the category tree from home, picking a leaf and seeing its goods, sorted by price.
 */
public class ClassifyJobsTest extends ServerTestBase {

    /**
     * Two top categories (c1 and c4) exist. Leaf c3 is under c2, which is under c1, and g3 belongs
     * to c4, so it must not appear in the leaf's goods.
     */
    @Test
    public void pickedLeafCategoryListsItsGoodsAndSortsThemByPrice() throws Exception {
        store().insert("classifies", row("id", "c1", "name", "劳保"));
        store().insert("classifies", row("id", "c2", "name", "手部防护", "parentId", "c1"));
        store().insert("classifies", row("id", "c3", "name", "手套", "parentId", "c2"));
        store().insert("classifies", row("id", "c4", "name", "五金"));
        store().insert("shops", row("id", "s1", "shopName", "劳保小店", "shopType", 1));
        store().insert("goods", row("id", "g1", "shopId", "s1", "classifyId", "c3", "goodsName", "贵手套", "priceCommon", 9.0, "goodsStatus", 40));
        store().insert("goods", row("id", "g2", "shopId", "s1", "classifyId", "c3", "goodsName", "便宜手套", "priceCommon", 2.0, "goodsStatus", 40));
        store().insert("goods", row("id", "g3", "shopId", "s1", "classifyId", "c4", "goodsName", "扳手", "priceCommon", 1.0, "goodsStatus", 40));
        addUser("13900000003", "abc123");
        login("13900000003", "abc123");

        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class).putExtra("comeType", 0);
        ClassifyActivity tree = Robolectric.buildActivity(ClassifyActivity.class, fromHome).setup().get();
        RecyclerView tops = tree.findViewById(R.id.rv_sort_left);
        RecyclerView rows = tree.findViewById(R.id.rv_sort_right);
        // Two top-level rows make two entries in the left list.
        waitFor("category tree", () -> tops.getAdapter() != null && tops.getAdapter().getItemCount() == 2);
        // The right pane shows the first top category's second level, and its rows exist only
        // after layout.
        laidOut(rows);
        assertEquals("手部防护", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_classify_secondary_name)).getText().toString());
        RecyclerView leaves = laidOut(rows.getChildAt(0).findViewById(R.id.recyclerview));
        assertEquals("手套", ((TextView) leaves.getChildAt(0).findViewById(R.id.tv_classify_name)).getText().toString());

        leaves.getChildAt(0).performClick();
        Intent open = shadowOf(tree).getNextStartedActivity();
        assertEquals(ClassifyGoodsListActivity.class.getName(), open.getComponent().getClassName());

        ClassifyGoodsListActivity goods = Robolectric.buildActivity(ClassifyGoodsListActivity.class, open).setup().get();
        assertEquals("手套", ((TextView) goods.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView list = goods.findViewById(R.id.recyclerview);
        // Only g1 and g2 belong to c3, so the leaf's list holds two items. The wait also needs a
        // laid-out row with a name view before tab2 is tapped.
        waitFor("leaf goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && laidOut(list).getChildAt(0).findViewById(R.id.tv_name) != null);

        // The second tab sorts by price; the assertions that follow expect the cheaper item (2.0)
        // before the dearer one (9.0).
        goods.findViewById(R.id.llayout_tab2).performClick();
        waitFor("goods by price", () -> "便宜手套".equals(firstName(list)));
        assertEquals("贵手套", ((TextView) laidOut(list).getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Returns null rather than throwing while the list has no child yet, so it can be polled by
     * waitFor.
     */
    private static String firstName(RecyclerView list) {
        TextView name = laidOut(list).getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.tv_name);
        return name == null ? null : name.getText().toString();
    }

    /**
     * Gives the list a 1080 by 5000 area, so that RecyclerView binds its items into child views
     * during a headless test.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }
}
