/*
 * Carries an active-type string through the default EventBus, so any subscriber to this event type
 * can reload its goods list for that type.
 */
package com.galtevia.yezonghui.main.home.specialgoods.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷新数据
 */
public class ActiveGoodsListRefreshEvent {
    private String activeType;

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public ActiveGoodsListRefreshEvent(String activeType) {
        this.activeType = activeType;
    }

    /**
     * The type string is not checked, so null or empty values reach subscribers unchanged.
     */
    public static void sendActiveGoodsListRefreshEvent(String activeType) {
        EventBus.getDefault().post(new ActiveGoodsListRefreshEvent(activeType));
    }
}
