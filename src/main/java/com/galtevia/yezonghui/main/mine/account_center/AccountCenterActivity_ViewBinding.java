/*
 * Wires AccountCenterActivity to its layout in the ButterKnife style. The constructor looks up
 * each view by id under a root view, which defaults to the window's decor view, and stores it in
 * the activity's fields. Each clickable view gets a debounced listener that forwards to
 * onViewClicked. The binding also keeps its own references to those clickable views so that unbind
 * can detach their listeners later. unbind clears the activity fields and the listeners, and a
 * second call throws.
 */
package com.galtevia.yezonghui.main.mine.account_center;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class AccountCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AccountCenterActivity target;

  private View ibtnLeftView;
  private View txtEditLoginPwdView;
  private View txtEditPayPwdView;
  private View txtEditBindPhoneView;
  private View relWechatNumberView;
  private View rlayoutCacheView;
  private View txtLogoutView;

  public AccountCenterActivity_ViewBinding(AccountCenterActivity target) {
    // Binds against the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCenterActivity_ViewBinding(final AccountCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a renamed or removed view breaks binding at startup rather than at the first use.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // one on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtTitle, txtWechatNumber and txtCache receive fields only and no listener, because they are
    // not in the @OnClick list.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit_login_pwd, "field 'txtEditLoginPwd' and method 'onViewClicked'");
    target.txtEditLoginPwd = Utils.castView(view, R.id.txt_edit_login_pwd, "field 'txtEditLoginPwd'", TextView.class);
    txtEditLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_pay_pwd, "field 'txtEditPayPwd' and method 'onViewClicked'");
    target.txtEditPayPwd = Utils.castView(view, R.id.txt_edit_pay_pwd, "field 'txtEditPayPwd'", TextView.class);
    txtEditPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_bind_phone, "field 'txtEditBindPhone' and method 'onViewClicked'");
    target.txtEditBindPhone = Utils.castView(view, R.id.txt_edit_bind_phone, "field 'txtEditBindPhone'", TextView.class);
    txtEditBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtWechatNumber = Utils.findRequiredViewAsType(source, R.id.txt_wechat_number, "field 'txtWechatNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_wechat_number, "field 'relWechatNumber' and method 'onViewClicked'");
    target.relWechatNumber = Utils.castView(view, R.id.rel_wechat_number, "field 'relWechatNumber'", RelativeLayout.class);
    relWechatNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_cache, "field 'rlayoutCache' and method 'onViewClicked'");
    target.rlayoutCache = Utils.castView(view, R.id.rlayout_cache, "field 'rlayoutCache'", RelativeLayout.class);
    rlayoutCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_logout, "field 'txtLogout' and method 'onViewClicked'");
    target.txtLogout = Utils.castView(view, R.id.txt_logout, "field 'txtLogout'", TextView.class);
    txtLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCenterActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later call fails the check above.
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtEditLoginPwd = null;
    target.txtEditPayPwd = null;
    target.txtEditBindPhone = null;
    target.txtWechatNumber = null;
    target.relWechatNumber = null;
    target.txtCache = null;
    target.rlayoutCache = null;
    target.txtLogout = null;

    // Removing the listeners stops the views from keeping references that lead back to the
    // activity after unbinding.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    txtEditLoginPwdView.setOnClickListener(null);
    txtEditLoginPwdView = null;
    txtEditPayPwdView.setOnClickListener(null);
    txtEditPayPwdView = null;
    txtEditBindPhoneView.setOnClickListener(null);
    txtEditBindPhoneView = null;
    relWechatNumberView.setOnClickListener(null);
    relWechatNumberView = null;
    rlayoutCacheView.setOnClickListener(null);
    rlayoutCacheView = null;
    txtLogoutView.setOnClickListener(null);
    txtLogoutView = null;
  }
}
