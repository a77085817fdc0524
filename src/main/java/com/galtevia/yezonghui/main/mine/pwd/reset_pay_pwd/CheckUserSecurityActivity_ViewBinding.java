/*
 * Connects the check-user-security screen's views to the fields of a CheckUserSecurityActivity.
 * Clicks on the back button, the right title text, the get-code text and the next-step text go to
 * its onViewClicked(View), which dispatches on view id. The constructor finds each required view
 * in the root, type-checks it and assigns it. Clickable views are also kept here so unbind can
 * detach their listeners. unbind nulls the activity's fields and listeners and throws if called
 * twice.
 */
package com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class CheckUserSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already released.
   */
  private CheckUserSecurityActivity target;

  /**
   * Clickable views, saved only so unbind can remove their listeners.
   */
  private View view2131296791;
  private View view2131298343;
  private View view2131298222;
  private View view2131298296;

  public CheckUserSecurityActivity_ViewBinding(CheckUserSecurityActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CheckUserSecurityActivity_ViewBinding(final CheckUserSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and names the field and method from the
    // description in that error; castView then enforces the field's type.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // Each listener forwards to onViewClicked, and the debouncing base ignores clicks until the
    // current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131298343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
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
    // The ID card row is bound so the activity can read its visibility, which decides whether the
    // ID card field is required.
    target.llayout_id_card = Utils.findRequiredViewAsType(source, R.id.llayout_id_card, "field 'llayout_id_card'", LinearLayout.class);
    target.etxtIdCard = Utils.findRequiredViewAsType(source, R.id.etxt_id_card, "field 'etxtIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_next_step, "field 'txtNextStep' and method 'onViewClicked'");
    target.txtNextStep = Utils.castView(view, R.id.txt_next_step, "field 'txtNextStep'", TextView.class);
    view2131298296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckUserSecurityActivity target = this.target;
    // Guards against unbinding twice; target is nulled right after so the next call trips here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.txtPhone = null;
    target.etxtSmsCode = null;
    target.txtGetSmsCode = null;
    target.llayout_id_card = null;
    target.etxtIdCard = null;
    target.txtNextStep = null;

    // Listeners are dropped before the references, so a click on a still-attached view cannot
    // reach the released activity.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
    view2131298222.setOnClickListener(null);
    view2131298222 = null;
    view2131298296.setOnClickListener(null);
    view2131298296 = null;
  }
}
