/*
 * Finds the back button and the two tab texts by id, stores each one in the activity's fields and
 * in private copies, and sends their clicks to onViewClicked through debouncing listeners. The
 * one-argument constructor binds against the window's decor view. unbind clears the activity
 * fields and detaches the listeners; a second call throws IllegalStateException.
 */
package com.galtevia.yezonghui.main.mine.login_and_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class LoginAndRegisterActivity_ViewBinding implements Unbinder {
  private LoginAndRegisterActivity target;

  private View viewIbtnLeft;

  private View viewTxtLogin;

  private View viewTxtRegister;

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(LoginAndRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(final LoginAndRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and castView checks the view
    // type. The message strings name the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtn_left' and method 'onViewClicked'");
    target.ibtn_left = Utils.castView(view, R.id.ibtn_left, "field 'ibtn_left'", ImageButton.class);
    viewIbtnLeft = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked, which
    // picks its action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txt_login' and method 'onViewClicked'");
    target.txt_login = Utils.castView(view, R.id.txt_login, "field 'txt_login'", TextView.class);
    viewTxtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register, "field 'txt_register' and method 'onViewClicked'");
    target.txt_register = Utils.castView(view, R.id.txt_register, "field 'txt_register'", TextView.class);
    viewTxtRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAndRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.ibtn_left = null;
    target.txt_login = null;
    target.txt_register = null;

    // Removes the listeners through the kept view references, so the views stop calling back into
    // the activity.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewTxtLogin.setOnClickListener(null);
    viewTxtLogin = null;
    viewTxtRegister.setOnClickListener(null);
    viewTxtRegister = null;
  }
}
