/*
 * Holds one page of orders whose money is still in transit: data.list has one ListBean per order,
 * and data.isLastPage tells whether more pages follow. Each record carries the buyer's head image
 * and nickname beside the order number, creation time and total, so one bean is enough to draw a
 * row.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * Orders whose money is still in transit (app/order/main/inTrading).
 */
public class InTradingResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Defaults to false, so a reply without it reads as though more pages follow.
         */
        private boolean isLastPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        /**
         * The buyer's display fields and the order's own fields sit together in this one flat
         * bean, with no nested buyer object.
         */
        public static class ListBean {
            private String headImg;
            private String nickname;
            private String orderNo;
            /**
             * Kept as the text sent; nothing here parses or formats it.
             */
            private String createTime;
            /**
             * The order's full amount as a double; it reads 0.0 when absent.
             */
            private double totalMoney;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

        }

    }
}
