/*
 * One page of bean-shop goods: the base response plus a data object with the items and a last-page
 * flag.
 */
package com.galtevia.yezonghui.main.integral.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

public class IntegralGoodsListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list is null, not empty, when the JSON lacks the key. Each element is parsed with
         * IntegralGoodsBean's bindings.
         */
        private List<IntegralGoodsBean> list;
        /**
         * Bound as the JSON key isLastPage through the isIsLastPage and setIsLastPage accessors. A
         * missing key reads as false.
         */
        private boolean isLastPage;

        public List<IntegralGoodsBean> getList() {
            return list;
        }

        public void setList(List<IntegralGoodsBean> list) {
            this.list = list;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

    }
}
