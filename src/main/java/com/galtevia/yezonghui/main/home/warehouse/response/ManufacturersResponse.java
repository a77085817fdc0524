/*
 * Result type of getManufacturersList, which is called with a shop id and a name keyword; the
 * payload splits vendors into two lists of ManufacturersBean.
 */
package com.galtevia.yezonghui.main.home.warehouse.response;

import com.galtevia.yezonghui.main.home.warehouse.bean.ManufacturersBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 厂家列表: 推荐的厂家和其余厂家分开返回
 */
public class ManufacturersResponse extends BaseResponse {
    private DataBean data;

    public static class DataBean {
        /**
         * Each list stays null when never set, so a response may hold one group without the other;
         * both groups use the same bean type.
         */
        private List<ManufacturersBean> recommend;
        private List<ManufacturersBean> unRecommend;

        public List<ManufacturersBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<ManufacturersBean> recommend) {
            this.recommend = recommend;
        }

        public List<ManufacturersBean> getUnRecommend() {
            return unRecommend;
        }

        public void setUnRecommend(List<ManufacturersBean> unRecommend) {
            this.unRecommend = unRecommend;
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
