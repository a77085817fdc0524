/*
 * Immutable event carrying a message and a count; sendCartCountEvent posts a new instance on the
 * default EventBus, where every subscriber registered for this type receives it.
 */
package com.galtevia.yezonghui.main.home.warehouse.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷新中央仓库浮动购物车按钮的角标
 */
public class RefreshCentralWarehouseCartCountEvent {
    private String msg;
    private int count;

    public RefreshCentralWarehouseCartCountEvent(String msg, int count) {
        this.msg = msg;
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public static void sendCartCountEvent(String msg, int count) {
        EventBus.getDefault().post(new RefreshCentralWarehouseCartCountEvent(msg, count));
    }
}
