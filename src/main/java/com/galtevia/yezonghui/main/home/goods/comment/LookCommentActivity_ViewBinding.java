/*
 * Connects LookCommentActivity's bound fields and its back-button click handler to views found
 * under a source view, and undoes that wiring in unbind.
 */
package com.galtevia.yezonghui.main.home.goods.comment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class LookCommentActivity_ViewBinding implements Unbinder {
    private LookCommentActivity target;

    private View ibtnLeftView;

    public LookCommentActivity_ViewBinding(LookCommentActivity target) {
        // Without an explicit source, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public LookCommentActivity_ViewBinding(final LookCommentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if ibtn_left is absent, and the other two lookups do the same
        // for their ids, so the layout must contain all three.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method " +
                "'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        // Kept so that unbind can still clear the click listener after the field on the target is
        // nulled.
        ibtnLeftView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field " +
                "'txtTitle'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field " +
                "'txtRight'", TextView.class);
    }

    @Override
    public void unbind() {
        LookCommentActivity target = this.target;
        // A second unbind fails here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txtRight = null;

        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
    }
}
