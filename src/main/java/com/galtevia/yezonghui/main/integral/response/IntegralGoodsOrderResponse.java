/*
 * One page of bean-exchange orders arrives under data, together with a last-page flag. Each order
 * row carries its number, status, goods count, bean and cash totals, creation time and the goods
 * bought. Only the row class is Serializable, so a single order can be Java-serialized but the
 * page wrapper cannot.
 */
package com.galtevia.yezonghui.main.integral.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Bean-exchange orders (app/credit/order/dataList); status 10/11 unpaid, 20 paid, 30 shipped,
 * 50 done, 400 closed.
 */
public class IntegralGoodsOrderResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list is null when the JSON lacks the key.
         */
        private List<ListBean> list;
        /**
         * Bound as the JSON key isLastPage through the isIsLastPage and setIsLastPage accessors.
         * It defaults to false.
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
         * Serializing this class also serializes creditGoods, which works because
         * IntegralGoodsBean is Serializable as well.
         */
        public static class ListBean implements Serializable {
            private String orderNo;
            /**
             * Codes outside the documented set are stored unchanged. A missing key reads as 0,
             * which matches none of the documented statuses.
             */
            private int orderStatus;
            /**
             * The count and both totals are stored exactly as the server sends them. This class
             * does not compute them from the goods' prices.
             */
            private int goodsNum;
            private double totalCredit;
            private double totalMoney;
            private String createTime;
            /**
             * This is a nested IntegralGoodsBean, and it is null when the order JSON has no
             * creditGoods object.
             */
            private IntegralGoodsBean creditGoods;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public double getTotalCredit() {
                return totalCredit;
            }

            public void setTotalCredit(double totalCredit) {
                this.totalCredit = totalCredit;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public IntegralGoodsBean getCreditGoods() {
                return creditGoods;
            }

            public void setCreditGoods(IntegralGoodsBean creditGoods) {
                this.creditGoods = creditGoods;
            }

        }
    }
}
