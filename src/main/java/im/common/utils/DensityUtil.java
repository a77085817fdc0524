package im.common.utils;

import android.content.res.Resources;

/**
 * dp to pixel conversion on the current display.
 */
public class DensityUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

}
