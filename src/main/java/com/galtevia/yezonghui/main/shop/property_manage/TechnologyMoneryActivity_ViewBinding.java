/*
 * Binds the five views of TechnologyMoneryActivity's layout to its fields and routes clicks on the
 * back button and the pay row to onViewClicked, whose switch on the view id tells the two apart.
 * unbind clears the fields and detaches both listeners, and it may run only once.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class TechnologyMoneryActivity_ViewBinding implements Unbinder {
    private TechnologyMoneryActivity target;

    /**
     * view1 is the back button and view2 is the pay row; they are kept here so unbind can remove
     * the listeners after the activity's fields are nulled.
     */
    private View view1;
    private View view2;

    /**
     * The decor view is the search root, so this must run after the content view is set.
     */
    public TechnologyMoneryActivity_ViewBinding(TechnologyMoneryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TechnologyMoneryActivity_ViewBinding(final TechnologyMoneryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view1 = view;
        // Clicks are debounced, so a rapid double tap on the pay row opens PayServerMoneyActivity
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llayout_pay, "field 'llayoutPay' and method 'onViewClicked'");
        target.llayoutPay = Utils.castView(view, R.id.llayout_pay, "field 'llayoutPay'", LinearLayout.class);
        view2 = view;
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
        TechnologyMoneryActivity target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txt_date = null;
        target.recyclerview = null;
        target.llayoutPay = null;

        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
