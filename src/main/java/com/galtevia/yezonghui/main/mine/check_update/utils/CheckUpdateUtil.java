package com.galtevia.yezonghui.main.mine.check_update.utils;

/**
 * 检查更新工具类
 */
public class CheckUpdateUtil {
    /**
     * 是否是强制更新
     *
     * @param updateType 更新类型 0：不强制更新 1：强制更新
     */
    public static boolean isMustUpdate(int updateType) {
        return updateType == 1;
    }

}
