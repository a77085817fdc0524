package com.galtevia.yezonghui.main.shop.event;

/**
 * Description: 商家活动类
 */
public class ShopActivityEvent {
}
