/*
 * Wraps the hot-search keywords: the payload holds a list of entries, and each entry carries one
 * keyword string in content.
 */
package com.galtevia.yezonghui.main.home.search.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotResponse extends BaseResponse {
    private DataBean data;

    public static class DataBean {
        /**
         * Stays null when never set, and so does each entry's content.
         */
        private List<ListBean> list;

        public static class ListBean {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
