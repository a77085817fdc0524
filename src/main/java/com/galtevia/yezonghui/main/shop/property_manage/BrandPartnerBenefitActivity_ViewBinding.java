/*
 * Fills the activity's view fields from views found by id under a root view. It routes the six
 * clickable views to onViewClicked through debouncing listeners, and unbind undoes both steps. The
 * one-argument constructor uses the window's decor view as the root. Each lookup is required and
 * fails when the id is missing or the view has another type, so the layout must contain every one
 * of these views.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandPartnerBenefitActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private BrandPartnerBenefitActivity target;

    /**
     * Keeps the six views that got click listeners so that unbind can remove those listeners.
     */
    private View view2131296791;
    private View view2131297053;
    private View view2131298080;
    private View view2131297052;
    private View view2131296942;
    private View view2131297065;

    @UiThread
    public BrandPartnerBenefitActivity_ViewBinding(BrandPartnerBenefitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandPartnerBenefitActivity_ViewBinding(final BrandPartnerBenefitActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method so that a failed lookup reports which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are only looked up and cast to the field's type.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mSubTitleTv'", TextView.class);
        target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesTv'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_can_withdraw, "field 'mCanWithdrawLl' and method 'onViewClicked'");
        target.mCanWithdrawLl = Utils.castView(view, R.id.ll_can_withdraw, "field 'mCanWithdrawLl'", LinearLayout.class);
        view2131297053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mCanWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'mCanWithdrawTv'", TextView.class);
        target.mCanWithdrawBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_balance, "field 'mCanWithdrawBalanceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mWithdrawTv' and method 'onViewClicked'");
        target.mWithdrawTv = Utils.castView(view, R.id.tv_withdraw, "field 'mWithdrawTv'", TextView.class);
        view2131298080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_can_not_withdraw, "field 'mCannotWithdrawLl' and method 'onViewClicked'");
        target.mCannotWithdrawLl = Utils.castView(view, R.id.ll_can_not_withdraw, "field 'mCannotWithdrawLl'", LinearLayout.class);
        view2131297052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mCannotWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_can_not_withdraw, "field 'mCannotWithdrawTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_can_not_withdraw_mark, "field 'mCannotWithdrawMarkIv' and method 'onViewClicked'");
        target.mCannotWithdrawMarkIv = Utils.castView(view, R.id.iv_can_not_withdraw_mark, "field 'mCannotWithdrawMarkIv'", ImageView.class);
        view2131296942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mCannotWithdrawBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_can_not_withdraw_balance, "field 'mCannotWithdrawBalanceTv'", TextView.class);
        target.mBenefitTv = Utils.findRequiredViewAsType(source, R.id.tv_benefit, "field 'mBenefitTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_date_pick, "field 'mDatePickLl' and method 'onViewClicked'");
        target.mDatePickLl = Utils.castView(view, R.id.ll_date_pick, "field 'mDatePickLl'", LinearLayout.class);
        view2131297065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mDatePickTv = Utils.findRequiredViewAsType(source, R.id.tv_date_picker, "field 'mDatePickTv'", TextView.class);
        target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mIncomeTv'", TextView.class);
        target.mDisburseTv = Utils.findRequiredViewAsType(source, R.id.tv_disburse, "field 'mDisburseTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandPartnerBenefitActivity target = this.target;
        // A second unbind throws because target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views; any later use of these
        // fields gets null.
        target.ibtnLeft = null;
        target.mTitleTv = null;
        target.mSubTitleTv = null;
        target.mDesTv = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mCanWithdrawLl = null;
        target.mCanWithdrawTv = null;
        target.mCanWithdrawBalanceTv = null;
        target.mWithdrawTv = null;
        target.mCannotWithdrawLl = null;
        target.mCannotWithdrawTv = null;
        target.mCannotWithdrawMarkIv = null;
        target.mCannotWithdrawBalanceTv = null;
        target.mBenefitTv = null;
        target.mDatePickLl = null;
        target.mDatePickTv = null;
        target.mIncomeTv = null;
        target.mDisburseTv = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbind.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131297053.setOnClickListener(null);
        view2131297053 = null;
        view2131298080.setOnClickListener(null);
        view2131298080 = null;
        view2131297052.setOnClickListener(null);
        view2131297052 = null;
        view2131296942.setOnClickListener(null);
        view2131296942 = null;
        view2131297065.setOnClickListener(null);
        view2131297065 = null;
    }
}
