/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.event;

/**
 * 已发布的广告列表刷新事件
 */
public class PublishedAdListRefreshEvent {
    public PublishedAdListRefreshEvent() {
    }
}
