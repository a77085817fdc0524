package com.galtevia.yezonghui.main.mine.order.bean;

/**
 * One tax rate a shop offers for an invoice type (app/shop/tax/dataList).
 */
public class InvoiceTypeBean {
    private int type;
    private double rate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

}
