/*
 * Horizontal progress row built in code from a list of StepBean objects. setmStepBeanList rebuilds
 * every child view: one vertical title-and-text column per step, with a weighted connector line
 * between neighbours. It keeps parallel lists of those views. setStepPosition rewrites each bean's
 * state, and refresh recolours the views from those states. The colour and background setters only
 * store values and nothing recolours until the list or position is set, so call them before
 * either.
 */
package com.galtevia.yezonghui.view.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.view.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of steps: each a titled dot with text under it, joined by lines. Steps before the current
 * one show as completed, the current one as current, the rest as normal; colours and title
 * backgrounds per state are set by the setters (each returns this for chaining).
 */
public class StepView extends LinearLayout {

    private List<StepBean> mStepBeanList = new ArrayList<>();
    /**
     * Index i holds the title and text of step i; mLineViews index i-1 holds the line before step
     * i, so it has one fewer entry.
     */
    private final List<TextView> mTitleViews = new ArrayList<>();
    private final List<TextView> mContentViews = new ArrayList<>();
    private final List<View> mLineViews = new ArrayList<>();

    /**
     * Colours stay 0, which is fully transparent, until their setters are called.
     */
    private int mCompletedContentColor, mCurrentContentColor, mNormalContentColor;
    private int mCompletedTitleColor, mCurrentTitleColor, mNormalTitleColor;
    /**
     * A background resource of 0 means none was set, and refresh then leaves the title's
     * background as it is.
     */
    private int mCompletedTitleBgRes, mCurrentTitleBgRes, mNormalTitleBgRes;
    private int mCompletedLineColor, mUnCompletedLineColor;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public StepView setmCompletedContentColor(int color) {
        mCompletedContentColor = color;
        return this;
    }

    public StepView setmCurrentContentColor(int color) {
        mCurrentContentColor = color;
        return this;
    }

    public StepView setmNormalContentColor(int color) {
        mNormalContentColor = color;
        return this;
    }

    public StepView setmCompletedTitleColor(int color) {
        mCompletedTitleColor = color;
        return this;
    }

    public StepView setmCurrentTitleColor(int color) {
        mCurrentTitleColor = color;
        return this;
    }

    public StepView setmNormalTitleColor(int color) {
        mNormalTitleColor = color;
        return this;
    }

    public StepView setmCompletedTitleBgRes(int res) {
        mCompletedTitleBgRes = res;
        return this;
    }

    public StepView setmCurrentTitleBgRes(int res) {
        mCurrentTitleBgRes = res;
        return this;
    }

    public StepView setmNormalTitleBgRes(int res) {
        mNormalTitleBgRes = res;
        return this;
    }

    public StepView setmCompletedLineColor(int color) {
        mCompletedLineColor = color;
        return this;
    }

    public StepView setmUnCompletedLineColor(int color) {
        mUnCompletedLineColor = color;
        return this;
    }

    public void setmStepBeanList(List<StepBean> list) {
        // The list is held rather than copied, so setStepPosition changes the states of the
        // caller's StepBean objects.
        mStepBeanList = list;
        // Clearing the children and all view lists together keeps the indexes aligned with the new
        // list.
        removeAllViews();
        mTitleViews.clear();
        mContentViews.clear();
        mLineViews.clear();
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < list.size(); i++) {
            // A line goes before every step but the first, so n steps get n-1 lines.
            if (i > 0) {
                View line = new View(context);
                // Width 0 with weight 1 makes the lines share the free width equally; each line is
                // 2 dp tall.
                addView(line, new LayoutParams(0, (int) (2 * density), 1));
                mLineViews.add(line);
            }
            LinearLayout step = new LinearLayout(context);
            step.setOrientation(VERTICAL);
            step.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(list.get(i).getTitle());
            // The title is a 24 dp square, about 72 px at density 3.0, sized for a dot background.
            int size = (int) (24 * density);
            step.addView(title, new LayoutParams(size, size));
            TextView content = new TextView(context);
            content.setText(list.get(i).getContent());
            content.setTextSize(12);
            step.addView(content);
            addView(step);
            mTitleViews.add(title);
            mContentViews.add(content);
        }
        // Colours the new views from the states the beans already carry.
        refresh();
    }

    /** Makes the step at position current; those before it become completed. */
    public void setStepPosition(int position) {
        for (int i = 0; i < mStepBeanList.size(); i++) {
            // With position 2 and five steps, steps 0 and 1 become completed, step 2 current, and
            // steps 3 and 4 undo. A negative position makes every step undo; a position at or past
            // the size makes every step completed.
            mStepBeanList.get(i).setState(i < position ? StepBean.STEP_COMPLETED
                    : i == position ? StepBean.STEP_CURRENT : StepBean.STEP_UNDO);
        }
        refresh();
    }

    /**
     * Expects the view lists that setmStepBeanList built for this same bean list, with matching
     * sizes.
     */
    private void refresh() {
        for (int i = 0; i < mStepBeanList.size(); i++) {
            int state = mStepBeanList.get(i).getState();
            TextView title = mTitleViews.get(i);
            TextView content = mContentViews.get(i);
            if (state == StepBean.STEP_COMPLETED) {
                title.setTextColor(mCompletedTitleColor);
                // A non-zero resource replaces the background; with zero, the title keeps whatever
                // background it had, even one from an earlier state.
                if (mCompletedTitleBgRes != 0) title.setBackgroundResource(mCompletedTitleBgRes);
                content.setTextColor(mCompletedContentColor);
            } else if (state == StepBean.STEP_CURRENT) {
                title.setTextColor(mCurrentTitleColor);
                if (mCurrentTitleBgRes != 0) title.setBackgroundResource(mCurrentTitleBgRes);
                content.setTextColor(mCurrentContentColor);
            } else {
                title.setTextColor(mNormalTitleColor);
                if (mNormalTitleBgRes != 0) title.setBackgroundResource(mNormalTitleBgRes);
                content.setTextColor(mNormalContentColor);
            }
            if (i > 0) {
                // The line before step i takes the completed colour when step i is current or
                // completed, so the line leading into the current step is filled.
                mLineViews.get(i - 1).setBackgroundColor(state == StepBean.STEP_UNDO ? mUnCompletedLineColor : mCompletedLineColor);
            }
        }
    }
}
