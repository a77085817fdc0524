/*
 * Assigns the title and tab bar of ApplyFailedActivity from the layout with ButterKnife, and
 * clears both in unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any view it is given. unbind may run only once, because the
 * target reference is dropped on the first call.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ApplyFailedActivity_ViewBinding implements Unbinder {
    private ApplyFailedActivity target;

    @UiThread
    public ApplyFailedActivity_ViewBinding(ApplyFailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyFailedActivity_ViewBinding(ApplyFailedActivity target, View source) {
        this.target = target;

        // Lookup fails with the quoted field name if the id is absent from the layout or the view
        // has another type.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ApplyFailedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.tablayout = null;
    }
}
