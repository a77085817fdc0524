/*
 * Carries one int status, fixed at construction and only read afterwards through getStatus.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.event;

/**
 * Description: 刷新店铺商品分类列表的事件
 */
public class ClassifyRefreshEvent {

    private int status;

    public ClassifyRefreshEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
