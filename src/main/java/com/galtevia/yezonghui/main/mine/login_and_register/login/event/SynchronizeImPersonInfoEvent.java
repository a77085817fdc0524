/*
 * Carries a message and an integer status describing an IM profile sync over EventBus. The static
 * sender builds one and posts it on the default bus only while the app reports a logged-in user.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.login.event;

import com.galtevia.yezonghui.app.YZHApp;

import org.greenrobot.eventbus.EventBus;

/** 同步IM个人资料的事件 */
public class SynchronizeImPersonInfoEvent
{
    private String mMsg;
    private int    status;

    public SynchronizeImPersonInfoEvent(String msg, int status)
    {
        mMsg = msg;
        this.status = status;
    }

    public SynchronizeImPersonInfoEvent(String msg)
    {
        // Here status keeps its default of 0.
        mMsg = msg;
    }

    /** 只保存状态，事件不携带消息 */
    public SynchronizeImPersonInfoEvent(int status)
    {
        this.status = status;
    }

    public String getMsg()
    {
        return mMsg;
    }

    public void setMsg(String msg)
    {
        mMsg = msg;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public static void sendSynchronizeImPersonInfo(String msg, int status)
    {
        // When no user is logged in, the event is dropped with no notice, so subscribers never
        // receive it.
        if (YZHApp.isAlreadyLoggedIn()) EventBus.getDefault().post(new SynchronizeImPersonInfoEvent(msg, status));
    }
}
