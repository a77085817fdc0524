/*
 * Holds one earnings record as four fields: time, remark, amount and order number. It is the
 * element type of LeadWarehouseProfitLogListBean's page list.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response.beans;

/**
 * One brand-partner (lead warehouse) earnings record.
 */
public class LeadWarehouseProfitLogBean {

    private String createTime;
    private String remark;
    /**
     * A double, while the month totals in LeadWarehouseProfitLogListBean are BigDecimal; combining
     * them needs a conversion such as BigDecimal.valueOf(money).
     */
    private double money;
    private String orderNo;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
