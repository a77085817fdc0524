/*
 * Scroll view that clears focus from whichever view holds it in the host Activity each time its
 * size changes, before the normal size handling runs. It casts its Context to Activity, so it must
 * be created with an Activity context.
 */
package com.galtevia.yezonghui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CreateFreightScrollView extends BaseScrollView {

    public CreateFreightScrollView(Context context) {
        super(context);
    }

    public CreateFreightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateFreightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        View cv = ((Activity) getContext()).getCurrentFocus();
        if (cv != null) {
            cv.clearFocus();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
