/*
 * Maps payment channels to Chinese display names in two ways: from a channel string such as alipay
 * or wxpay, and from an integer type. Types 1 to 6 cover the same six channels in the same order,
 * and 0 means unpaid. Unmatched input gives the unknown-channel label.
 */
package com.galtevia.yezonghui.utils;

public class PayChannelUtils {
    public static String getPayChannelNameByPayChannel(String payChannel) {
        // A null payChannel throws NullPointerException because equals is called on it, and
        // matching is case-sensitive.
        if (payChannel.equals("alipay")) {
            return "支付宝支付";
        }
        if (payChannel.equals("wxpay")) {
            return "微信支付";
        }
        if (payChannel.equals("upacp")) {
            return "银联支付";
        }
        if(payChannel.equals("balance")){
            return "购物金支付";
        }
        if(payChannel.equals("shopBalance")){
            return "店铺余额支付";
        }
        if(payChannel.equals("credit")){
            return "液豆支付";
        }
        return "未知支付通道";
    }

    public static String getPayChannelNameByPayChannelType(int payChannelType) {
        switch (payChannelType) {
            case 0:
                return "未支付";
            case 1:
                return "支付宝支付";
            case 2:
                 return "微信支付";
            case 3:
                return "银联支付";
            case 4:
                return "购物金支付";
            case 5:
                return "店铺余额支付";
            case 6:
                return "液豆支付";
        }
        return "未知支付通道";
    }

}
