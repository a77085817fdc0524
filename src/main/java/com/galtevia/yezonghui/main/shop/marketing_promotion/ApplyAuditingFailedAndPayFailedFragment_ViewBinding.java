/*
 * Fills the tablayout field of ApplyAuditingFailedAndPayFailedFragment from the given source view
 * with ButterKnife and clears it again in unbind. Unlike the activity bindings, there is no
 * one-argument constructor, so the caller supplies the view to search.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ApplyAuditingFailedAndPayFailedFragment_ViewBinding implements Unbinder {
    private ApplyAuditingFailedAndPayFailedFragment target;

    @UiThread
    public ApplyAuditingFailedAndPayFailedFragment_ViewBinding(ApplyAuditingFailedAndPayFailedFragment target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ApplyAuditingFailedAndPayFailedFragment target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
    }
}
