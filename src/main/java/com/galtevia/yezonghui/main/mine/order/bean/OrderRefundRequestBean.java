/*
 * Carries one refund request together with the order item it concerns, as a plain Serializable
 * object that can be stored whole in an Intent or Bundle. It has only fields with getters and
 * setters: no checks, no derived values and no Parcel code.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A refund request for one order item: what the buyer asks (refundType 1: refund only,
 * 2: return and refund) and the item it is for (app/order/refund/getId, app/order/refund/save).
 */
public class OrderRefundRequestBean implements Serializable {
    private String id;
    private String orderInfoId;
    private int refundType;
    /**
     * refundMoney, price and paid are BigDecimal, so exact decimal amounts survive Java
     * serialization unchanged. Nothing here compares refundMoney with paid or price.
     */
    private BigDecimal refundMoney;
    /**
     * refundNum is a String, unlike the int goodsNum, so it is stored as given with no numeric
     * check.
     */
    private String refundNum;
    private String refundReason;
    private String refundExplain;
    private String refundProof;
    private String subImg;
    private String goodsName;
    private String attrValue;
    private int goodsNum;
    private BigDecimal price;
    private BigDecimal paid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public int getRefundType() {
        return refundType;
    }

    /**
     * Stores any int. Nothing here rejects values other than 1 and 2.
     */
    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public BigDecimal getRefundMoney() {
        return refundMoney;
    }

    /**
     * Keeps the given BigDecimal as it is, null included. Neither its scale nor its sign is
     * checked.
     */
    public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain;
    }

    public String getRefundProof() {
        return refundProof;
    }

    public void setRefundProof(String refundProof) {
        this.refundProof = refundProof;
    }

    public String getSubImg() {
        return subImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
    }

}
