/*
 * Shows one notice at a time from a JDViewAdapter and, once started, moves to the next every three
 * seconds. setAdapter builds a single item view and fills it with the first notice. start posts a
 * repeating ticker on this view, and each tick advances the position, refills that same view and
 * slides it up from the bottom. stop and detaching from the window both remove the pending ticker,
 * so start must be called again after re-attaching.
 */
package com.galtevia.yezonghui.view.jdad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 上下滚动的公告栏: 每隔 INTERVAL 毫秒换到下一条, 新的一条从下方滑入.
 */
public class JDAdverView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private JDViewAdapter mAdapter;
    private View mItemView;
    private int mPosition;
    private boolean mRunning;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mAdapter == null || mAdapter.getCount() == 0) {
                return;
            }
            // Wraps to the first notice after the last: with 3 notices the positions run 0, 1, 2,
            // 0.
            mPosition = (mPosition + 1) % mAdapter.getCount();
            showCurrent(true);
            // Reposts itself, so the ticker keeps repeating until stop clears mRunning or removes
            // the callback.
            postDelayed(this, INTERVAL);
        }
    };

    public JDAdverView(Context context) {
        super(context);
    }

    public JDAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JDAdverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(JDViewAdapter adapter) {
        mAdapter = adapter;
        mPosition = 0;
        // Only one item view ever exists; each notice is shown by rebinding that view rather than
        // adding new ones.
        removeAllViews();
        mItemView = null;
        if (adapter != null && adapter.getCount() > 0) {
            mItemView = adapter.getView(this);
            addView(mItemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            showCurrent(false);
        }
    }

    /**
     * 当前显示的是第几条
     */
    public int getCurrentPosition() {
        return mPosition;
    }

    private void showCurrent(boolean animate) {
        if (mItemView == null) {
            return;
        }
        mAdapter.setItem(mItemView, mAdapter.getItem(mPosition));
        // Before the first layout the height is 0, so no slide runs, but the text is still
        // updated.
        if (animate && getHeight() > 0) {
            TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(ANIM_DURATION);
            mItemView.startAnimation(in);
        }
    }

    /**
     * 开始滚动; 只有一条时不滚
     */
    public void start() {
        // Removes any earlier post, so calling start twice does not leave two tickers running.
        removeCallbacks(mTicker);
        mRunning = mAdapter != null && mAdapter.getCount() > 1;
        if (mRunning) {
            postDelayed(mTicker, INTERVAL);
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTicker);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
