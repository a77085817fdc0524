/*
 * Connects a BindPhoneNumberActivity to its layout. The constructor looks up fifteen views by id
 * under a root view and stores each in the matching field of the activity. Six of them get a click
 * listener that forwards to the activity's onViewClicked. Each of those six is also kept in a
 * field here so unbind can later remove its listener. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set, and unbind may run
 * only once because it clears every field it set.
 */
package com.galtevia.yezonghui.main.mine.bindphone.bind;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private BindPhoneNumberActivity target;

    /**
     * Holds the ibtn_left view so unbind can detach its listener; the five fields below do the
     * same for the other clickable views.
     */
    private View view2131296791;
    private View view2131298222;
    private View view2131296843;
    private View view2131296844;
    private View view2131298138;
    private View view2131298110;

    public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws, with the field name in its message, when the id is missing
     * under source or the view has another class, so a layout change fails here at bind time
     * rather than as a null later.
     */
    public BindPhoneNumberActivity_ViewBinding(final BindPhoneNumberActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is stored in the activity field, then kept in
        // its own field here, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        // The listener captures target, so the view holds a reference to the activity until unbind
        // removes it; every click goes to the one onViewClicked, which must tell the views apart
        // by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.etxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'etxtPhone'", EditText.class);
        target.etxtSmsCode = Utils.findRequiredViewAsType(source, R.id.etxt_sms_code, "field 'etxtSmsCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_get_sms_code, "field 'txtGetSmsCode' and method 'onViewClicked'");
        target.txtGetSmsCode = Utils.castView(view, R.id.txt_get_sms_code, "field 'txtGetSmsCode'", TextView.class);
        view2131298222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llayoutStep1 = Utils.findRequiredViewAsType(source, R.id.llayout_step_1, "field 'llayoutStep1'", LinearLayout.class);
        target.etxtPwd1 = Utils.findRequiredViewAsType(source, R.id.etxt_pwd_1, "field 'etxtPwd1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_eye_1, "field 'imgEye1' and method 'onViewClicked'");
        target.imgEye1 = Utils.castView(view, R.id.img_eye_1, "field 'imgEye1'", ImageView.class);
        view2131296843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etxtPwd2 = Utils.findRequiredViewAsType(source, R.id.etxt_pwd_2, "field 'etxtPwd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_eye_2, "field 'imgEye2' and method 'onViewClicked'");
        target.imgEye2 = Utils.castView(view, R.id.img_eye_2, "field 'imgEye2'", ImageView.class);
        view2131296844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llayoutStep2 = Utils.findRequiredViewAsType(source, R.id.llayout_step_2, "field 'llayoutStep2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_bind, "field 'txtBind' and method 'onViewClicked'");
        target.txtBind = Utils.castView(view, R.id.txt_bind, "field 'txtBind'", TextView.class);
        view2131298138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement checkbox gets no listener here; only the text beside it is clickable.
        target.cboxAgreement = Utils.findRequiredViewAsType(source, R.id.cbox_agreement, "field 'cboxAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onViewClicked'");
        target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
        view2131298110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied into a local and the field cleared first, so a second call finds null
        // and throws instead of running again.
        BindPhoneNumberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.imgHead = null;
        target.etxtPhone = null;
        target.etxtSmsCode = null;
        target.txtGetSmsCode = null;
        target.llayoutStep1 = null;
        target.etxtPwd1 = null;
        target.imgEye1 = null;
        target.etxtPwd2 = null;
        target.imgEye2 = null;
        target.llayoutStep2 = null;
        target.txtBind = null;
        target.cboxAgreement = null;
        target.txtAgreement = null;

        // Removing the listeners drops the anonymous classes that still point at the activity, so
        // the views no longer keep it reachable.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131298222.setOnClickListener(null);
        view2131298222 = null;
        view2131296843.setOnClickListener(null);
        view2131296843 = null;
        view2131296844.setOnClickListener(null);
        view2131296844 = null;
        view2131298138.setOnClickListener(null);
        view2131298138 = null;
        view2131298110.setOnClickListener(null);
        view2131298110 = null;
    }
}
