/*
 * A RelativeLayout that measures its height against the same constraint as its width.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 宽高相等的RelativeLayout
 */
public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Because the width spec is passed twice, an exact width of 300px gives this layout a
        // 300px height as well.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); // 让宽度和高度相等
    }
}
