/*
 * Writes error-level logs only while the public DEBUG flag is set. A long message is split into
 * consecutive chunks of 2001 minus the tag length characters, so each Log.e call stays bounded.
 */
package com.galtevia.yezonghui.utils;

import android.util.Log;

/**
 * 日志 类
 */
public class LogUtils {
    private static int LOG_MAXLENGTH = 4058;
    public static boolean DEBUG;

    public static void e(String TAG, String log_) {
        if (DEBUG) {
            int strLength = log_.length();
            int start = 0;
            int end = 2001 - TAG.length();

            // 过长的日志分段输出
            while (strLength > end) {
                Log.e(TAG, log_.substring(start, end));
                log_ = log_.substring(end, strLength);
                strLength = log_.length();
            }
            Log.e(TAG, log_);
        }
    }
}
