/*
 * Wraps one page of OrderBean items under the shared BaseResponse fields. DataBean pairs the
 * page's list with the isLastPage flag.
 */
package com.galtevia.yezonghui.main.mine.order.response;

import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

public class OrderListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<OrderBean> list;
        private boolean isLastPage;

        public List<OrderBean> getList() {
            return list;
        }

        public void setList(List<OrderBean> list) {
            this.list = list;
        }

        /**
         * Reads false while the flag was never set, so such a DataBean does not report the last
         * page.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

    }
}
