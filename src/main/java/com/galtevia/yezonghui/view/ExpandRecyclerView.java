/*
 * Makes a RecyclerView measure tall enough to show all of its items at once, for use inside a
 * scrolling parent. It does this by replacing the height constraint it receives in onMeasure.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在滚动容器里的 RecyclerView: 高度按全部内容量出, 不自己滚动.
 */
public class ExpandRecyclerView extends RecyclerView {
    public ExpandRecyclerView(Context context) {
        super(context);
    }

    public ExpandRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30 bits a MeasureSpec keeps for size, and it is large
        // enough never to limit the list. AT_MOST then lets the height follow the content,
        // whatever the parent asked for.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
