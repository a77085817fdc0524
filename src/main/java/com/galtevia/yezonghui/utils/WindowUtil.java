/*
 * Hides the soft keyboard for a view's window, and converts dp to px with the given context.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class WindowUtil {

    public static void hideSoftInputFromWindow(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the view is null or there is no input method service.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel like ScreenUtils.dpToPxInt, but reads the density from the
        // given context.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
