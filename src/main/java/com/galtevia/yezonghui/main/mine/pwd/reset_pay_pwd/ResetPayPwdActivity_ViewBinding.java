/*
 * Connects ResetPayPwdActivity's annotated fields to the views in its layout and sends clicks on
 * five of those views to onViewClicked. The constructor looks up each required view and casts it
 * to the field's type. For each clickable view it also keeps the View reference and attaches a
 * DebouncingOnClickListener. unbind reverses all of this by clearing the target's fields and the
 * listeners, and it throws if called a second time.
 */
package com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ResetPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ResetPayPwdActivity target;

  /**
   * Only views with click listeners are kept, so unbind can detach their listeners.
   */
  private View ibtnLeftView;
  private View txtRightView;

  private View imgEye1View;
  private View imgEye2View;

  private View txtResetPwdView;

  public ResetPayPwdActivity_ViewBinding(ResetPayPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPayPwdActivity_ViewBinding(final ResetPayPwdActivity target, View view) {
    this.target = target;

    View view1;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method in that error.
    view1 = Utils.findRequiredView(view, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view1, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view1;
    // The debouncing listener drops rapid repeated clicks; each view forwards to the single
    // onViewClicked, which dispatches by id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call and keep no extra reference.
    target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view1, R.id.txt_right, "field 'txtRight'", TextView.class);
    txtRightView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPhone = Utils.findRequiredViewAsType(view, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.etxtPwd1 = Utils.findRequiredViewAsType(view, R.id.etxt_pwd_1, "field 'etxtPwd1'", EditText.class);
    view1 = Utils.findRequiredView(view, R.id.img_eye_1, "field 'imgEye1' and method 'onViewClicked'");
    target.imgEye1 = Utils.castView(view1, R.id.img_eye_1, "field 'imgEye1'", ImageView.class);
    imgEye1View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etxtPwd2 = Utils.findRequiredViewAsType(view, R.id.etxt_pwd_2, "field 'etxtPwd2'", EditText.class);
    view1 = Utils.findRequiredView(view, R.id.img_eye_2, "field 'imgEye2' and method 'onViewClicked'");
    target.imgEye2 = Utils.castView(view1, R.id.img_eye_2, "field 'imgEye2'", ImageView.class);
    imgEye2View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.txt_reset_pwd, "field 'txtResetPwd' and method 'onViewClicked'");
    target.txtResetPwd = Utils.castView(view1, R.id.txt_reset_pwd, "field 'txtResetPwd'", TextView.class);
    txtResetPwdView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPayPwdActivity target = this.target;
    // Guards against a second unbind, since the target fields and saved views are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.txtPhone = null;
    target.etxtPwd1 = null;
    target.imgEye1 = null;
    target.etxtPwd2 = null;
    target.imgEye2 = null;
    target.txtResetPwd = null;

    // Removing each listener drops the listener's reference to the target before the saved view
    // reference is cleared.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    imgEye1View.setOnClickListener(null);
    imgEye1View = null;
    imgEye2View.setOnClickListener(null);
    imgEye2View = null;
    txtResetPwdView.setOnClickListener(null);
    txtResetPwdView = null;
  }
}
