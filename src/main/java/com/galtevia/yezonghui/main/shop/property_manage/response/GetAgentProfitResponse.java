/*
 * Holds the result of an agent profit request: the inherited base response plus one DataBean with
 * two money amounts and a visible value. Callers reach the bean through getData(), which returns
 * null until setData is called, and an unfilled bean reports 0.0 for both amounts.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class GetAgentProfitResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private double distributionMoney;
        private double unDistributionMoney;
        /**
         * Stored as an int rather than a boolean, so callers compare it numerically; a bean that
         * was never filled holds 0.
         */
        private int visible;

        public double getDistributionMoney() {
            return distributionMoney;
        }

        public void setDistributionMoney(double distributionMoney) {
            this.distributionMoney = distributionMoney;
        }

        public double getUnDistributionMoney() {
            return unDistributionMoney;
        }

        public void setUnDistributionMoney(double unDistributionMoney) {
            this.unDistributionMoney = unDistributionMoney;
        }

        public int getVisible() {
            return visible;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }
    }
}
