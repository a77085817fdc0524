/*
 * Binds PromoteCouponActivity's views from its layout into its package-visible fields, and sends
 * clicks on the start date, end date, promote button and back button to onViewClicked. The
 * constructor finds each view by id and throws if a required one is absent. unbind reverses this
 * in one step: it nulls the activity fields and removes every click listener it set.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.shop.coupon.customview.DateSelectView;

public class PromoteCouponActivity_ViewBinding implements Unbinder {
  private PromoteCouponActivity target;

  private View homeStartTimeView;
  private View homeEndTimeView;
  private View promoteCouponView;
  private View leftButtonView;

  @UiThread
  public PromoteCouponActivity_ViewBinding(PromoteCouponActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteCouponActivity_ViewBinding(final PromoteCouponActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The date view is both stored in a field and given a click handler, so its view is also kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.date_select_start_time_home, "field 'mHomeStartDSV' and method 'onViewClicked'");
    target.mHomeStartDSV = Utils.castView(view, R.id.date_select_start_time_home, "field 'mHomeStartDSV'", DateSelectView.class);
    homeStartTimeView = view;
    // ButterKnife's debouncing listener ignores a rapid second click, so a double tap does not
    // open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_select_end_time_home, "field 'mHomeEndDSV' and method 'onViewClicked'");
    target.mHomeEndDSV = Utils.castView(view, R.id.date_select_end_time_home, "field 'mHomeEndDSV'", DateSelectView.class);
    homeEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mAuditRulesTv = Utils.findRequiredViewAsType(source, R.id.tv_audit_rules, "field 'mAuditRulesTv'", TextView.class);
    target.mPayIntroduceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_introduce, "field 'mPayIntroduceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_promote_coupon, "field 'mPromoteCouponTv' and method 'onViewClicked'");
    target.mPromoteCouponTv = Utils.castView(view, R.id.tv_promote_coupon, "field 'mPromoteCouponTv'", TextView.class);
    promoteCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCouponDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_describe, "field 'mCouponDescribeTv'", TextView.class);
    target.mInventoryTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_inventory, "field 'mInventoryTv'", TextView.class);
    target.mCouponDateTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'mCouponDateTv'", TextView.class);
    // The back button has only a click handler and no field, so nothing is assigned on the
    // activity for it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteCouponActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.mHomeStartDSV = null;
    target.mHomeEndDSV = null;
    target.mAuditRulesTv = null;
    target.mPayIntroduceTv = null;
    target.mPromoteCouponTv = null;
    target.mCouponDescribeTv = null;
    target.mInventoryTv = null;
    target.mCouponDateTv = null;

    // Detaching listeners drops the anonymous classes' reference to the activity held by the
    // views.
    homeStartTimeView.setOnClickListener(null);
    homeStartTimeView = null;
    homeEndTimeView.setOnClickListener(null);
    homeEndTimeView = null;
    promoteCouponView.setOnClickListener(null);
    promoteCouponView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
