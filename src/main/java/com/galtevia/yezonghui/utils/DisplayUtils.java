package com.galtevia.yezonghui.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.galtevia.yezonghui.app.Constant;

/**
 * Screen measures for the UI.
 */
public class DisplayUtils {

    /**
     * Records the screen size of the activity's display, which the layouts size themselves by.
     */
    public static void setDefaultDisplay(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        if (dm.widthPixels > 0) {
            Constant.mScreenWidth = dm.widthPixels;
            Constant.mScreenHeight = dm.heightPixels;
        }
    }
}
