/*
 * Holds a news list grouped by issue: each ListBean pairs a gmtTime string with its ObItemsBean
 * articles. Three derived getters split an issue for display. isSingleOneType picks the layout,
 * getTopObItemsBean gives the first article and getNotTopObItemsBeanList copies the rest. They are
 * marked @JsonIgnore so Jackson does not treat them as properties, and they work out their results
 * from obItems on every call instead of storing them.
 */
package com.galtevia.yezonghui.main.home.news.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表: 每一项是一期(gmtTime), 含一篇或多篇新闻(obItems). 只有一篇的按单条样式显示, 多篇的第一篇
 * 置顶显示, 其余列在下面.
 */
public class NewsListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable, like its nested ObItemsBean, so a whole issue can go through Java
         * serialization.
         */
        public static class ListBean implements Serializable {
            private String gmtTime;
            private List<ObItemsBean> obItems;

            public String getGmtTime() {
                return gmtTime;
            }

            public void setGmtTime(String gmtTime) {
                this.gmtTime = gmtTime;
            }

            public List<ObItemsBean> getObItems() {
                return obItems;
            }

            public void setObItems(List<ObItemsBean> obItems) {
                this.obItems = obItems;
            }

            /**
             * 只有一篇(或没有)新闻
             */
            @JsonIgnore
            public boolean isSingleOneType() {
                // Null and a single article count alike: null, [] and [a] give true, while [a, b]
                // gives false.
                return obItems == null || obItems.size() <= 1;
            }

            /**
             * 置顶的新闻: 第一篇, 没有新闻时为 null
             */
            @JsonIgnore
            public ObItemsBean getTopObItemsBean() {
                // Both null and an empty list give null, so callers must check the result; for [a,
                // b, c] it returns a.
                return obItems == null || obItems.isEmpty() ? null : obItems.get(0);
            }

            /**
             * 除置顶外的其余新闻
             */
            @JsonIgnore
            public List<ObItemsBean> getNotTopObItemsBeanList() {
                // A new list is built on each call, so changing it never alters obItems.
                List<ObItemsBean> rest = new ArrayList<>();
                if (obItems != null && obItems.size() > 1) {
                    // subList is only a view into obItems, and copying it with addAll keeps the
                    // result independent. For [a, b, c] the result is [b, c]; for [a] it stays
                    // empty.
                    rest.addAll(obItems.subList(1, obItems.size()));
                }
                return rest;
            }

            /**
             * The content body stays as HTML text; nothing here strips or renders its tags.
             */
            public static class ObItemsBean implements Serializable {
                private String title;
                private String imgUrl;
                private String content;// HTML
                private String createTime;
                private String creator;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getCreator() {
                    return creator;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }
            }
        }
    }
}
