/*
 * Turns a payment status string into a Chinese label. Anything other than success, pending or
 * pingpay is reported as failed, and a null status throws.
 */
package com.galtevia.yezonghui.utils;

public class PayStatusUtils {
    public static String getPayStatusNameByPayStatus(String payStatus){
        if(payStatus.equals("success")){
            return "成功";
        }
        if(payStatus.equals("pending")){
            return "未支付";
        }
        if(payStatus.equals("pingpay")){
            return "充值中";
        }
        return "失败";
    }
}
