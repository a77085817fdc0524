/*
 * Converts banner codes into names: position 1–4 maps to a display name, and publicId 7–10 maps to
 * position 1–4.
 */
package com.galtevia.yezonghui.utils;

public class BannerUtils {
    /**
     * 根据position获取banner位置名
     *
     * @param position
     * @return
     */
    public static String getBannerLocationNameByLocation(int position) {
        // Any position outside 1–4 keeps this fallback name.
        String result = "未知";
        switch (position) {
            case 1:
                result = "首页顶部banner";
                break;
            case 2:
                result = "液压banner";
                break;
            case 3:
                result = "气动banner";
                break;
            case 4:
                result = "首页底部banner";
                break;
        }
        return result;
    }

    /**
     * 根据publicId获取banner通用pos
     *
     * @param publicId
     * @return
     */
    public static int getBannerPositionByPublicId(int publicId) {
        // An unmatched publicId falls back to 1, the same as publicId 7. The output is always 1–4,
        // so passing it to getBannerLocationNameByLocation never yields the fallback name.
        int pos = 1;
        switch (publicId) {
            case 7:
                pos = 1;
                break;
            case 8:
                pos = 2;
                break;
            case 9:
                pos = 3;
                break;
            case 10:
                pos = 4;
                break;
        }

        return pos;
    }
}
