package com.galtevia.yezonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * Shows one of its child layouts at a time (setDisplayedChild), e.g. an empty placeholder or the
 * filled-in goods.
 */
public class CustomViewSwitch extends ViewAnimator {

    public CustomViewSwitch(Context context) {
        super(context);
    }

    public CustomViewSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
