/*
 * Fills the txtTitle and txtAction fields of PublishedADListActivity from its decor view.
 * Debounced taps on the action text go to the activity's no-argument onViewClicked. unbind()
 * clears both fields and removes the listener, and it throws IllegalStateException if called a
 * second time.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class PublishedADListActivity_ViewBinding implements Unbinder {
    private PublishedADListActivity target;

    /**
     * Holds the action view only so unbind() can remove its click listener after the activity's
     * field has been nulled.
     */
    private View view2131298086;

    public PublishedADListActivity_ViewBinding(PublishedADListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishedADListActivity_ViewBinding(final PublishedADListActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onViewClicked'");
        target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
        view2131298086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no arguments, so the clicked view p0 is dropped here.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PublishedADListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtAction = null;

        view2131298086.setOnClickListener(null);
        view2131298086 = null;
    }
}
