/*
 * Models the data part of an integral goods detail reply on top of the shared BaseResponse fields:
 * a credit balance, the goods record and a freight type code, each reached through plain getters
 * and setters.
 */
package com.galtevia.yezonghui.main.integral.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class IntegralGoodsDetailResponse extends BaseResponse {

    /**
     * Stays null until setData is called, so readers should not assume a payload is present.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private double creditBalance;
        private IntegralGoodsBean creditGoods;
        private int freightType;

        public int getFreightType() {
            return freightType;
        }

        public void setFreightType(int freightType) {
            this.freightType = freightType;
        }

        public IntegralGoodsBean getCreditGoods() {
            return creditGoods;
        }

        public void setCreditGoods(IntegralGoodsBean creditGoods) {
            this.creditGoods = creditGoods;
        }

        public double getCreditBalance() {
            return creditBalance;
        }

        public void setCreditBalance(double creditBalance) {
            this.creditBalance = creditBalance;
        }
    }
}
