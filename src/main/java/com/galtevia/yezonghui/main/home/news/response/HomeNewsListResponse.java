/*
 * Holds the home screen's news headlines as a list of DataBean entries that carry only a title.
 * data stays null until set.
 */
package com.galtevia.yezonghui.main.home.news.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 首页滚动新闻
 */
public class HomeNewsListResponse extends BaseResponse {
    private List<DataBean> data;

    public static class DataBean {
        /**
         * Only the title is kept; there is no id or link per item.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
