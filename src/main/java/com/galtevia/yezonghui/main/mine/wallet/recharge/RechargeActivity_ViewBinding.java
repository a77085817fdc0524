/*
 * Connects RechargeActivity's view fields to views in the given root and sends clicks on the back
 * button and the recharge text to RechargeActivity.onViewClicked, which tells them apart by id.
 * Required views that are missing make binding fail. The clicked views are also kept in fields
 * here so unbind can remove their listeners. unbind nulls the activity's fields and the listeners
 * and can run only once.
 */
package com.galtevia.yezonghui.main.mine.wallet.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.PayChannelListView;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View ibtnLeftView;
    private View txtRechargeView;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // With no root given, lookups use the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once and kept as ibtnLeftView so the listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        // DebouncingOnClickListener passes the click on to onViewClicked; the recharge text below
        // uses the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.etxtMoney = Utils.findRequiredViewAsType(source, R.id.etxt_money, "field 'etxtMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onViewClicked'");
        target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", TextView.class);
        txtRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.pclvMain = Utils.findRequiredViewAsType(source, R.id.pclv_main, "field 'pclvMain'", PayChannelListView.class);
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.etxtMoney = null;
        target.txtRecharge = null;
        target.pclvMain = null;

        // Listeners are cleared on the kept views too, since they still reference the target.
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        txtRechargeView.setOnClickListener(null);
        txtRechargeView = null;
    }
}
