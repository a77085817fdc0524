/*
 * Binds BlendPayActivity's title, amount labels, two channel pickers and pay button from a view
 * tree, and sends pay clicks to onViewClicked through a debouncing listener. unbind clears every
 * field and detaches that listener.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.PayChannelListView;

public class BlendPayActivity_ViewBinding implements Unbinder {
    private BlendPayActivity target;

    /**
     * Kept here so unbind can remove the click listener after the activity's mTvPay field has been
     * nulled.
     */
    private View tvPayView;

    public BlendPayActivity_ViewBinding(BlendPayActivity target) {
        // With no explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public BlendPayActivity_ViewBinding(BlendPayActivity target, View source) {
        this.target = target;

        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        target.mPayChannelIntegral = Utils.findRequiredViewAsType(source, R.id.pay_channel_integral, "field 'mPayChannelIntegral'", PayChannelListView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mPayChannelMoney = Utils.findRequiredViewAsType(source, R.id.pay_channel_money, "field 'mPayChannelMoney'", PayChannelListView.class);
        View view;
        // One lookup serves both the field and the click binding, so its error text names both if
        // tv_pay is missing.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        tvPayView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run checkStatusAndRequest twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BlendPayActivity target = this.target;
        // A second unbind throws because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTvIntegral = null;
        target.mPayChannelIntegral = null;
        target.mTvMoney = null;
        target.mPayChannelMoney = null;
        target.mTvPay = null;

        // Detaching the listener stops a late click from reaching the activity after bindings are
        // cleared.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
    }
}
