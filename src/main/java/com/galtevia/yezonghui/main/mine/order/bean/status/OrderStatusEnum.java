/*
 * Order states, each with a numeric key, a short display text (value) and a longer description
 * (name). Keys rise with the order's progress: 10 and 11 before payment, 20 and 21 after payment,
 * 30 shipped, 40 received, 50 finished. Keys in the 400 range are the cancelled, refunded and
 * expired outcomes.
 */
package com.galtevia.yezonghui.main.mine.order.bean.status;

/**
 * 订单状态码
 */
public enum OrderStatusEnum {

    ORUNPAY(10, "待付款", "用户下单成功"),

    ORPINGPAY(11, "付款中", "用户已提交订单,已支付状态"),

    ORPAY(20, "待发货", "用户付款成功,可发货"),

    UNCANCEL(21, "申请退单", "用户付款成功,申请取消订单"),

    ORSEND(30, "待收货", "商家已发货,用户待收货"),

    ORSUB(40, "待评价", "用户确认收货,可评价"),

    ORFINISH(50, "已完结", "用户评价完成，已完结"),

    USERCANCEL(400, "已取消", "用户手动取消订单"),

    CANCEL(401, "已退单", "用户付款成功,申请取消订单,卖家同意退单"),

    ORTIMEOUT(404, "已过期", "订单超时，被自动取消");

    private Integer key;
    private String value;
    private String name;

    private OrderStatusEnum(Integer key, String value, String name) {
        this.key = key;
        this.value = value;
        this.name = name;
    }

    public Integer getKey() {
        return key;
    }

    /**
     * Returns the same field as getValue().
     */
    public String value() {
        return this.value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

}
