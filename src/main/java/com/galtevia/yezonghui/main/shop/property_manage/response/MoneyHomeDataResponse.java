/*
 * Carries the money home data as a base response holding one DataBean that gathers several
 * balances, a count and two time values in a single object. Each amount is a double and each time
 * is kept as a String, so any date parsing or arithmetic on them happens outside this class. A
 * DataBean that was never filled returns 0.0 for amounts, 0 for the count and null for the
 * strings.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class MoneyHomeDataResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain mutable holder with a getter and setter per field; no setter validates its value, so
     * negative or inconsistent amounts pass through unchanged.
     */
    public static class DataBean {
        /**
         * Kept as a raw String; its format is whatever the payload supplies, and this class never
         * parses it.
         */
        private String realValidTime;
        private double billBalance;//开票余额
        private int bindBankNum;//微信支付宝绑定的数量
        private double depositBalance;//保证金余额
        /**
         * Separate from shopBalance; the bean does not derive one from the other, so both must be
         * supplied.
         */
        private double shopBalanceUsed;
        private double shopBalance; //店家余额
        /**
         * A double like the other amounts, so sums built from these values carry binary
         * floating-point rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double sellAmount;
        /**
         * Also an unparsed String, like realValidTime.
         */
        private String joinEndTime;
        private double sellPending;//代销待处理金额
        private double distributionMoney;//分成金额
        private double specialBalance;//专项余额

        public double getSpecialBalance() {
            return specialBalance;
        }

        public void setSpecialBalance(double specialBalance) {
            this.specialBalance = specialBalance;
        }

        public String getRealValidTime() {
            return realValidTime;
        }

        public void setRealValidTime(String realValidTime) {
            this.realValidTime = realValidTime;
        }

        public double getBillBalance() {
            return billBalance;
        }

        public void setBillBalance(double billBalance) {
            this.billBalance = billBalance;
        }

        public int getBindBankNum() {
            return bindBankNum;
        }

        public void setBindBankNum(int bindBankNum) {
            this.bindBankNum = bindBankNum;
        }

        public double getDepositBalance() {
            return depositBalance;
        }

        public void setDepositBalance(double depositBalance) {
            this.depositBalance = depositBalance;
        }

        public double getShopBalanceUsed() {
            return shopBalanceUsed;
        }

        public void setShopBalanceUsed(double shopBalanceUsed) {
            this.shopBalanceUsed = shopBalanceUsed;
        }

        public double getShopBalance() {
            return shopBalance;
        }

        public void setShopBalance(double shopBalance) {
            this.shopBalance = shopBalance;
        }

        public double getSellAmount() {
            return sellAmount;
        }

        public void setSellAmount(double sellAmount) {
            this.sellAmount = sellAmount;
        }

        public String getJoinEndTime() {
            return joinEndTime;
        }

        public void setJoinEndTime(String joinEndTime) {
            this.joinEndTime = joinEndTime;
        }

        public double getSellPending() {
            return sellPending;
        }

        public void setSellPending(double sellPending) {
            this.sellPending = sellPending;
        }

        public double getDistributionMoney() {
            return distributionMoney;
        }

        public void setDistributionMoney(double distributionMoney) {
            this.distributionMoney = distributionMoney;
        }
    }
}
