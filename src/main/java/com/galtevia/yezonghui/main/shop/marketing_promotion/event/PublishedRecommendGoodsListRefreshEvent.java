/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.event;

/**
 * 刷新已推荐商品列表事件
 */
public class PublishedRecommendGoodsListRefreshEvent {
    public PublishedRecommendGoodsListRefreshEvent() {
    }
}
