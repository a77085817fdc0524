/*
 * Throttles clicks so that at most one is accepted per second.
 */
package com.galtevia.yezonghui.utils;

public class ClickUtils {
    /**
     * One static timestamp is shared by every caller, and its initial zero lets the first click
     * pass.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;// 两次点击间隔不能少于1000ms

    /**
     * 连续点击的有效点击
     *
     * @return
     */
    public static boolean isEffectiveClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Rejected clicks leave the timestamp unchanged, so clicks at 0, 600 and 1100 ms are
        // accepted, rejected and accepted.
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            //有效点击
            lastClickTime = currentClickTime;
        } else {
            //一秒之内不能重复点击
            flag = false;
        }
        return flag;
    }
}
