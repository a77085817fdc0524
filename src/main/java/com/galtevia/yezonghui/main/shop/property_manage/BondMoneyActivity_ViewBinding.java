/*
 * Links BrandMoneyActivity's view fields to views in the current layout and forwards taps on the
 * back button, the withdraw text and the top-up text to onViewClicked. The constructor must run
 * after the layout is set, since every lookup is required and fails when an id is missing. unbind
 * clears every field and listener, and it may run only once.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class BondMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second call is detected.
     */
    private BondMoneyActivity target;

    /**
     * These three views received a click listener; they are kept so that unbind can detach those
     * listeners.
     */
    private View view2131296791;
    private View view2131298162;
    private View view2131298336;

    @UiThread
    public BondMoneyActivity_ViewBinding(BondMoneyActivity target) {
        // With no explicit root, ids are looked up from the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BondMoneyActivity_ViewBinding(final BondMoneyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        // Each tap passes through a debouncing listener before reaching onViewClicked, so taps in
        // quick succession are collapsed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtMonery = Utils.findRequiredViewAsType(source, R.id.txt_monery, "field 'txtMonery'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_cash, "field 'txtCash' and method 'onViewClicked'");
        target.txtCash = Utils.castView(view, R.id.txt_cash, "field 'txtCash'", TextView.class);
        view2131298162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_recharge, "field 'txtRecharge' and method 'onViewClicked'");
        target.txtRecharge = Utils.castView(view, R.id.txt_recharge, "field 'txtRecharge'", TextView.class);
        view2131298336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BondMoneyActivity target = this.target;
        // A second unbind throws here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txtMonery = null;
        target.txtCash = null;
        target.txtRecharge = null;
        target.recyclerview = null;

        // Detaching the listeners drops their reference to the activity, so the views stop calling
        // back into it.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131298162.setOnClickListener(null);
        view2131298162 = null;
        view2131298336.setOnClickListener(null);
        view2131298336 = null;
    }
}
