/*
 * Event carrying a login message and an integer status; the static sender posts it as a sticky
 * event on the default EventBus.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.login;

import org.greenrobot.eventbus.EventBus;

public class LoginEvent {
    private String mMsg;
    private int status;

    public LoginEvent(String msg, int type){
        this.mMsg = msg;
        this.status = type;
    }

    public LoginEvent(String msg){
        this.mMsg = msg;
    }

    public LoginEvent(int type){
        this.status = type;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Sticky posting keeps the latest event stored, so a subscriber that registers later still
     * receives it; LoginFragment sends status 0 after phone binding succeeds.
     */
    public static void sendLoginEvent(String msg, int type){
        EventBus.getDefault().postSticky(new LoginEvent(msg,type));
    }
}
