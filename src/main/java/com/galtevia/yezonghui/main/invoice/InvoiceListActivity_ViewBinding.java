/*
 * Wires InvoiceListActivity's annotated fields to views in its layout and sends clicks on the
 * back, add and right-hand views to onViewClicked. Missing or mistyped views make the constructor
 * throw. unbind undoes everything once: it nulls the five fields and removes the three listeners.
 */
package com.galtevia.yezonghui.main.invoice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a second unbind is detected and rejected.
     */
    private InvoiceListActivity target;

    /**
     * The three clickable views are retained only so unbind can detach their listeners.
     */
    private View view2131296791;
    private View view2131297750;
    private View view2131298343;

    @UiThread
    public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
        // Uses the window's decor view as the search root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is fetched once, cast to its field type and given a debouncing
        // listener, so a rapid double tap on add starts one CreateInvoiceActivity rather than two.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'mIbtnLeft' and method 'onViewClicked'");
        target.mIbtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'mIbtnLeft'", ImageButton.class);
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // The RecyclerView needs binding only, not a listener; row clicks are handled by the
        // adapter.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_invoice, "field 'mTvAddInvoice' and method 'onViewClicked'");
        target.mTvAddInvoice = Utils.castView(view, R.id.tv_add_invoice, "field 'mTvAddInvoice'", TextView.class);
        view2131297750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_right, "field 'mTxtRight' and method 'onViewClicked'");
        target.mTxtRight = Utils.castView(view, R.id.txt_right, "field 'mTxtRight'", TextView.class);
        view2131298343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceListActivity target = this.target;
        // Calling unbind twice throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbtnLeft = null;
        target.mTxtTitle = null;
        target.mRecyclerview = null;
        target.mTvAddInvoice = null;
        target.mTxtRight = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // handlers once it is gone.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131297750.setOnClickListener(null);
        view2131297750 = null;
        view2131298343.setOnClickListener(null);
        view2131298343 = null;
    }
}
