/*
 * Calls the home-area presenters directly, with no activity, against rows seeded into the server's
 * store, and checks the response objects they hand back to their views. Each test seeds tables,
 * attaches a presenter to a proxy built by view(), sends requests, and reads each result through
 * answer(). The calls list is the only state that the proxy's handler and answer() share: the
 * handler appends one entry per reported callback, and answer() removes the oldest entry. For this
 * reason each request is awaited before the next one is sent, and the answers are checked in the
 * order the requests went out.
 */
package com.galtevia.yezonghui.main.home;

import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.classify.presenter.ClassifyPresenter;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyGoodsListResponse;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.galtevia.yezonghui.main.home.classify.view.IClassifyGoodsListView;
import com.galtevia.yezonghui.main.home.classify.view.IClassifyListView;
import com.galtevia.yezonghui.main.home.goods.comment.CommentPresenter;
import com.galtevia.yezonghui.main.home.goods.comment.response.CommentListResponse;
import com.galtevia.yezonghui.main.home.goods.comment.response.CommentSizeResponse;
import com.galtevia.yezonghui.main.home.goods.comment.view.IGetCommentSizeView;
import com.galtevia.yezonghui.main.home.goods.comment.view.IGetCommentView;
import com.galtevia.yezonghui.main.home.news.presenter.NewsPresenter;
import com.galtevia.yezonghui.main.home.news.response.HomeNewsListResponse;
import com.galtevia.yezonghui.main.home.news.response.NewsListResponse;
import com.galtevia.yezonghui.main.home.news.view.IGetHomeNewsListView;
import com.galtevia.yezonghui.main.home.news.view.IGetNewsListView;
import com.galtevia.yezonghui.main.home.presenter.CityLocationPresenter;
import com.galtevia.yezonghui.main.home.response.CityLocationResponse;
import com.galtevia.yezonghui.main.home.search.presenter.SearchHotPresenter;
import com.galtevia.yezonghui.main.home.search.response.SearchHotResponse;
import com.galtevia.yezonghui.main.home.search.view.IRequestSearchHotDataView;
import com.galtevia.yezonghui.main.home.view.IGetCityLatAndLngByNameView;
import com.galtevia.yezonghui.utils.SPUtils;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.Store.row;

/**
 * The home part's content jobs, driven through the app's own presenters against the stand-in
 * server: the news list, hot searches, the category tree and a category's goods, a goods item's
 * reviews, and setting the city (geocoding through the address setting).
 */
public class HomeContentTest extends ServerTestBase {

    /** What a presenter reported to its view: the callback's name and its first argument. */
    private final List<Object[]> calls = new ArrayList<>();

    /**
     * Builds one dynamic proxy that implements every given view interface plus IBaseView, so a
     * single object can stand as the view for a presenter with several view interfaces. All view
     * callbacks are handled here: nothing is drawn, and the calls are only recorded.
     */
    private Object view(Class<?>... types) {
        Class<?>[] all = Arrays.copyOf(types, types.length + 1);
        all[types.length] = IBaseView.class;
        return Proxy.newProxyInstance(getClass().getClassLoader(), all, (p, m, args) -> {
            // equals is answered by identity, so the presenter can compare the attached view with
            // itself.
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == args[0] : 0;
            // Callbacks whose names end in "Loading" are dropped, so only results and failures are
            // queued. Each entry is the method name and its first argument, or null when the
            // callback takes no arguments.
            if (!m.getName().endsWith("Loading")) calls.add(new Object[]{m.getName(), args == null ? null : args[0]});
            // Every view method returns null here, so the callbacks are used as void methods.
            return null;
        });
    }

    /**
     * Waits until some recorded callback is not requestFailed, then takes the oldest entry and
     * checks that it is the expected callback. If a failure was recorded first, it stays at index
     * 0 and the name check fails on it. The result type is inferred from the assignment at the
     * caller, so a payload of the wrong class shows up there as a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private <T> T answer(String callback) {
        // The callback name doubles as the label that waitFor reports if the wait runs out.
        waitFor(callback, () -> calls.stream().anyMatch(c -> !c[0].equals("requestFailed")));
        // Removing the entry keeps the next answer() call from seeing the same result again.
        Object[] c = calls.remove(0);
        assertEquals(callback, c[0]);
        return (T) c[1];
    }

    /**
     * Takes the raw BasePresenter and an Object, so the proxy from view() can be attached to any
     * presenter without a cast at each test.
     */
    private static void attach(BasePresenter presenter, Object view) {
        presenter.attachView(view);
    }

    /**
     * Groups news by day, newest day first; checks the top/non-top split, an empty second page,
     * and the ticker feed.
     */
    @Test
    public void newsListGroupsArticlesByDayNewestFirstAndFeedsTheTicker() {
        // One article is on an earlier day. The other two share a day and differ only in hour, and
        // only one of them is flagged top.
        store().insert("news", row("title", "旧闻", "createTime", "2026-12-01 09:00:00", "content", "<p>a</p>"));
        store().insert("news", row("title", "今日次条", "createTime", "2026-12-16 08:00:00", "content", "<p>b</p>"));
        store().insert("news", row("title", "今日头条", "createTime", "2026-12-16 07:00:00", "top", 1, "content", "<p>c</p>"));
        NewsPresenter presenter = new NewsPresenter();
        attach(presenter, view(IGetNewsListView.class, IGetHomeNewsListView.class));

        presenter.requestNewsList(1, 20);
        NewsListResponse list = answer("requestNewsListSuccess");
        List<NewsListResponse.DataBean.ListBean> days = list.getData().getList();
        // Three articles on two distinct days make two groups.
        assertEquals(2, days.size());
        assertEquals("2026-12-16", days.get(0).getGmtTime());
        // The newest day holds two articles, so it is not a single-item group; the older day, with
        // one article, is.
        assertFalse(days.get(0).isSingleOneType());
        assertEquals("今日头条", days.get(0).getTopObItemsBean().getTitle());
        assertEquals("今日次条", days.get(0).getNotTopObItemsBeanList().get(0).getTitle());
        assertTrue(days.get(1).isSingleOneType());

        // All three articles fit on page 1 at a page size of 20, so page 2 holds no day groups.
        presenter.requestNewsList(2, 20);
        NewsListResponse page2 = answer("requestNewsListSuccess");
        assertTrue(page2.getData().getList().isEmpty());

        // The ticker answer arrives under the same callback name as the list, which is why both
        // view interfaces sit on one proxy.
        presenter.requestHomeNewsList();
        HomeNewsListResponse ticker = answer("requestNewsListSuccess");
        // The first ticker item is the later-timed article rather than the one flagged top, so the
        // ticker is ordered by time, not by the top flag.
        assertEquals("今日次条", ticker.getData().get(0).getTitle());
    }

    @Test
    public void hotSearchesComeInTheirSetOrder() {
        // The rows are inserted in reverse of their sort values, so a correct order cannot come
        // from insertion order alone.
        store().insert("hotSearch", row("content", "手套", "sort", 2));
        store().insert("hotSearch", row("content", "安全帽", "sort", 1));
        SearchHotPresenter presenter = new SearchHotPresenter();
        attach(presenter, view(IRequestSearchHotDataView.class));

        presenter.requestSearchHotData();
        SearchHotResponse response = answer("requestSearchHotDataSuccess");
        assertEquals("安全帽", response.getData().getList().get(0).getContent());
        assertEquals("手套", response.getData().getList().get(1).getContent());
    }

    /**
     * Checks the three-level category tree, then one leaf's goods sorted by price ascending and
     * paged 20 at a time.
     */
    @Test
    public void categoryTreeAndACategorysGoodsSortedByPriceAndPaged() {
        // c1 is the top level, c2 sits under it, and c3 is the leaf with an icon.
        store().insert("classifies", row("id", "c1", "name", "劳保"));
        store().insert("classifies", row("id", "c2", "name", "手部防护", "parentId", "c1"));
        store().insert("classifies", row("id", "c3", "name", "手套", "parentId", "c2", "icon", "glove.png"));
        store().insert("shops", row("id", "s1", "shopName", "劳保小店", "shopType", 1));
        // Goods g0 to g21 get prices 100 down to 79 (100 - i), so g21 is the cheapest item on
        // sale.
        for (int i = 0; i < 22; i++) {
            store().insert("goods", row("id", "g" + i, "shopId", "s1", "classifyId", "c3", "goodsName", "手套" + i,
                    "priceCommon", 100 - i, "goodsStatus", 40, "sales", i));
        }
        // This off-sale item (status 10) is cheaper than every item on sale. If it were listed, it
        // would come first in ascending order and page 2 would hold three items.
        store().insert("goods", row("id", "off", "shopId", "s1", "classifyId", "c3", "goodsName", "下架手套",
                "priceCommon", 1, "goodsStatus", 10));
        ClassifyPresenter presenter = new ClassifyPresenter();
        attach(presenter, view(IClassifyListView.class, IClassifyGoodsListView.class));

        presenter.requestClassifyList();
        ClassifyResponse tree = answer("requestClassifyListSuccess");
        ClassifyResponse.DataBean top = tree.getData().get(0);
        assertEquals("劳保", top.getName());
        assertEquals("手部防护", top.getChildren().get(0).getName());
        assertEquals("c3", top.getChildren().get(0).getChildren().get(0).getId());

        presenter.getClassifyGoodsList("c3", "price", "ASC", 1, "s1");
        ClassifyGoodsListResponse page1 = answer("requestClassifyGoodsListSuccess");
        assertEquals(20, page1.getData().getList().size());
        // With the off-sale item excluded, g21 at price 79 leads the ascending list, and its shop
        // name comes from the shops table.
        assertEquals("手套21", page1.getData().getList().get(0).getGoodsName());
        assertEquals("劳保小店", page1.getData().getList().get(0).getShopName());
        assertTrue(page1.getData().isHasNextPage());

        presenter.getClassifyGoodsList("c3", "price", "ASC", 2, "s1");
        ClassifyGoodsListResponse page2 = answer("requestClassifyGoodsListSuccess");
        // 22 items on sale minus 20 on page 1 leaves 2 for page 2, which is also the last page.
        assertEquals(2, page2.getData().getList().size());
        assertFalse(page2.getData().isHasNextPage());
    }

    /**
     * Checks per-type review counts for one goods item, then filtering by no type, by images ("0")
     * and by score ("3").
     */
    @Test
    public void reviewsAreCountedAndFilteredByScoreAndImages() {
        // Goods g1 gets three reviews: two with score 3 (one of them with an image) and one with
        // score 1. The fourth row belongs to another goods item.
        store().insert("comments", row("baseGoodsId", "g1", "shopId", "s1", "score", 3, "content", "好", "createTime", "2026-12-01 10:00:00"));
        store().insert("comments", row("baseGoodsId", "g1", "shopId", "s1", "score", 3, "content", "有图", "image", "a.png", "createTime", "2026-12-02 10:00:00"));
        store().insert("comments", row("baseGoodsId", "g1", "shopId", "s1", "score", 1, "content", "差", "createTime", "2026-12-03 10:00:00"));
        store().insert("comments", row("baseGoodsId", "other", "shopId", "s1", "score", 2, "content", "别的商品"));
        CommentPresenter presenter = new CommentPresenter();
        attach(presenter, view(IGetCommentView.class, IGetCommentSizeView.class));

        presenter.requestCommentSizeByType("s1", "g1");
        CommentSizeResponse sizes = answer("getCommentSizeSuccess");
        // The list [3, 2, 0, 1, 1] reads as the total, then the counts for scores 3, 2 and 1, then
        // reviews with images. The other goods item's score-2 review does not count, which is why
        // the third figure is 0.
        assertEquals(Arrays.asList(3, 2, 0, 1, 1), sizes.getData().getCommentNum());

        presenter.requestCommentList("s1", "g1", null, 1, 20);
        CommentListResponse all = answer("getCommentSuccess");
        // With no type filter, all three reviews come back newest first, so the latest one, "差",
        // heads the list. Three reviews is fewer than 20, so this is the last page.
        assertEquals("差", all.getData().getList().get(0).getContent());
        assertTrue(all.getData().isIsLastPage());

        presenter.requestCommentList("s1", "g1", "0", 1, 20);
        CommentListResponse withImages = answer("getCommentSuccess");
        assertEquals(1, withImages.getData().getList().size());
        assertEquals("a.png", withImages.getData().getList().get(0).getImage());

        // Two reviews have score 3, and a page size of 1 shows one of them, so page 1 is not the
        // last page.
        presenter.requestCommentList("s1", "g1", "3", 1, 1);
        CommentListResponse good = answer("getCommentSuccess");
        assertEquals(1, good.getData().getList().size());
        assertFalse(good.getData().isIsLastPage());
    }

    @Test
    public void pickedCityIsGeocodedThroughTheAddressSetting() {
        store().insert("cities", row("name", "杭州市", "lat", 30.27, "lng", 120.15));
        // Points the geocoder base URL, kept in the app's shared settings, at the test server, so
        // the presenter's lookup reaches the seeded cities table.
        SPUtils.getInstance().put(CityLocationPresenter.SP_GEOCODER_BASE_URL_KEY, server.baseUrl());
        CityLocationPresenter presenter = new CityLocationPresenter();
        attach(presenter, view(IGetCityLatAndLngByNameView.class));

        presenter.getCityLatAndLngByName("杭州市", "json");
        CityLocationResponse found = answer("requestCityLatAndLngSuccess");
        assertEquals("OK", found.getStatus());
        assertEquals(30.27, found.getResult().getLocation().getLat(), 1e-9);
        assertEquals(120.15, found.getResult().getLocation().getLng(), 1e-9);

        presenter.getCityLatAndLngByName("不存在市", "json");
        // An unknown city is still reported through the success callback, with status NO_RESULT
        // and no result object.
        CityLocationResponse missing = answer("requestCityLatAndLngSuccess");
        assertEquals("NO_RESULT", missing.getStatus());
        assertNull(missing.getResult());
    }
}
