/*
 * Binds EditParagraphActivity's back button, title, description, input field and confirm text to
 * its fields, and sends clicks on the back and confirm views to onViewClicked. unbind reverses
 * this: it clears the fields and removes both click listeners. The activity must be bound before
 * it uses these fields, and unbound only once.
 */
package com.galtevia.yezonghui.support;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.DisableEmojiEditText;

public class EditParagraphActivity_ViewBinding implements Unbinder {
    private EditParagraphActivity target;

    /**
     * Keep the two clickable views so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View view2131296791;
    private View view2131297800;

    public EditParagraphActivity_ViewBinding(EditParagraphActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call it.
     */
    public EditParagraphActivity_ViewBinding(final EditParagraphActivity target, View source) {
        this.target = target;

        View view;
        // The lookup is split from the cast so the same View can both fill the field and get the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        // DebouncingOnClickListener drops a further click that comes before the first has been
        // handled on the main thread, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        target.mDesTv= Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesTv'", TextView.class);
        target.mContentDeet=Utils.findRequiredViewAsType(source, R.id.deet_content, "field 'mContentDeet'", DisableEmojiEditText.class);
        // Both clickable views forward to the one onViewClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTv' and method 'onViewClicked'");
        target.mConfirmTv = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmTv'", TextView.class);
        view2131297800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EditParagraphActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.mTitleTv = null;
        target.mDesTv = null;
        target.mContentDeet = null;
        target.mConfirmTv = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131297800.setOnClickListener(null);
        view2131297800= null;
    }
}
