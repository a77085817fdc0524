/*
 * Builds, in code, a floating image button with an optional red count badge in its top-right
 * corner. show() attaches it to the bottom-right of the activity's content frame the first time
 * and only changes its visibility after that. hide() keeps it attached, and destory() detaches it.
 * The badge shows only after showQbadgeView has been called and while the count is above zero.
 */
package com.galtevia.yezonghui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 浮在页面右下角的按钮(客服电话、购物车), 可带一个数字角标. It is added to the activity's content
 * frame on the first show() and taken out again by destory().
 */
public class FloatingView {
    private final Activity mActivity;
    private final FrameLayout mRoot;
    private final ImageButton mImgBtn;
    private final TextView mBadgeTv;
    private boolean mBadgeEnabled;
    private int mBadgeCount;

    public FloatingView(Activity activity) {
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        // 52dp in pixels; at density 3 this gives 156px.
        int size = (int) (52 * density);
        mRoot = new FrameLayout(activity);
        mImgBtn = new ImageButton(activity);
        mImgBtn.setBackgroundColor(Color.TRANSPARENT);
        mImgBtn.setContentDescription("浮窗按钮");
        mRoot.addView(mImgBtn, new FrameLayout.LayoutParams(size, size));
        mBadgeTv = new TextView(activity);
        mBadgeTv.setTextColor(Color.WHITE);
        mBadgeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadgeTv.setGravity(Gravity.CENTER);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(Color.parseColor("#F23030"));
        badgeBg.setCornerRadius(9 * density);
        mBadgeTv.setBackground(badgeBg);
        // The badge is 18dp tall, at least 18dp wide and has a 9dp corner radius, so a one-digit
        // count sits in a circle and longer counts stretch it into a pill.
        mBadgeTv.setMinWidth((int) (18 * density));
        mBadgeTv.setVisibility(View.GONE);
        mRoot.addView(mBadgeTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (18 * density), Gravity.END | Gravity.TOP));
        // Hidden until show() attaches it and makes it visible.
        mRoot.setVisibility(View.GONE);
    }

    public void setImgBtnRes(int resId) {
        mImgBtn.setImageResource(resId);
    }

    public void setImgClickListener(View.OnClickListener listener) {
        mImgBtn.setOnClickListener(listener);
    }

    public void show() {
        // Attach only when it has no parent, so repeated show() calls never add the root twice.
        if (mRoot.getParent() == null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            if (content == null) {
                // Without a content frame, show() does nothing; a later call tries to attach it
                // again.
                return;
            }
            float density = mActivity.getResources().getDisplayMetrics().density;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
            // Margins of 16dp on the right and 80dp above the bottom edge; at density 2 that is
            // 32px and 160px.
            params.rightMargin = (int) (16 * density);
            params.bottomMargin = (int) (80 * density);
            content.addView(mRoot, params);
        }
        mRoot.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mRoot.setVisibility(View.GONE);
    }

    /**
     * 从页面上移除
     */
    public void destory() {
        // Only detaches the view. The root keeps its listeners and badge state, and a later show()
        // attaches it again because its parent is then null.
        if (mRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }

    /**
     * 打开角标; 数量为 0 时不显示
     */
    public void showQbadgeView() {
        mBadgeEnabled = true;
        // A count set earlier through updateQBadgeView is kept, so turning the badge on shows that
        // count right away.
        refreshBadge();
    }

    public void updateQBadgeView(int count) {
        mBadgeCount = count;
        refreshBadge();
    }

    private void refreshBadge() {
        if (mBadgeEnabled && mBadgeCount > 0) {
            // Counts above 99 are capped in the text: 150 shows as "99+", and 7 shows as "7".
            mBadgeTv.setText(mBadgeCount > 99 ? "99+" : String.valueOf(mBadgeCount));
            mBadgeTv.setVisibility(View.VISIBLE);
        } else {
            mBadgeTv.setVisibility(View.GONE);
        }
    }
}
