/*
 * Holds technical-service-fee payments: data.list has one ListBean per payment, while the expiry
 * date sits on the response itself. A caller therefore reads getJoinEndDate() from the top object
 * and the records from getData().getList().
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * Technical-service-fee payments (app/order/shop/join/dataList).
 */
public class TechnologyMoneryResponse extends BaseResponse {

    private DataBean data;
    /**
     * A String kept as sent, placed beside data rather than inside it.
     */
    private String joinEndDate; //技术服务费到期日

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getJoinEndDate() {
        return joinEndDate;
    }

    public void setJoinEndDate(String joinEndDate) {
        this.joinEndDate = joinEndDate;
    }

    /**
     * Null when the reply has no data, even if joinEndDate is present.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String createTime;
            /**
             * payMoney is a double amount and payChannel a raw int code; they read 0.0 and 0 when
             * absent.
             */
            private double payMoney;
            private int payChannel;
            /**
             * Text status; compare with equals, not ==.
             */
            private String status;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public int getPayChannel() {
                return payChannel;
            }

            public void setPayChannel(int payChannel) {
                this.payChannel = payChannel;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

        }

    }
}
