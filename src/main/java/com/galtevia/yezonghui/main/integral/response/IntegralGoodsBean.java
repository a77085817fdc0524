/*
 * Holds one bean-shop item, with fields for identity, name, two images, remark, bean and cash
 * prices, stock, sales and a freight id. It implements Serializable, and it must, because the
 * Serializable order ListBean in IntegralGoodsOrderResponse holds one of these as a field. Without
 * that, serializing an order would fail on this member.
 */
package com.galtevia.yezonghui.main.integral.response;

import java.io.Serializable;

/**
 * One goods item of the bean shop: price in beans (priceCredit) plus cash (price).
 */
public class IntegralGoodsBean implements Serializable {
    private String id;
    private String goodsName;
    private String thumbImg;
    private String goodsImg;
    private String remark;
    /**
     * The two prices work together. For example, priceCredit 500 and price 9.9 mean the item costs
     * 500 beans plus 9.9 in cash.
     */
    private double priceCredit;
    private double price;
    /**
     * Stock and sales are primitive ints, so missing keys read as 0.
     */
    private int stock;
    private int sales;
    /**
     * Only the freight id is kept, and no freight amount is held in this class.
     */
    private String freightId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getPriceCredit() {
        return priceCredit;
    }

    public void setPriceCredit(double priceCredit) {
        this.priceCredit = priceCredit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getFreightId() {
        return freightId;
    }

    public void setFreightId(String freightId) {
        this.freightId = freightId;
    }

}
