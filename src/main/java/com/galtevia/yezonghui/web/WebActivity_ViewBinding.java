/*
 * Connects WebActivity's view fields to the layout and routes its header button clicks, following
 * the ButterKnife Unbinder pattern. The constructor looks up each required view by id and writes
 * it into the activity's field. For the two buttons it also installs a debouncing listener that
 * calls onViewClicked. unbind reverses all of this, once.
 */
package com.galtevia.yezonghui.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    public WebActivity_ViewBinding(WebActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        // Kept so unbind can detach the listener even after the activity's field is cleared.
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageButton.class);
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flayoutMain = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayoutMain'", FrameLayout.class);
    }

    private View ibtnLeftView;
    private View imgRightView;

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ibtnLeft = null;
        target.txtTitle = null;
        target.imgRight = null;
        target.flayoutMain = null;

        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
    }
}
