/*
 * Holds shopping-balance history in nested layers: the top data is a DataBeanX with the current
 * balance and an inner data, whose list has one ListBean per record. Two levels are both named
 * data, so reaching a record takes getData().getData().getList(), and any step can be null.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * Shopping-balance records (app/capital/balance/history/dataList).
 */
public class ShoppingMoneyInOutResponse extends BaseResponse {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        /**
         * Current balance as a primitive double, reading 0.0 when missing.
         */
        private double balance;
        /**
         * This second data is the inner page holder, not the response's own data field.
         */
        private DataBean data;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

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
             * Four fields per record: text content, a double amount, a time string and a text
             * status.
             */
            public static class ListBean {
                private String content;
                private double money;
                private String createTime;
                /**
                 * Text status, not a code, so compare it with equals.
                 */
                private String status;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public double getMoney() {
                    return money;
                }

                public void setMoney(double money) {
                    this.money = money;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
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
}
