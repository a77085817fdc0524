/*
 * Holds one page of agent profit records: data.list has one ListBean per record, with its time,
 * order number, amount and an int status code. There is no total and no last-page flag, only the
 * list.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * Agent profit history (app/agent/distribution/money/history/dataList).
 */
public class BrandBusinessWithdrawLogListResponse extends BaseResponse {

    private DataBean data;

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

        public static class ListBean {
            /**
             * Kept as the text the reply gives; nothing here parses it, so sorting or formatting
             * by date is up to the caller.
             */
            private String createTime;
            private String orderNo;
            /**
             * A double amount that reads 0.0 when the reply leaves it out.
             */
            private double money;
            /**
             * An int, so when it is unset it reads 0, the first code in the note; a record whose
             * status never arrived looks like it is in that state.
             */
            private int status; //0 审核中 1 成功 2 失败

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

        }

    }
}
