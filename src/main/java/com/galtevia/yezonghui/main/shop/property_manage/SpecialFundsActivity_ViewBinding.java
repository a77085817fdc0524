/*
 * Looks up the views of SpecialFundsActivity's layout by id, stores them in the activity's fields
 * and wires five of them to the activity's onViewClicked; unbind undoes all of it. The constructor
 * must run after the layout is in place, because every lookup is required and fails when an id is
 * absent. The five clickable views are also kept in this object's own fields, because unbind needs
 * them to remove the listeners after the activity's fields have been nulled. The constructor runs
 * once and unbind at most once after it.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class SpecialFundsActivity_ViewBinding implements Unbinder {
    private SpecialFundsActivity target;

    /**
     * view1 to view5 are the back button, the right text, the date picker row, the filter confirm
     * text and the filter reset text, in that order. They are kept only so unbind can detach their
     * listeners.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or each required lookup throws.
     */
    public SpecialFundsActivity_ViewBinding(SpecialFundsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpecialFundsActivity_ViewBinding(final SpecialFundsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // missing; castView then checks that the view is an ImageButton before assigning it.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view1 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been dispatched, so a quick double tap reaches onViewClicked once. The same pattern
        // repeats for the other four clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_right, "field 'mRightTv' and method 'onViewClicked'");
        target.mRightTv = Utils.castView(view, R.id.txt_right, "field 'mRightTv'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and type-checked in a single call.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_date_pick, "field 'mDatePickLl' and method 'onViewClicked'");
        target.mDatePickLl = Utils.castView(view, R.id.ll_date_pick, "field 'mDatePickLl'", LinearLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mDatePickTv = Utils.findRequiredViewAsType(source, R.id.tv_date_picker, "field 'mDatePickTv'", TextView.class);
        target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mIncomeTv'", TextView.class);
        target.mDisburseTv = Utils.findRequiredViewAsType(source, R.id.tv_disburse, "field 'mDisburseTv'", TextView.class);
        target.mFiltrateFl = Utils.findRequiredViewAsType(source, R.id.fl_filtrate, "field 'mFiltrateFl'", FrameLayout.class);
        target.mFiltrateRv = Utils.findRequiredViewAsType(source, R.id.filtrate_recyclerview, "field 'mFiltrateRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mFiltrateConfirmTv' and method 'onViewClicked'");
        target.mFiltrateConfirmTv = Utils.castView(view, R.id.tv_confirm, "field 'mFiltrateConfirmTv'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mFiltrateResetTv' and method 'onViewClicked'");
        target.mFiltrateResetTv = Utils.castView(view, R.id.tv_reset, "field 'mFiltrateResetTv'", TextView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialFundsActivity target = this.target;
        // A second unbind finds target already null and throws, so the owner must call it exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.mRightTv = null;
        target.mTitleTv = null;
        target.mBalanceTv = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mDatePickLl = null;
        target.mDatePickTv = null;
        target.mIncomeTv = null;
        target.mDisburseTv = null;
        target.mFiltrateFl = null;
        target.mFiltrateRv = null;
        target.mFiltrateConfirmTv = null;
        target.mFiltrateResetTv = null;

        // Each anonymous listener captures the activity, so clearing them stops later clicks from
        // reaching an unbound activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
