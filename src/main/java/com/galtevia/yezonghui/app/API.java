package com.galtevia.yezonghui.app;

/**
 * Server addresses and the Aliyun OSS account. BASE_URL is the app server (SettingActivity can
 * switch it; the choice is saved under "sp_base_url_key" and read back at start by YZHApp).
 * IMG_BASE_URL is the address images are served from; the server's parameter dictionary ("app")
 * supplies it at start (SplashActivity).
 */
public class API {

    public static String BASE_URL = "http://admin.shop-platform.example:8080/";

    public static String IMG_BASE_URL = "";

    public static final String OSS_KEY = "YOUR_OSS_ACCESS_KEY_ID";
    public static final String OSS_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    private static final String OSS_BUCKET_RELEASE = "yezonghui";
    private static final String OSS_BUCKET_BETA = "yezonghui-beta";

    /** Bucket the app uploads into: the release bucket for the release server, else the beta one. */
    public static String OSS_BUCKET = OSS_BUCKET_RELEASE;

    public static void switchReleaseMode() {
        OSS_BUCKET = OSS_BUCKET_RELEASE;
    }

    public static void switchBetaMode() {
        OSS_BUCKET = OSS_BUCKET_BETA;
    }
}
