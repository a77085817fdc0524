/*
 * Carries an optional text message and an integer status. Each constructor sets one or both of
 * them, and a field that is left unset keeps the Java default: null for the message, 0 for the
 * status.
 */
package com.galtevia.yezonghui.main.shop.coupon.event;

public class DateSelectedEvent {

    public DateSelectedEvent(String msg, int status) {
        this.mMsg = msg;
        this.status = status;

    }

    public DateSelectedEvent(String msg) {
        mMsg = msg;
    }

    public DateSelectedEvent(int status) {
        this.status = status;
    }

    private int status;

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    private String mMsg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
