/*
 * Wires CreateInvoiceActivity's annotated fields to views in its layout and routes clicks on the
 * back and save views to onViewClicked. The constructor looks up each view by id and throws if one
 * is missing or of the wrong type. unbind reverses all of this: it clears the fields and detaches
 * both click listeners, and it may be called only once.
 */
package com.galtevia.yezonghui.main.invoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class CreateInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CreateInvoiceActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View view2131296791;
    private View view2131298016;

    @UiThread
    public CreateInvoiceActivity_ViewBinding(CreateInvoiceActivity target) {
        // Without an explicit root, the search covers the activity's whole window, starting from
        // its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateInvoiceActivity_ViewBinding(final CreateInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the quoted text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'mIbtnLeft' and method 'onViewClicked'");
        target.mIbtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'mIbtnLeft'", ImageButton.class);
        view2131296791 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap on back or save runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType both locates and casts, throwing if the view is missing or is not
        // the declared class.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mEtxtEnterpriseName = Utils.findRequiredViewAsType(source, R.id.etxt_enterprise_name, "field 'mEtxtEnterpriseName'", EditText.class);
        target.mEtxtEnterpriseCode = Utils.findRequiredViewAsType(source, R.id.etxt_enterprise_code, "field 'mEtxtEnterpriseCode'", EditText.class);
        target.mEtxtBankName = Utils.findRequiredViewAsType(source, R.id.etxt_bank_name, "field 'mEtxtBankName'", EditText.class);
        target.mEtxtBankCardNum = Utils.findRequiredViewAsType(source, R.id.etxt_bank_card_num, "field 'mEtxtBankCardNum'", EditText.class);
        target.mEtxtEnterpriseAddress = Utils.findRequiredViewAsType(source, R.id.etxt_enterprise_address, "field 'mEtxtEnterpriseAddress'", EditText.class);
        target.mEtxtEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.etxt_enterprise_phone, "field 'mEtxtEnterprisePhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        view2131298016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
  
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CreateInvoiceActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbtnLeft = null;
        target.mTxtTitle = null;
        target.mEtxtEnterpriseName = null;
        target.mEtxtEnterpriseCode = null;
        target.mEtxtBankName = null;
        target.mEtxtBankCardNum = null;
        target.mEtxtEnterpriseAddress = null;
        target.mEtxtEnterprisePhone = null;
        target.mTvSave = null;

        // Listeners are detached so the views no longer hold the activity through the anonymous
        // click handlers.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131298016.setOnClickListener(null);
        view2131298016 = null;
    }
}
