package com.galtevia.yezonghui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * A sort tab: its title and the field it sorts by (attrs ctsv_title, ctsv_order_by). The first tap
 * selects it sorting descending, each further tap turns the order; every tap reports onSelected
 * before the click listener runs.
 * resetTab shows it unselected; the screen keeps which tab is active in the view's tag.
 */
public class CustomTabSortView extends TextView {

    public interface ITabSortViewCallback {
        void onSelected();
    }

    public static final String DESC = "DESC";
    public static final String ASC = "ASC";

    private String mTitle;
    private String mOrderBy;
    private String mOrderSort = DESC;
    private boolean mSelected;
    private ITabSortViewCallback mCallback;

    public CustomTabSortView(Context context) {
        this(context, null);
    }

    public CustomTabSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTabSortView);
            mTitle = a.getString(R.styleable.CustomTabSortView_ctsv_title);
            mOrderBy = a.getString(R.styleable.CustomTabSortView_ctsv_order_by);
            a.recycle();
        }
        if (mTitle == null) {
            mTitle = getText().toString();
        }
        setGravity(Gravity.CENTER);
        setTag(false);
        setClickable(true);
        refresh();
    }

    public void setITabSortViewCallback(ITabSortViewCallback callback) {
        mCallback = callback;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public String getOrderSort() {
        return mOrderSort;
    }

    /** Selected, sorting descending, without reporting it. */
    public void setSelectedDefault() {
        mSelected = true;
        mOrderSort = DESC;
        refresh();
    }

    public void resetTab() {
        mSelected = false;
        mOrderSort = DESC;
        refresh();
    }

    /** The tab turns before the screen's own click listener runs. */
    @Override
    public boolean performClick() {
        if (mSelected) {
            mOrderSort = DESC.equals(mOrderSort) ? ASC : DESC;
        } else {
            mSelected = true;
            mOrderSort = DESC;
        }
        refresh();
        if (mCallback != null) {
            mCallback.onSelected();
        }
        return super.performClick();
    }

    private void refresh() {
        setText(mSelected ? mTitle + (DESC.equals(mOrderSort) ? " ↓" : " ↑") : mTitle);
        setTextColor(mSelected ? 0xFFFF7A00 : Color.DKGRAY);
    }
}
