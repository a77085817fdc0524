/*
 * Holds a response that extends BaseResponse and adds one nested DataBean payload: three double
 * amounts plus a list of ArrayBean entries, each with a remark, a shopCostId and a joinMoney
 * amount. The classes only store and return values through getters and setters; nothing here
 * validates or computes them.
 */
package com.galtevia.yezonghui.main.shop.open_shop.response;

import com.galtevia.yezonghui.base.BaseEditModeAndSelectBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

public class OpenShopDateResponse extends BaseResponse {

    /**
     * Stays null until setData is called, so callers must check it before reading any amount.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Amounts are kept as double, so fractional values are binary approximations rather than
         * exact decimals.
         */
        private double depositBalance;
        private double shopBalance;
        private double depositInit;
        /**
         * Null until setArray runs; getArray returns this same list instance, not a copy.
         */
        private List<ArrayBean> array;

        public double getDepositBalance() {
            return depositBalance;
        }

        public void setDepositBalance(double depositBalance) {
            this.depositBalance = depositBalance;
        }

        public double getShopBalance() {
            return shopBalance;
        }

        public void setShopBalance(double shopBalance) {
            this.shopBalance = shopBalance;
        }

        public double getDepositInit() {
            return depositInit;
        }

        public void setDepositInit(double depositInit) {
            this.depositInit = depositInit;
        }

        public List<ArrayBean> getArray() {
            return array;
        }

        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        /**
         * Extends BaseEditModeAndSelectBean so entries can be passed wherever that base type is
         * accepted.
         */
        public static class ArrayBean extends BaseEditModeAndSelectBean{

            private String remark;
            private String shopCostId;
            private double joinMoney;

            public String getShopCostId() {
                return shopCostId;
            }

            public void setShopCostId(String shopCostId) {
                this.shopCostId = shopCostId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public double getJoinMoney() {
                return joinMoney;
            }

            public void setJoinMoney(double joinMoney) {
                this.joinMoney = joinMoney;
            }
        }
    }
}
