/*
 * Fills MyApplyActivity's seven view fields from the layout by id. Four of those views, the
 * credit-rule row and the three status labels, get click listeners that all call onViewClicked
 * with the tapped view, and the activity tells them apart by id. Each clickable view is also
 * stored in its own field so that unbind can detach its listener after the activity's fields have
 * been cleared. unbind runs once and throws on a second call.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyApplyActivity_ViewBinding implements Unbinder {
  private MyApplyActivity target;

  private View llayoutCreditRuleView;

  private View txtApplyingView;

  private View txtApplySuccessView;

  private View txtApplyFailedView;

  public MyApplyActivity_ViewBinding(MyApplyActivity target) {
    // The lookup covers the whole window's decor view, so it only works after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MyApplyActivity_ViewBinding(final MyApplyActivity target, View source) {
    this.target = target;

    // The one local variable is reused for each clickable view in turn.
    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
    target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txt_credit, "field 'txtCredit'", TextView.class);
    // The untyped view is fetched first because it is needed both to install the listener and to
    // keep it for unbind, and is cast only for the typed field.
    view = Utils.findRequiredView(source, R.id.llayout_credit_rule, "field 'llayoutCreditRule' and method 'onViewClicked'");
    target.llayoutCreditRule = Utils.castView(view, R.id.llayout_credit_rule, "field 'llayoutCreditRule'", LinearLayout.class);
    llayoutCreditRuleView = view;
    // Passing p0, the clicked view, lets the single onViewClicked method switch on view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view follows the same pattern and reaches ApplyingActivity through the activity's
    // switch.
    view = Utils.findRequiredView(source, R.id.txt_applying, "field 'txtApplying' and method 'onViewClicked'");
    target.txtApplying = Utils.castView(view, R.id.txt_applying, "field 'txtApplying'", TextView.class);
    txtApplyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap here reaches the txt_apply_success case, which opens ApplySuccessActivity.
    view = Utils.findRequiredView(source, R.id.txt_apply_success, "field 'txtApplySuccess' and method 'onViewClicked'");
    target.txtApplySuccess = Utils.castView(view, R.id.txt_apply_success, "field 'txtApplySuccess'", TextView.class);
    txtApplySuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap here reaches the txt_apply_failed case, which opens ApplyFailedActivity.
    view = Utils.findRequiredView(source, R.id.txt_apply_failed, "field 'txtApplyFailed' and method 'onViewClicked'");
    target.txtApplyFailed = Utils.castView(view, R.id.txt_apply_failed, "field 'txtApplyFailed'", TextView.class);
    txtApplyFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyApplyActivity target = this.target;
    // target is cleared before any other work, so a second unbind call throws here and does not
    // touch the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer refers to views it has released.
    target.txtTitle = null;
    target.imgLogo = null;
    target.txtCredit = null;
    target.llayoutCreditRule = null;
    target.txtApplying = null;
    target.txtApplySuccess = null;
    target.txtApplyFailed = null;

    // Removing each listener stops the views from calling back into an activity that is no longer
    // bound.
    llayoutCreditRuleView.setOnClickListener(null);
    llayoutCreditRuleView = null;
    txtApplyingView.setOnClickListener(null);
    txtApplyingView = null;
    txtApplySuccessView.setOnClickListener(null);
    txtApplySuccessView = null;
    txtApplyFailedView.setOnClickListener(null);
    txtApplyFailedView = null;
  }
}
