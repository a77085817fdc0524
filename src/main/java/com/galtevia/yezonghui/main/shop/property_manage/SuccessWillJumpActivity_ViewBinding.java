/*
 * Binds six views of SuccessWillJumpActivity's layout to its fields by id and clears them again in
 * unbind. None of them gets a click listener, so ibtnLeft is only looked up here. Each lookup is
 * required and throws when the id is missing or the view has a different type.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SuccessWillJumpActivity_ViewBinding implements Unbinder {
    private SuccessWillJumpActivity target;

    /**
     * Searches from the window's decor view, so the content view must be set first.
     */
    public SuccessWillJumpActivity_ViewBinding(SuccessWillJumpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SuccessWillJumpActivity_ViewBinding(SuccessWillJumpActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.ibtnLeft = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessWillJumpActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.ibtnLeft = null;
        target.imgLogo = null;
        target.txtStatus = null;
        target.txtTime = null;
        target.txtHint = null;
    }
}
