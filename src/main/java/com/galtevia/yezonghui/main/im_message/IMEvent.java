/*
 * Plain value object carrying an action string with an optional message and status; any field can
 * be changed after construction through its setter.
 */
package com.galtevia.yezonghui.main.im_message;

public class IMEvent {
    private String mMsg;
    private String mAction;
    private int status;

    /**
     * Leaves the message null and the status 0.
     */
    public IMEvent(String action) {
        mAction = action;
    }

    public IMEvent(String action, String msg, int status) {
        mAction = action;
        mMsg = msg;
        this.status = status;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }
}
