/*
 * Immutable event carrying one flash-sale status; the static helper builds it and posts it on the
 * default EventBus, so only subscribers registered there receive it.
 */
package com.galtevia.yezonghui.main.home.warehouse.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷新某个状态的限时抢购列表
 */
public class FlashSaleGoodsListRefreshEvent {
    private int flashSaleStatus;

    public FlashSaleGoodsListRefreshEvent(int flashSaleStatus) {
        this.flashSaleStatus = flashSaleStatus;
    }

    public int getFlashSaleStatus() {
        return flashSaleStatus;
    }

    public static void sendFlashSaleGoodsListRefreshEvent(int flashSaleStatus) {
        EventBus.getDefault().post(new FlashSaleGoodsListRefreshEvent(flashSaleStatus));
    }
}
