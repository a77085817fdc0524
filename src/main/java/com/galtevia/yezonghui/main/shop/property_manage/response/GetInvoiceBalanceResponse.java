/*
 * Holds one month of invoice-balance totals as two doubles in data: income and cost. Shop balance
 * and special funds have classes of the same shape, but the three types are separate.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * Invoice-balance income and spending of a month (app/capital/bill/balance/log/sumMoney).
 */
public class GetInvoiceBalanceResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both totals are primitive, so a missing one reads 0.0; with income 120.5 and cost 20, a
         * net of 100.5 is left for the caller, since nothing here subtracts.
         */
        private double income;
        private double cost;

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

    }
}
