/*
 * Holds a deposit reply: data gives the current deposit balance next to pageList, whose list has
 * one ListBean per payment, so both come from one object. ListBean has the same four fields as
 * TechnologyMoneryResponse.DataBean.ListBean but is a separate class, so neither can be passed
 * where the other is expected.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * Bond (deposit) records (app/order/shop/deposit/dataList).
 */
public class BondMoneyListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive double, so a reply without a balance reads 0.0, not null, and cannot be told
         * apart from a real zero balance.
         */
        private double depositBalance;
        private PageListBean pageList;

        public double getDepositBalance() {
            return depositBalance;
        }

        public void setDepositBalance(double depositBalance) {
            this.depositBalance = depositBalance;
        }

        public PageListBean getPageList() {
            return pageList;
        }

        public void setPageList(PageListBean pageList) {
            this.pageList = pageList;
        }

        /**
         * An extra level between data and the records: reaching them takes
         * getData().getPageList().getList(), and any step can be null.
         */
        public static class PageListBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private String createTime;
                private double payMoney;
                /**
                 * Kept as a raw int code with no mapping here; when unset it reads 0.
                 */
                private int payChannel;
                /**
                 * A String, unlike the int status of the agent profit records, so compare it with
                 * equals, not ==.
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
}
