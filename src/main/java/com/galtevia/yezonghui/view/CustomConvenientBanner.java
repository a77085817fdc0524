/*
 * A ConvenientBanner that negotiates touches with its parent. On touch down it stops the parent
 * from intercepting. On each move it keeps the parent blocked only while the drag is at least as
 * horizontal as it is vertical. Horizontal swipes page the banner, and vertical drags go back to
 * the parent.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * 放在下拉刷新和滚动布局里的轮播: 左右滑动时不让父布局拦截, 翻页不会被当成下拉; 上下滑动仍交给父布局.
 */
public class CustomConvenientBanner<T> extends ConvenientBanner<T> {
    private float downX;
    private float downY;

    public CustomConvenientBanner(Context context) {
        super(context);
    }

    public CustomConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The down point is the origin for the direction test on every move.
                    downX = ev.getX();
                    downY = ev.getY();
                    // Blocking at once keeps the parent from taking the gesture before its
                    // direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A tie counts as horizontal. A move of 10 across and 10 down keeps the parent
                    // blocked, while 5 across and 12 down releases it.
                    boolean horizontal = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                    getParent().requestDisallowInterceptTouchEvent(horizontal);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Unblocks the parent when the gesture ends, so the next gesture starts fresh.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
