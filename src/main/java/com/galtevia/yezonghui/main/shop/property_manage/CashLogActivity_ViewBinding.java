/*
 * Connects CashLogActivity's back button, title and TabLayout from the activity's decor view.
 * Back-button clicks are debounced and sent to the no-argument onViewClicked. unbind nulls those
 * three fields and removes the back button's listener, and it throws if called a second time.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class CashLogActivity_ViewBinding implements Unbinder {
    private CashLogActivity target;

    /**
     * Kept only so that unbind can detach the back button's listener.
     */
    private View view2131296791;

    public CashLogActivity_ViewBinding(CashLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CashLogActivity_ViewBinding(final CashLogActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        CashLogActivity target = this.target;
        // Clearing target first makes a repeated unbind call throw instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.tablayout = null;

        view2131296791.setOnClickListener(null);
        view2131296791 = null;
    }
}
