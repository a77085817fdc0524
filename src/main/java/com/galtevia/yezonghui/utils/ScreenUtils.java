/*
 * Converts between dp, px and sp with the display metrics of the app context held by AppUtils. It
 * also reports the screen width and animates an activity window's alpha.
 */
package com.galtevia.yezonghui.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Unit conversions and screen size, from the app's display metrics.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics();
    }

    public static int dpToPxInt(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int pxToDpInt(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static float spToPx(float sp) {
        // Not rounded. scaledDensity also follows the user's font-size setting.
        return sp * metrics().scaledDensity;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /**
     * Fades the activity window's dim from one alpha to another (1f is no dimming).
     */
    public static void dimBackground(final float from, final float to, Activity activity) {
        final Window window = activity.getWindow();
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Each frame sets the window alpha to the animated value, over 300 ms.
                // setAttributes must be called again for the change to take effect.
                params.alpha = (Float) animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        animator.start();
    }
}
