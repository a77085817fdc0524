/*
 * Connects CashActivity's view fields to the views in its layout, throwing if a required id is
 * missing or has the wrong type. Clicks on the back button, the card row and the apply button all
 * go to onViewClicked through debouncing listeners. Those three views are also kept in fields so
 * that unbind can detach their listeners. unbind nulls every bound field of the activity and
 * throws if it is called a second time.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.MoneyEditText;

public class CashActivity_ViewBinding implements Unbinder {
    private CashActivity target;

    /**
     * The clicked views, held only so that unbind can remove their listeners.
     */
    private View view2131296791;
    private View view2131298133;
    private View view2131298119;

    /**
     * Searches from the activity's decor view, so the layout must already be set when this runs.
     */
    public CashActivity_ViewBinding(CashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CashActivity_ViewBinding(final CashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // txt_cash_type is bound here even though CashActivity never reads it.
        target.txt_cash_type = Utils.findRequiredViewAsType(source, R.id.txt_cash_type, "field 'txt_cash_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_bank_card, "field 'txtBankCard' and method 'onViewClicked'");
        target.txtBankCard = Utils.castView(view, R.id.txt_bank_card, "field 'txtBankCard'", TextView.class);
        view2131298133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.moneyet_cash_money, "field 'mMoneyEt'", MoneyEditText.class);
        target.txt_cash_hint = Utils.findRequiredViewAsType(source, R.id.txt_cash_hint, "field 'txt_cash_hint'", TextView.class);
        target.txt_bottom_hint = Utils.findRequiredViewAsType(source, R.id.txt_bottom_hint, "field 'txt_bottom_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_apply_cash, "field 'txtApplyCash' and method 'onViewClicked'");
        target.txtApplyCash = Utils.castView(view, R.id.txt_apply_cash, "field 'txtApplyCash'", TextView.class);
        view2131298119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashActivity target = this.target;
        // Clearing target first makes any second call to unbind fail fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txt_cash_type = null;
        target.txtBankCard = null;
        target.mMoneyEt = null;
        target.txt_cash_hint = null;
        target.txt_bottom_hint = null;
        target.txtApplyCash = null;

        // Detaching the listeners drops their references to the activity.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131298133.setOnClickListener(null);
        view2131298133 = null;
        view2131298119.setOnClickListener(null);
        view2131298119 = null;
    }
}
