package im.common.utils;

import android.util.Log;

/**
 * Log output of the chat module, under one tag unless a tag is given.
 */
public class LogUtil {

    public static final String TAG = "YZH.IM";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
