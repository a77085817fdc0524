package com.galtevia.yezonghui.main.shop.event;

/**
 * Description: 刷新首页的事件
 */
public class RefreshShopHomeEvent {
}
