/*
 * An image view whose height is measured under the same constraint as its width.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Because the width spec is reused for the height, an exact width of 200px also gives a
        // 200px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); // 让宽度和高度相等
    }
}
