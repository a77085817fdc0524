/*
 * Binds AddALiPayAccountActivity's view fields to views found by id under a root view and routes
 * clicks on the back button and the submit text to onViewClicked. Construction looks up each view
 * and fails if any is missing. unbind clears all fields and both listeners and may run only once.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class AddALiPayAccountActivity_ViewBinding implements Unbinder {
  private AddALiPayAccountActivity target;

  private View ibtnLeftView;
  private View txtSubmitView;

  @UiThread
  public AddALiPayAccountActivity_ViewBinding(AddALiPayAccountActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddALiPayAccountActivity_ViewBinding(final AddALiPayAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // Kept so unbind can detach the listener later.
    ibtnLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the first one has been handled,
    // so a fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etxtName = Utils.findRequiredViewAsType(source, R.id.etxt_name, "field 'etxtName'", EditText.class);
    target.etxtAlipayNum = Utils.findRequiredViewAsType(source, R.id.etxt_alipay_num, "field 'etxtAlipayNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddALiPayAccountActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.etxtName = null;
    target.etxtAlipayNum = null;
    target.txtSubmit = null;

    // Removing the listeners drops the click handlers' hold on the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
