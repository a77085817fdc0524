/*
 * Connects the reset-login-password screen's views to the fields of a ResetLoginPwdActivity.
 * Clicks on six of them go to its single onViewClicked(View) handler, which tells them apart by
 * view id. The constructor finds each view in the given root, casts it to the field's type and
 * assigns it. For each clickable view it also keeps the view in a private field, so unbind can
 * later detach the listener. unbind clears the activity's fields and those listeners, and it may
 * run only once per binding.
 */
package com.galtevia.yezonghui.main.mine.pwd.reset_login_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ResetLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private ResetLoginPwdActivity target;

  /**
   * The six clickable views are kept only so unbind can remove their click listeners; each is set
   * once in the constructor.
   */
  private View view2131296791;
  private View view2131298222;
  private View view2131296843;
  private View view2131296844;
  private View view2131298138;
  private View view2131298343;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set
   * before this runs, or the required lookups below throw.
   */
  public ResetLoginPwdActivity_ViewBinding(ResetLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetLoginPwdActivity_ViewBinding(final ResetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and typed in one call and get no listener.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.txt_bind, "field 'txtBind' and method 'onViewClicked'");
    target.txtBind = Utils.castView(view, R.id.txt_bind, "field 'txtBind'", TextView.class);
    view2131298138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131298343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The warning title, warning phone text and phone row are bound without any click handling.
    target.txtWarnTitle = Utils.findRequiredViewAsType(source, R.id.txt_warn_title, "field 'txtWarnTitle'", TextView.class);
    target.txt_warn_phone = Utils.findRequiredViewAsType(source, R.id.txt_warn_phone, "field 'txt_warn_phone'", TextView.class);
    target.llayout_phone = Utils.findRequiredViewAsType(source, R.id.llayout_phone, "field 'llayout_phone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResetLoginPwdActivity target = this.target;
    // A second unbind on the same binding throws here instead of failing later on the
    // already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.etxtPhone = null;
    target.etxtSmsCode = null;
    target.txtGetSmsCode = null;
    target.etxtPwd1 = null;
    target.imgEye1 = null;
    target.etxtPwd2 = null;
    target.imgEye2 = null;
    target.txtBind = null;
    target.txtRight = null;
    target.txtWarnTitle = null;
    target.txt_warn_phone = null;
    target.llayout_phone = null;

    // Listeners are removed from the stored views so they no longer call back into the unbound
    // activity, and then the references are dropped.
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
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
  }
}
