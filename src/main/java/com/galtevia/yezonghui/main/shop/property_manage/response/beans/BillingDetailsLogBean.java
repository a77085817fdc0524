/*
 * Holds one balance bill record with ten plain fields: title, content, amount, time, order number,
 * a pay-type code, a status and three idea fields. BillingDetailsLogResponse and
 * CashLogListResponse both list it, so adding or renaming a field affects both. It implements
 * Serializable; its fields are all String, double or int, so a record can be written out whole.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response.beans;

import java.io.Serializable;

/**
 * One bill or cash record of the shop balance, invoice balance or special funds.
 */
public class BillingDetailsLogBean implements Serializable {

    private String title;
    private String content;
    /**
     * A double amount, 0.0 if missing.
     */
    private double money;
    private String createTime;
    private String orderNo;
    /**
     * Raw int code with no mapping here; unset it reads 0.
     */
    private int payType;
    /**
     * Text status, compared with equals rather than ==.
     */
    private String status;
    /**
     * cwIdea, cnIdea and dszIdea are three independent String fields; nothing here links them, and
     * each can be null on its own.
     */
    private String cwIdea;
    private String cnIdea;
    private String dszIdea;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCwIdea() {
        return cwIdea;
    }

    public void setCwIdea(String cwIdea) {
        this.cwIdea = cwIdea;
    }

    public String getCnIdea() {
        return cnIdea;
    }

    public void setCnIdea(String cnIdea) {
        this.cnIdea = cnIdea;
    }

    public String getDszIdea() {
        return dszIdea;
    }

    public void setDszIdea(String dszIdea) {
        this.dszIdea = dszIdea;
    }
}
