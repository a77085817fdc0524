/*
 * Gives the app's version name, or an empty string when the package info or its version name is
 * missing.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's own version.
 */
public class VersionUtils {

    public static String getAppVersionName(Context context) {
        PackageInfo info = PackageUtil.getAppPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
