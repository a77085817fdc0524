/*
 * Seeds two goods of shop s301, marks them as the logged-in user by calling MarkService directly
 * through Retrofit, and checks that a repeat call toggles a mark off. It then checks that
 * MyMarkActivity lists the marks and that selected marks are removed with one delete.
 */
package com.galtevia.yezonghui.main.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.mine.marked.MyMarkActivity;
import com.galtevia.yezonghui.main.mine.marked.request.MarkService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

import static com.galtevia.yezonghui.main.mine.MineAddressTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Marked goods: marking (as the goods page does) lists the goods under "my marks"; marking it again
 * takes the mark off; in edit mode the selected marks are taken off together.
 */
public class MineMarkTest extends ServerTestBase {

    /**
     * The calls for g302 run mark, unmark, mark. After the third call the goodsCollections count
     * is 1, and after the fourth both goods are marked. The list is expected to put 椰子糖 (g302)
     * first.
     */
    @Test
    public void markedGoodsAreListedAndUnmarkedInBulk() throws Exception {
        addUser("13900000301", "abc123");
        String userId = login("13900000301", "abc123").getId();
        store().insert("goods", Store.row("id", "g301", "shopId", "s301", "goodsName", "椰子汁", "goodsImg", "", "priceCommon", 12.5,
                "priceShop", 10.0, "priceVip", 9.0, "priceAgent", 8.0, "priceCommonSee", 1, "sales", 7, "goodsStatus", 40));
        store().insert("goods", Store.row("id", "g302", "shopId", "s301", "goodsName", "椰子糖", "goodsImg", "", "priceCommon", 5.0,
                "priceShop", 4.0, "priceVip", 4.0, "priceAgent", 3.0, "priceCommonSee", 1, "sales", 3, "goodsStatus", 40));
        MarkService marks = ApiRetrofit.create(MarkService.class);
        // execute() runs each call synchronously, so every mark is stored before the next call and
        // before the count is checked.
        marks.saveGoodsCollection("g301", "s301", userId).execute();
        marks.saveGoodsCollection("g302", "s301", userId).execute();
        marks.saveGoodsCollection("g302", "s301", userId).execute(); // marked again: the mark is off
        assertEquals(1, store().where("goodsCollections", "userId", userId).size());
        marks.saveGoodsCollection("g302", "s301", userId).execute();

        MyMarkActivity a = Robolectric.buildActivity(MyMarkActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        waitFor("two marked goods", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2
                && "椰子糖".equals(((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString()));

        a.findViewById(R.id.txt_right).performClick(); // edit mode
        idle();
        // Both rows are selected in edit mode, and the bottom bar with the delete button must then
        // be shown.
        row(rv, 0).findViewById(R.id.img_select).performClick();
        row(rv, 1).findViewById(R.id.img_select).performClick();
        View bottom = a.findViewById(R.id.rlayout_bottom);
        assertTrue(bottom.isShown());
        bottom.findViewById(R.id.txt_delete).performClick();
        waitFor("marks taken off", () -> store().where("goodsCollections", "userId", userId).isEmpty());
    }
}
