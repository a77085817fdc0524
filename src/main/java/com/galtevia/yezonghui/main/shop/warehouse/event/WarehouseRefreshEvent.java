/*
 * Carries which join status's warehouse list to refresh; it is set once at construction and never
 * changed.
 */
package com.galtevia.yezonghui.main.shop.warehouse.event;

/**
 * Description: 刷新某一加入状态的中心仓列表的事件，status 为列表的加入状态
 */
public class WarehouseRefreshEvent {

    private int status;

    public WarehouseRefreshEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
