/*
 * Connects an EditBindPhoneActivity to its layout. The constructor finds ten views by id under a
 * root view, assigns them to the activity's fields, and attaches click listeners to four of them
 * that forward to the activity's onViewClicked. Those four are the ids listed in the activity's
 * @OnClick, and each is also kept in a field here so unbind can remove its listener. unbind nulls
 * every field it set and may be called only once.
 */
package com.galtevia.yezonghui.main.mine.bindphone.editbind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class EditBindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; checked there to reject a second call.
     */
    private EditBindPhoneActivity target;

    /**
     * Keeps the ibtn_left view for unbind; the next three fields hold the two code buttons and the
     * submit button in the same way.
     */
    private View view2131296791;
    private View view2131298223;
    private View view2131298224;
    private View view2131298200;

    /**
     * Uses the window's decor view as the root, so the content view must already be set or each
     * required lookup fails.
     */
    public EditBindPhoneActivity_ViewBinding(EditBindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of another class makes the lookup throw with the field name in its
     * message, at bind time rather than later.
     */
    public EditBindPhoneActivity_ViewBinding(final EditBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        // The listener captures target, keeping the activity reachable from the view until unbind
        // clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // txtRight is bound but gets no listener, since its id is not among the activity's clicked
        // ids.
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        target.txtWarnTitle = Utils.findRequiredViewAsType(source, R.id.txt_warn_title, "field 'txtWarnTitle'", TextView.class);
        target.etxtSmsCode1 = Utils.findRequiredViewAsType(source, R.id.etxt_sms_code1, "field 'etxtSmsCode1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_get_sms_code1, "field 'txtGetSmsCode1' and method 'onViewClicked'");
        target.txtGetSmsCode1 = Utils.castView(view, R.id.txt_get_sms_code1, "field 'txtGetSmsCode1'", TextView.class);
        view2131298223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etxtNewPhone = Utils.findRequiredViewAsType(source, R.id.etxt_new_phone, "field 'etxtNewPhone'", EditText.class);
        target.etxtSmsCode2 = Utils.findRequiredViewAsType(source, R.id.etxt_sms_code2, "field 'etxtSmsCode2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_get_sms_code2, "field 'txtGetSmsCode2' and method 'onViewClicked'");
        target.txtGetSmsCode2 = Utils.castView(view, R.id.txt_get_sms_code2, "field 'txtGetSmsCode2'", TextView.class);
        view2131298224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_edit_bind, "field 'txtEditBind' and method 'onViewClicked'");
        target.txtEditBind = Utils.castView(view, R.id.txt_edit_bind, "field 'txtEditBind'", TextView.class);
        view2131298200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target field is nulled before the views are cleared, so any later call throws.
        EditBindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txtRight = null;
        target.txtWarnTitle = null;
        target.etxtSmsCode1 = null;
        target.txtGetSmsCode1 = null;
        target.etxtNewPhone = null;
        target.etxtSmsCode2 = null;
        target.txtGetSmsCode2 = null;
        target.txtEditBind = null;

        // Detaching the listeners releases the references they hold to the activity.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131298223.setOnClickListener(null);
        view2131298223 = null;
        view2131298224.setOnClickListener(null);
        view2131298224 = null;
        view2131298200.setOnClickListener(null);
        view2131298200 = null;
    }
}
