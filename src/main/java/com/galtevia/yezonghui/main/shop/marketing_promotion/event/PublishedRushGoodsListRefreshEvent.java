/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.event;

/**
 * 刷新 已发布的限时抢购商品列表
 */
public class PublishedRushGoodsListRefreshEvent {
    public PublishedRushGoodsListRefreshEvent() {
    }
}
