/*
 * Holds a single int, set once by the constructor and only read afterwards through getStatus.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.event;

/**
 * Description: 刷新某一状态的商品管理列表的事件，status 为列表的商品状态
 */
public class GoodsManageListRefreshEvent {

    private int status;

    public GoodsManageListRefreshEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
