/*
 * Carries which goods status's warehouse list to refresh; the status is fixed at construction and
 * has no setter.
 */
package com.galtevia.yezonghui.main.shop.warehouse.event;

/**
 * Description: 刷新某一状态的中心仓商品列表的事件，status 为列表的商品状态
 */
public class WarehouseGoodsListRefreshEvent {

    private int status;

    public WarehouseGoodsListRefreshEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
