/*
 * Refund order states, each a numeric key and display text. The keys line up with the ranges used
 * in RefundExplainEnum, from 10 (buyer applied) to 50 (done), plus 400 for failure and 500/501 for
 * platform intervention.
 */
package com.galtevia.yezonghui.main.mine.order.bean.status;

public enum RefundStatus {

    BUYER_APPLY(10, "等待卖家处理") ,

    SELLER_AGREE(20, "卖家同意退货退款申请"),

    SELLER_REFUSE(21, "卖家拒绝退款,退货订单"),

    BUYER_SEND_GOODS(30, "买家发退货订单,等待卖家确认收货"),

    SELLERS_RECEIVE_GOODS(40, "卖家确认收货"),

    SUCCESS(50,"退款订单完成"),

    BUYER_CANCEL(400,"退款失败"),

    //买家申请平台介入
    BUYER_PLATFORM(500,"买家申请平台介入"),

    //卖家申请平台介入
    SELLER_PLATFORM(501, "卖家申请平台介入");

    private Integer key;
    private String value;

    private RefundStatus(Integer key, String value){
        this.key = key;
        this.value = value;
    }

    public Integer getKey() {
        return key;
    }

    /**
     * Changes the shared constant for every caller, not just one refund.
     */
    public void setKey(Integer key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
