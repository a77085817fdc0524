// Stand-in for Android-PickerView's WheelView (com.contrarywind.view.WheelView, not served by any
// registry here): a vertical wheel of items drawn around a centre line. Dragging it and letting go
// settles on the nearest item; a tap above or below the centre moves one item; the listener is told
// the item it stops on.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Unlike the Android-PickerView wheel, this stub has no fling, inertia, smooth scrolling or
 * looping, and it draws the items flat rather than on a curved cylinder. Letting go after a drag
 * or a tap jumps straight to the nearest item. The items stop at both ends of the adapter, which
 * the library's wheel can instead wrap round in cyclic mode.
 */
public class WheelView extends View {
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private DividerType mDividerType = DividerType.FILL;
    private float mLineSpacingMultiplier = 1.6f;
    private String mLabel;
    private int mCurrent;
    private float mDownY;
    private float mDragOffset;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaintCenter.setTextAlign(Paint.Align.CENTER);
        mPaintOuter.setTextAlign(Paint.Align.CENTER);
        mPaintCenter.setColor(0xFF2a2a2a);
        mPaintOuter.setColor(0xFFa8a8a8);
        mPaintDivider.setColor(0xFFd5d5d5);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrent = clamp(mCurrent);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int index) {
        mCurrent = clamp(index);
        mDragOffset = 0;
        invalidate();
    }

    /** The item at the centre (0 when the wheel is empty). */
    public int getCurrentItem() {
        return clamp(mCurrent);
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        mPaintCenter.setTextSize(px);
        mPaintOuter.setTextSize(px);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        mPaintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        mPaintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        mPaintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        mDividerType = type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) mLineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    /** The text shown for an item: its toString, with the label after it. */
    public String getContentText(int index) {
        Object item = mAdapter == null || index < 0 || index >= getItemsCount() ? null : mAdapter.getItem(index);
        if (item == null) return "";
        return mLabel == null ? item.toString() : item.toString() + mLabel;
    }

    private int clamp(int index) {
        int count = getItemsCount();
        return Math.max(0, Math.min(index, count - 1));
    }

    private float itemHeight() {
        return mPaintCenter.getTextSize() * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        int w = getSuggestedMinimumWidth();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        float top = centerY - ih / 2, bottom = centerY + ih / 2;
        float left = 0, right = getWidth();
        if (mDividerType == DividerType.WRAP && getItemsCount() > 0) {
            float tw = mPaintCenter.measureText(getContentText(getCurrentItem()));
            left = Math.max(0, cx - tw / 2 - ih / 3);
            right = Math.min(getWidth(), cx + tw / 2 + ih / 3);
        }
        canvas.drawLine(left, top, right, top, mPaintDivider);
        canvas.drawLine(left, bottom, right, bottom, mPaintDivider);
        int shift = (int) (-mDragOffset / ih);
        float rest = mDragOffset + shift * ih;
        int center = mCurrent + shift;
        Paint.FontMetrics fm = mPaintCenter.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = center + i;
            if (index < 0 || index >= getItemsCount()) continue;
            float y = centerY + i * ih + rest;
            Paint p = Math.abs(y - centerY) < ih / 2 ? mPaintCenter : mPaintOuter;
            canvas.drawText(getContentText(index), cx, y + baseline, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    mDragOffset = dy;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (mDragging) {
                    target = mCurrent - Math.round(mDragOffset / itemHeight());
                } else {
                    float fromCenter = event.getY() - getHeight() / 2f;
                    target = mCurrent + Math.round(fromCenter / itemHeight());
                }
                settle(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle(int target) {
        mDragOffset = 0;
        int old = mCurrent;
        mCurrent = clamp(target);
        invalidate();
        if (mListener != null && mCurrent != old) mListener.onItemSelected(mCurrent);
    }
}
