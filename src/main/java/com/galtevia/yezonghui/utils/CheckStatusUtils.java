/*
 * Maps a certification status code 0–3 to its display label.
 */
package com.galtevia.yezonghui.utils;

/**
 * 状态工具类
 * 0 -> 未认证；1 -> 审核中；2 -> 已认证；3 -> 认证失败
 */
public class CheckStatusUtils {

    private static final String TAG = "CheckStatusUtils";

    public static String getCheckStatusTitleByStatus(int status) {
        LogUtils.e(TAG, "认证状态:" + status);
        if (status == 0) {
            return "未认证";
        } else if (status == 1) {
            return "审核中";
        } else if (status == 2) {
            return "已认证";
        } else if (status == 3) {
            return "认证失败";
        } else {
            // Codes outside 0–3, such as -1 or 4, get the same label as 0.
            return "未认证";
        }
    }
}
