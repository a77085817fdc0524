/*
 * Event carrying an optional message and an integer status on the default EventBus; the static
 * helper posts one with a null message and status 0.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.login;

import org.greenrobot.eventbus.EventBus;

public class AutoLoginEvent {

    private String mMsg;
    private int status;

    public AutoLoginEvent(String msg, int type){
        this.mMsg = msg;
        this.status = type;
    }
    public AutoLoginEvent(String msg){
        this.mMsg = msg;
    }
    public AutoLoginEvent(int type){
        this.status = type;
    }
    public AutoLoginEvent(){}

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
     * Uses plain post, not sticky, so only subscribers registered at that moment receive the
     * event.
     */
    public static void sendAutoLoginEvent(){
        EventBus.getDefault().post(new AutoLoginEvent());
    }
}
