/*
 * A page of bill rows arrives under data, together with a last-page flag that paging code can
 * check. Each row holds a description, a signed amount, the balance after it and a creation time,
 * all bound through plain getters and setters.
 */
package com.galtevia.yezonghui.main.integral.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * The bean bill (app/capital/credit/history/dataList): what moved the balance, by how much
 * (money, signed) and the balance after it (realBalance).
 */
public class IntegralBillResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list is null, not empty, when the JSON lacks the key.
         */
        private List<ListBean> list;
        /**
         * Jackson takes the property name from isIsLastPage and setIsLastPage, so the JSON key it
         * binds is isLastPage. A missing key reads as false.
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

        public static class ListBean {
            private String content;
            private double money;
            /**
             * Worked example: a row with money -20 and realBalance 80 means the balance was 100
             * before that row.
             */
            private double realBalance;
            /**
             * The creation time is a raw string and is not parsed here.
             */
            private String createTime;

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

            public double getRealBalance() {
                return realBalance;
            }

            public void setRealBalance(double realBalance) {
                this.realBalance = realBalance;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

        }
    }
}
