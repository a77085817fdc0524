/*
 * Holds the home screen's activity-area menu: data.list gives each entry's id and image. Each
 * ListBean is Serializable, so one entry can go whole through Java serialization.
 */
package com.galtevia.yezonghui.main.home.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 首页活动专区菜单
 */
public class ActiveMenuResponse extends BaseResponse {
    /**
     * Null until set, so check both data and its list before iterating.
     */
    private DataBean data;

    public static class DataBean {
        private List<ListBean> list;

        public static class ListBean implements Serializable {
            private String id;
            /**
             * The image string as sent; it is not joined to any base address here.
             */
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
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
