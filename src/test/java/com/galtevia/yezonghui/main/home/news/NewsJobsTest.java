/*
 * Checks the news list and the article page. Three articles are inserted: two share one day and
 * only one of them is flagged top. The test waits until the list shows one row per day and checks
 * each row's date and top title. It taps the top story, captures the intent that tap starts, and
 * builds the detail page from that intent to check its title, author line and HTML body.
 */
package com.galtevia.yezonghui.main.home.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.row;

/**
 * Reading the news: the list groups each day's articles (the top one large, the rest below), and
 * tapping one opens it with its HTML.
 */
public class NewsJobsTest extends ServerTestBase {

    @Test
    public void newsListOpensTheTappedArticle() {
        store().insert("news", row("title", "旧闻", "createTime", "2026-12-01 09:00:00", "creator", "编辑部", "content", "<p>旧</p>"));
        store().insert("news", row("title", "今日次条", "createTime", "2026-12-16 08:00:00", "creator", "编辑部", "content", "<p>次</p>"));
        // The top flag wins over time: this 07:00 article is shown as the day's top story ahead of
        // the later 08:00 one.
        store().insert("news", row("title", "今日头条", "createTime", "2026-12-16 07:00:00", "top", 1, "creator", "编辑部", "content", "<p>头</p>"));

        NewsActivity list = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView days = list.findViewById(R.id.recyclerview);
        // Three articles make two rows because two of them share a date.
        waitFor("news days", () -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2);
        // Lays the list out by hand so its row views exist before they are read.
        days.measure(0, 0);
        days.layout(0, 0, 1080, 5000);
        assertEquals("2026-12-16", ((TextView) days.getChildAt(0).findViewById(R.id.txt_news_title_date)).getText().toString());
        assertEquals("今日头条", ((TextView) days.getChildAt(0).findViewById(R.id.txt_top_title)).getText().toString());
        // The older day has a single unflagged article, and it still fills that day's top slot.
        assertEquals("旧闻", ((TextView) days.getChildAt(1).findViewById(R.id.txt_top_title)).getText().toString());

        days.getChildAt(0).findViewById(R.id.rlayout_top_news).performClick();
        // Robolectric only records the started intent, so the test builds the detail activity from
        // it below.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        assertEquals("今日头条", ((TextView) detail.findViewById(R.id.tv_news_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_news_date_and_author)).getText().toString().endsWith("编辑部"));
        ViewGroup body = detail.findViewById(R.id.flayout_main);
        // The article's HTML is shown in a WebView, which is the last child of flayout_main.
        assertTrue(body.getChildAt(body.getChildCount() - 1) instanceof WebView);
    }
}
