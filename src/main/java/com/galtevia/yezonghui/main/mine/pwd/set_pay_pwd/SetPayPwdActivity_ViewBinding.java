/*
 * Connects SetPayPwdActivity to its layout. It looks up each view by id in the window's decor view
 * or a given root, casts it, and stores it in the activity's fields. The back button, both eye
 * icons and the submit text get debouncing click listeners that all call the activity's single
 * onViewClicked, which tells them apart by view id. unbind reverses this by nulling the fields and
 * removing the listeners. It may run once, and a second call throws.
 */
package com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd;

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

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  /**
   * Held separately from the activity's fields so unbind can still detach listeners after those
   * fields are nulled.
   */
  private View ibtnLeftView;
  private View imgEye1View;
  private View imgEye2View;
  private View txtSetPwdView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception ButterKnife throws when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on submit does
    // not trigger two handling runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtWarnTitle = Utils.findRequiredViewAsType(source, R.id.txt_warn_title, "field 'txtWarnTitle'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.txt_set_pwd, "field 'txtSetPwd' and method 'onViewClicked'");
    target.txtSetPwd = Utils.castView(view, R.id.txt_set_pwd, "field 'txtSetPwd'", TextView.class);
    txtSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPwdActivity target = this.target;
    // Clearing target first makes the binding single-use and marks it as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtWarnTitle = null;
    target.etxtPwd1 = null;
    target.imgEye1 = null;
    target.etxtPwd2 = null;
    target.imgEye2 = null;
    target.llayoutStep2 = null;
    target.txtSetPwd = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    imgEye1View.setOnClickListener(null);
    imgEye1View = null;
    imgEye2View.setOnClickListener(null);
    imgEye2View = null;
    txtSetPwdView.setOnClickListener(null);
    txtSetPwdView = null;
  }
}
