/*
 * Carries one status code, which is set in the constructor and is read-only afterwards because no
 * setter exists.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

/**
 * Description: 开店状态变化（开店成功）的事件
 */
public class OpenShopEvent {

    private int status;

    public OpenShopEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
