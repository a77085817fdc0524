package com.galtevia.yezonghui.app;

import android.os.Environment;

/**
 * App-wide values.
 */
public class Constant {

    /** Screen size in pixels, recorded at start (YZHApp) and by each screen (DisplayUtils). */
    public static int mScreenWidth;
    public static int mScreenHeight;

    /** The device type the server is told at login, registration and binding. */
    public static final String DEVICE_TYPE = "android";

    public static final class CHECK_UPDATE {
        /** File name of the downloaded update in the public download folder. */
        public static final String SAVE_APP_NAME = "yezonghui.apk";
        public static final String APP_FILE_NAME = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SAVE_APP_NAME;
    }
}
