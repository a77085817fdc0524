/*
 * Drives real screens under Robolectric against seeded store data and checks the guards they apply
 * before doing anything. Each test builds its activity with buildActivity(...).setup() and then
 * waits, or lets the main looper idle, so that server answers and posted work have run before the
 * assertions. Tests that need a session log in first through logIn().
 */
package com.galtevia.yezonghui.main.home;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.news.NewsDetailActivity;
import com.galtevia.yezonghui.main.home.search.SearchHotActivity;
import com.galtevia.yezonghui.main.home.warehouse.CentralWarehouseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/**
 * Rules and error paths the home jobs rest on: goods off sale, an empty search, a news page opened
 * with its HTML only, and the warehouse's key-account link.
 */
public class HomeRulesTest extends ServerTestBase {

    /**
     * Registers the phone with a fixed password and logs it in, so screens that request user data
     * have a session.
     */
    private void logIn(String phone) throws Exception {
        addUser(phone, "abc123");
        login(phone, "abc123");
    }

    @Test
    public void goodsTakenOffSaleCannotBeOpened() throws Exception {
        // Status 10 is the off-sale value; GoodsActionsTest puts an item on sale by moving its
        // status from 10 to 40.
        store().insert("goods", row("id", "off1", "shopId", "s1", "goodsName", "下架商品", "goodsStatus", 10));
        logIn("13900000011");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsId", "off1").putExtra("shopId", "s1").putExtra("comeType", 0);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor("refusal", () -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the goods name is never filled in, so the field is still empty.
        assertEquals("", ((TextView) page.findViewById(R.id.txt_goods_name)).getText().toString());
    }

    @Test
    public void emptySearchAsksForInputAndOpensNothing() {
        SearchHotActivity hot = Robolectric.buildActivity(SearchHotActivity.class).setup().get();
        // The right-hand action is tapped with the search box left empty.
        hot.findViewById(R.id.txt_right).performClick();
        idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // With empty input, no search screen is started.
        assertNull(shadowOf(hot).getNextStartedActivity());
    }

    @Test
    public void newsPageOpenedWithOnlyItsHtmlShowsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("newsContent", "<p>公告</p>");
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        ViewGroup body = page.findViewById(R.id.flayout_main);
        // The page appends its WebView as the last child of the main frame, so the HTML passed in
        // the extra is shown there.
        assertTrue(body.getChildAt(body.getChildCount() - 1) instanceof WebView);
    }

    @Test
    public void keyAccountLinkCarriesThePhoneParameter() throws Exception {
        // Shop type 2 carries a key-account phone, which the link is expected to pass on.
        store().insert("shops", row("id", "w9", "shopName", "中央仓", "shopType", 2, "bigCustomerPhone", "0571-888"));
        logIn("13900000012");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CentralWarehouseActivity.class).putExtra("shopId", "w9");
        CentralWarehouseActivity home = Robolectric.buildActivity(CentralWarehouseActivity.class, intent).setup().get();
        idle();
        home.findViewById(R.id.iv_key_account_section).performClick();
        idle(); // lets the bound click listeners take the next tap (their guard is shared)
        Intent web = shadowOf(home).getNextStartedActivity();
        String url = web.getStringExtra("url");
        // Only the page path and the parameter name are checked; the parameter's value is not
        // checked.
        assertTrue(url, url.contains("view/h5/keyAccountArea.html?bigCustomerPhone="));
    }
}
