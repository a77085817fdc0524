/*
 * Links ApplyOpenShopProgressActivity's view fields to the views in its layout and sends clicks on
 * six of those views to its onViewClicked. The one-argument constructor binds against the window's
 * decor view, so it has to run after the layout has been set. Each lookup throws if the id is
 * missing or the view has the wrong type, with the description string naming the field. unbind
 * clears the fields and click listeners so the views no longer reach the activity, and a second
 * call throws IllegalStateException.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyOpenShopProgressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ApplyOpenShopProgressActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View ibtnLeftClickView;

  private View llayoutStep1ClickView;

  private View llayoutStep2ClickView;

  private View llayoutStep3ClickView;

  private View llayoutStep4ClickView;

  private View txtStep3TitlePhoneClickView;

  @UiThread
  public ApplyOpenShopProgressActivity_ViewBinding(ApplyOpenShopProgressActivity target) {
    // Uses the whole window as the search root, so every id below must exist somewhere in the
    // content view that is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyOpenShopProgressActivity_ViewBinding(final ApplyOpenShopProgressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null, and the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap cannot open the same
    // child screen for a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; a view of another class makes it
    // throw.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgStep1 = Utils.findRequiredViewAsType(source, R.id.img_step_1, "field 'imgStep1'", ImageView.class);
    target.txtAuthEnterpriseStatus = Utils.findRequiredViewAsType(source, R.id.txt_auth_enterprise_status, "field 'txtAuthEnterpriseStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_step_1, "field 'llayoutStep1' and method 'onViewClicked'");
    target.llayoutStep1 = Utils.castView(view, R.id.llayout_step_1, "field 'llayoutStep1'", LinearLayout.class);
    llayoutStep1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStep2 = Utils.findRequiredViewAsType(source, R.id.img_step_2, "field 'imgStep2'", ImageView.class);
    target.txtApplyOpenShopStatus = Utils.findRequiredViewAsType(source, R.id.txt_apply_open_shop_status, "field 'txtApplyOpenShopStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_step_2, "field 'llayoutStep2' and method 'onViewClicked'");
    target.llayoutStep2 = Utils.castView(view, R.id.llayout_step_2, "field 'llayoutStep2'", LinearLayout.class);
    llayoutStep2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStep3 = Utils.findRequiredViewAsType(source, R.id.img_step_3, "field 'imgStep3'", ImageView.class);
    target.txtPaySkillMoneryStatus = Utils.findRequiredViewAsType(source, R.id.txt_pay_skill_monery_status, "field 'txtPaySkillMoneryStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_step_3, "field 'llayoutStep3' and method 'onViewClicked'");
    target.llayoutStep3 = Utils.castView(view, R.id.llayout_step_3, "field 'llayoutStep3'", LinearLayout.class);
    llayoutStep3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStep4 = Utils.findRequiredViewAsType(source, R.id.img_step_4, "field 'imgStep4'", ImageView.class);
    target.txtPayRefundMoneryStatus = Utils.findRequiredViewAsType(source, R.id.txt_pay_refund_monery_status, "field 'txtPayRefundMoneryStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_step_4, "field 'llayoutStep4' and method 'onViewClicked'");
    target.llayoutStep4 = Utils.castView(view, R.id.llayout_step_4, "field 'llayoutStep4'", LinearLayout.class);
    llayoutStep4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
    // The phone text view is both a bound field and a click target; its clicks go to the dial case
    // of onViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_step_3_title_phone, "field 'txt_step_3_title_phone' and method 'onViewClicked'");
    target.txt_step_3_title_phone = Utils.castView(view, R.id.txt_step_3_title_phone, "field 'txt_step_3_title_phone'", TextView.class);
    txtStep3TitlePhoneClickView = view;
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
    ApplyOpenShopProgressActivity target = this.target;
    // Calling unbind a second time fails here, because the target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.imgStep1 = null;
    target.txtAuthEnterpriseStatus = null;
    target.llayoutStep1 = null;
    target.imgStep2 = null;
    target.txtApplyOpenShopStatus = null;
    target.llayoutStep2 = null;
    target.imgStep3 = null;
    target.txtPaySkillMoneryStatus = null;
    target.llayoutStep3 = null;
    target.imgStep4 = null;
    target.txtPayRefundMoneryStatus = null;
    target.llayoutStep4 = null;
    target.srlayoutMain = null;
    target.txt_step_3_title_phone = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    llayoutStep1ClickView.setOnClickListener(null);
    llayoutStep1ClickView = null;
    llayoutStep2ClickView.setOnClickListener(null);
    llayoutStep2ClickView = null;
    llayoutStep3ClickView.setOnClickListener(null);
    llayoutStep3ClickView = null;
    llayoutStep4ClickView.setOnClickListener(null);
    llayoutStep4ClickView = null;
    txtStep3TitlePhoneClickView.setOnClickListener(null);
    txtStep3TitlePhoneClickView = null;
  }
}
