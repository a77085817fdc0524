/*
 * Message and status are set only by the constructor and have no setters, so an event stays
 * exactly as it was posted.
 */
package com.galtevia.yezonghui.main.mine.coupon.event;

/**
 * 功能：领取优惠券后通知其它优惠券列表刷新；status 0 为领取成功。
 */
public class CouponEvent {
    private String mMsg;
    private int status;

    public CouponEvent(String msg, int status) {
        this.mMsg = msg;
        this.status = status;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getStatus() {
        return status;
    }
}
