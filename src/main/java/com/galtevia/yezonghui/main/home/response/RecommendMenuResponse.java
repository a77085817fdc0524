/*
 * Holds the home page's recommended-menu payload as a list of blocks, each pairing carousel
 * entries with menu tiles. Each block reuses HomeBannerResponse.DataBean for its carousel items,
 * so they share the home banner's type, and stores its tiles as ArraysBean.
 */
package com.galtevia.yezonghui.main.home.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐菜单: 每块有一组轮播(urlList)和最多6个菜单图片(arrays)
 */
public class RecommendMenuResponse extends BaseResponse {
    /**
     * Stays null until set, which is different from an empty list of blocks.
     */
    private List<DataBean> data;

    public static class DataBean {
        private List<HomeBannerResponse.DataBean> urlList;
        private List<ArraysBean> arrays;

        /**
         * Only the tile type is Serializable, so a single tile can be serialized on its own but a
         * whole block cannot.
         */
        public static class ArraysBean implements Serializable {
            private String id;
            private String name;
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public List<HomeBannerResponse.DataBean> getUrlList() {
            return urlList;
        }

        public void setUrlList(List<HomeBannerResponse.DataBean> urlList) {
            this.urlList = urlList;
        }

        public List<ArraysBean> getArrays() {
            return arrays;
        }

        public void setArrays(List<ArraysBean> arrays) {
            this.arrays = arrays;
        }
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
