/*
 * Connects LoginFragment's view fields to the inflated layout and routes its clicks. The
 * constructor looks up each view by ID, failing if a required one is missing or of the wrong type,
 * and assigns it into the fragment's package-visible fields. For the eye icon, forgot-password
 * link, login button, WeChat button and agreement row it also sets a debouncing listener that
 * calls onViewClicked. unbind may run only once: it nulls the fragment's fields and removes those
 * listeners.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private LoginFragment target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View imgEyeView;
  private View txtForgetPwdView;
  private View txtLoginView;
  private View txtWechatLoginView;
  private View rlCheckView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Throws at binding time if the ID is missing or the view is not an EditText, naming the field
    // in the message.
    target.etxt_phone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'etxt_phone'", EditText.class);
    target.etxt_pwd = Utils.findRequiredViewAsType(source, R.id.etxt_pwd, "field 'etxt_pwd'", EditText.class);
    // Lookup and cast are split so the same View can be kept for the listener; the description
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'img_eye' and method 'onViewClicked'");
    target.img_eye = Utils.castView(view, R.id.img_eye, "field 'img_eye'", ImageView.class);
    imgEyeView = view;
    // The debouncing listener ignores a click that arrives right after another, then forwards to
    // onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener, like the two input fields, im_check and txtAgreement.
    target.txt_warn = Utils.findRequiredViewAsType(source, R.id.txt_warn, "field 'txt_warn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_forget_pwd, "field 'txt_forget_pwd' and method 'onViewClicked'");
    target.txt_forget_pwd = Utils.castView(view, R.id.txt_forget_pwd, "field 'txt_forget_pwd'", TextView.class);
    txtForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txt_login' and method 'onViewClicked'");
    target.txt_login = Utils.castView(view, R.id.txt_login, "field 'txt_login'", TextView.class);
    txtLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_wechat_login, "field 'txtWechatLogin' and method 'onViewClicked'");
    target.txtWechatLogin = Utils.castView(view, R.id.txt_wechat_login, "field 'txtWechatLogin'", TextView.class);
    txtWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check, "field 'rl_check' and method 'onViewClicked'");
    target.rl_check = Utils.castView(view, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    rlCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.im_check = Utils.findRequiredViewAsType(source, R.id.im_check, "field 'im_check'", ImageView.class);
    target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxt_phone = null;
    target.etxt_pwd = null;
    target.img_eye = null;
    target.txt_warn = null;
    target.txt_forget_pwd = null;
    target.txt_login = null;
    target.txtWechatLogin = null;
    target.rl_check = null;
    target.im_check = null;
    target.txtAgreement = null;

    // Listeners are removed so these views stop calling back into the fragment, and then the
    // references are dropped.
    imgEyeView.setOnClickListener(null);
    imgEyeView = null;
    txtForgetPwdView.setOnClickListener(null);
    txtForgetPwdView = null;
    txtLoginView.setOnClickListener(null);
    txtLoginView = null;
    txtWechatLoginView.setOnClickListener(null);
    txtWechatLoginView = null;
    rlCheckView.setOnClickListener(null);
    rlCheckView = null;
  }
}
