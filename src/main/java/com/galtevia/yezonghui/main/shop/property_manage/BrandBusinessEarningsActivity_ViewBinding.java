/*
 * Links BrandBusinessEarningsActivity's view fields to views in the current layout. Taps on the
 * back button, the distributed bill-history and withdraw texts, and the undistributed bill-history
 * text are forwarded to onViewClicked. The other fields are only looked up and get no listener
 * here. Every lookup is required, so the constructor fails if the layout lacks one of these ids.
 * unbind clears all ten fields and the four listeners, and it may run only once.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class BrandBusinessEarningsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second call is detected.
     */
    private BrandBusinessEarningsActivity target;

    /**
     * The four views that received a click listener, kept so that unbind can detach them.
     */
    private View view2131296791;
    private View view2131297841;
    private View view2131297843;
    private View view2131298061;

    @UiThread
    public BrandBusinessEarningsActivity_ViewBinding(BrandBusinessEarningsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandBusinessEarningsActivity_ViewBinding(final BrandBusinessEarningsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'mIbtnLeft' and method 'onViewClicked'");
        target.mIbtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'mIbtnLeft'", ImageButton.class);
        view2131296791 = view;
        // The debouncing listener collapses taps in quick succession before it calls
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mDistributedIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_distributed_income_money, "field 'mDistributedIncomeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_distributed_income_bill_history, "field 'mDistributedIncomeBillHistoryTv' and method 'onViewClicked'");
        target.mDistributedIncomeBillHistoryTv = Utils.castView(view, R.id.tv_distributed_income_bill_history, "field 'mDistributedIncomeBillHistoryTv'", TextView.class);
        view2131297841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_distributed_income_withdraw_deposit, "field 'mDistributedIncomeWithdrawDepositTv' and method 'onViewClicked'");
        target.mDistributedIncomeWithdrawDepositTv = Utils.castView(view, R.id.tv_distributed_income_withdraw_deposit, "field 'mDistributedIncomeWithdrawDepositTv'", TextView.class);
        view2131297843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mUnDistributedIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_undistributed_income_money, "field 'mUnDistributedIncomeTv'", TextView.class);
        // The undistributed-income container is bound as a RelativeLayout so that
        // requestAgentProfitSuccess can show or hide it as a whole.
        target.mUnDistributedRl = Utils.findRequiredViewAsType(source, R.id.rl_earnings_not_allocated, "field 'mUnDistributedRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_undistributed_income_bill_history, "field 'mUnDistributedIncomeBillHistoryTv' and method 'onViewClicked'");
        target.mUnDistributedIncomeBillHistoryTv = Utils.castView(view, R.id.tv_undistributed_income_bill_history, "field 'mUnDistributedIncomeBillHistoryTv'", TextView.class);
        view2131298061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mUnDistributedIncomeWithdrawDepositTv = Utils.findRequiredViewAsType(source, R.id.tv_undistributed_income_withdraw_deposit, "field 'mUnDistributedIncomeWithdrawDepositTv'", TextView.class);
        target.mTvConnectCustomer = Utils.findRequiredViewAsType(source, R.id.tv_connect_customer, "field 'mTvConnectCustomer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandBusinessEarningsActivity target = this.target;
        // Throwing here stops a second unbind from touching fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbtnLeft = null;
        target.mTxtTitle = null;
        target.mDistributedIncomeTv = null;
        target.mDistributedIncomeBillHistoryTv = null;
        target.mDistributedIncomeWithdrawDepositTv = null;
        target.mUnDistributedIncomeTv = null;
        target.mUnDistributedRl = null;
        target.mUnDistributedIncomeBillHistoryTv = null;
        target.mUnDistributedIncomeWithdrawDepositTv = null;
        target.mTvConnectCustomer = null;

        // Removing the listeners drops their reference to the activity, so these views no longer
        // call back into it once unbound.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131297841.setOnClickListener(null);
        view2131297841 = null;
        view2131297843.setOnClickListener(null);
        view2131297843 = null;
        view2131298061.setOnClickListener(null);
        view2131298061 = null;
    }
}
