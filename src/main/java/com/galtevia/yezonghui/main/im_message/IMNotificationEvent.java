/*
 * Wraps an Android Notification, with an optional action string, as an event for EventBus
 * subscribers.
 */
package com.galtevia.yezonghui.main.im_message;

import android.app.Notification;

import org.greenrobot.eventbus.EventBus;

public class IMNotificationEvent {

    private Notification mNotification;

    private String mAction;

    public Notification getNotification() {
        return mNotification;
    }

    public void setNotification(Notification notification) {
        mNotification = notification;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public IMNotificationEvent(Notification notification) {
        mNotification = notification;
    }

    /**
     * Posts a new event on the default EventBus with its action left null, so subscribers for
     * IMNotificationEvent receive only the notification.
     */
    public static void sendReceiveImMsgNotificationEvent(Notification notification) {
        IMNotificationEvent event = new IMNotificationEvent(notification);
        EventBus.getDefault().post(event);
    }
}
