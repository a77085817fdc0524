/*
 * Binds the activity's view fields to views found by id in its layout and wires the invite button
 * to onViewClicked through a debouncing click listener. unbind then clears those fields and
 * detaches the listener.
 */
package im.ui.contact;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ContactSelectActivity_ViewBinding implements Unbinder {
    private ContactSelectActivity target;

    private View btnInviteView;

    public ContactSelectActivity_ViewBinding(ContactSelectActivity target) {
        // The one-argument form searches the activity's decor view, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ContactSelectActivity_ViewBinding(final ContactSelectActivity target, View source) {
        this.target = target;

        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCountTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
        target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
        btnInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.contactContainer = Utils.findRequiredViewAsType(source, R.id.contact_container, "field 'contactContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ContactSelectActivity target = this.target;
        // A second unbind throws, since the first one clears target. The button view is stored
        // only so its listener can be removed here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountTv = null;
        target.btnInvite = null;
        target.contactContainer = null;

        btnInviteView.setOnClickListener(null);
        btnInviteView = null;
    }
}
