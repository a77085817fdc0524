/*
 * Binds WebFragment's flayoutMain to the flayout_main view of the given root and clears it again
 * on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.galtevia.yezonghui.web;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    public WebFragment_ViewBinding(WebFragment target, View source) {
        this.target = target;

        target.flayoutMain = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayoutMain'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flayoutMain = null;
    }
}
