/*
 * Wires the register fragment's layout into its view fields and routes six clickable views to its
 * single onViewClicked handler through debounced listeners. The constructor looks each view up by
 * id in source, failing if one is missing or has the wrong type. It keeps the clickable views so
 * unbind can detach their listeners. unbind clears every field on the fragment and every listener,
 * and a second call throws, so it may run only once per binding.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.stepview.StepView;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and set to null afterwards, which is what marks the bindings as
   * cleared.
   */
  private RegisterFragment target;

  /**
   * Raw references to the clickable views, kept so unbind can still remove their listeners after
   * the fragment's own fields are nulled.
   */
  private View txtGetSmsCodeView;
  private View imgEye1View;
  private View imgEye2View;
  private View txtNextStepView;
  private View rlayoutHeadView;
  private View txtAgreementView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.stepview = Utils.findRequiredViewAsType(source, R.id.stepview, "field 'stepview'", StepView.class);
    target.etxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'etxtPhone'", EditText.class);
    target.etxtSmsCode = Utils.findRequiredViewAsType(source, R.id.etxt_sms_code, "field 'etxtSmsCode'", EditText.class);
    // Reused for each clickable view: it is found once as a plain View, then cast to the field's
    // type and given a listener, so the field and the kept reference point to the same object.
    View view;
    view = Utils.findRequiredView(source, R.id.txt_get_sms_code, "field 'txt_get_sms_code' and method 'onViewClicked'");
    target.txt_get_sms_code = Utils.castView(view, R.id.txt_get_sms_code, "field 'txt_get_sms_code'", TextView.class);
    txtGetSmsCodeView = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the previous click has
    // been handled, so a double tap on the SMS-code button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the tapped view to the same method, so onViewClicked must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.llayoutStep1 = Utils.findRequiredViewAsType(source, R.id.llayout_step_1, "field 'llayoutStep1'", LinearLayout.class);
    target.etxtPwd1 = Utils.findRequiredViewAsType(source, R.id.etxt_pwd_1, "field 'etxtPwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_eye_1, "field 'imgEye1' and method 'onViewClicked'");
    target.imgEye1 = Utils.castView(view, R.id.img_eye_1, "field 'imgEye1'", ImageView.class);
    imgEye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etxtPwd2 = Utils.findRequiredViewAsType(source, R.id.etxt_pwd_2, "field 'etxtPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_eye_2, "field 'imgEye2' and method 'onViewClicked'");
    target.imgEye2 = Utils.castView(view, R.id.img_eye_2, "field 'imgEye2'", ImageView.class);
    imgEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayoutStep2 = Utils.findRequiredViewAsType(source, R.id.llayout_step_2, "field 'llayoutStep2'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.etxt_nickname = Utils.findRequiredViewAsType(source, R.id.etxt_nickname, "field 'etxt_nickname'", EditText.class);
    target.rlayoutStep3 = Utils.findRequiredViewAsType(source, R.id.rlayout_step_3, "field 'rlayoutStep3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_next_step, "field 'txtNextStep' and method 'onViewClicked'");
    target.txtNextStep = Utils.castView(view, R.id.txt_next_step, "field 'txtNextStep'", TextView.class);
    txtNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_head, "field 'rlayoutHead' and method 'onViewClicked'");
    target.rlayoutHead = Utils.castView(view, R.id.rlayout_head, "field 'rlayoutHead'", RelativeLayout.class);
    rlayoutHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cboxAgreement = Utils.findRequiredViewAsType(source, R.id.cbox_agreement, "field 'cboxAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onViewClicked'");
    target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    txtAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayoutAgreement = Utils.findRequiredViewAsType(source, R.id.llayout_agreement, "field 'llayoutAgreement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // Guards against a second unbind, which would otherwise try to clear the fields again and call
    // setOnClickListener on the now-null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later unbind trips the guard even if a step below throws.
    this.target = null;

    target.stepview = null;
    target.etxtPhone = null;
    target.etxtSmsCode = null;
    target.txt_get_sms_code = null;
    target.llayoutStep1 = null;
    target.etxtPwd1 = null;
    target.imgEye1 = null;
    target.etxtPwd2 = null;
    target.imgEye2 = null;
    target.llayoutStep2 = null;
    target.imgHead = null;
    target.etxt_nickname = null;
    target.rlayoutStep3 = null;
    target.txtNextStep = null;
    target.rlayoutHead = null;
    target.cboxAgreement = null;
    target.txtAgreement = null;
    target.llayoutAgreement = null;

    // Each anonymous listener captures the fragment, so removing it stops a view that lives longer
    // than this binding from keeping the fragment reachable.
    txtGetSmsCodeView.setOnClickListener(null);
    txtGetSmsCodeView = null;
    imgEye1View.setOnClickListener(null);
    imgEye1View = null;
    imgEye2View.setOnClickListener(null);
    imgEye2View = null;
    txtNextStepView.setOnClickListener(null);
    txtNextStepView = null;
    rlayoutHeadView.setOnClickListener(null);
    rlayoutHeadView = null;
    txtAgreementView.setOnClickListener(null);
    txtAgreementView = null;
  }
}
