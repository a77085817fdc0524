/*
 * Connects AddCouponActivity to its layout in the ButterKnife style. The constructor looks up each
 * view by id, casts it and stores it in the activity's fields, and the four tappable views get
 * debounced click listeners that all call onViewClicked. References to those four views are kept
 * so unbind can detach their listeners. Lookups need the layout already inflated, and after unbind
 * the activity's view fields are null.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.shop.coupon.customview.DateSelectView;

/**
 * 添加优惠券界面
 */

public class AddCouponActivity_ViewBinding implements Unbinder {
  private AddCouponActivity target;

  private View ibtnLeftClickView;
  private View mIndateStartDSVClickView;
  private View mIndateEndDSVClickView;
  private View mAddCouponTvClickView;

  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    // Binds against the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title and the four EditTexts take no clicks, so each is looked up and cast in one step
    // with no listener kept.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mDisscountEt = Utils.findRequiredViewAsType(source, R.id.et_coupon_disscount_money, "field 'mDisscountEt'", EditText.class);
    target.mConditionEt = Utils.findRequiredViewAsType(source, R.id.et_coupon_condition, "field 'mConditionEt'", EditText.class);
    target.mInventoryEt = Utils.findRequiredViewAsType(source, R.id.etv_coupon_inventory, "field 'mInventoryEt'", EditText.class);
    target.mUpperEt = Utils.findRequiredViewAsType(source, R.id.coupon_upper_limit_et, "field 'mUpperEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.date_select_start_time, "field 'mIndateStartDSV' and method 'onViewClicked'");
    target.mIndateStartDSV = Utils.castView(view, R.id.date_select_start_time, "field 'mIndateStartDSV'", DateSelectView.class);
    mIndateStartDSVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_select_end_time, "field 'mIndateEndDSV' and method 'onViewClicked'");
    target.mIndateEndDSV = Utils.castView(view, R.id.date_select_end_time, "field 'mIndateEndDSV'", DateSelectView.class);
    mIndateEndDSVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_coupon, "field 'mAddCouponTv' and method 'onViewClicked'");
    target.mAddCouponTv = Utils.castView(view, R.id.tv_add_coupon, "field 'mAddCouponTv'", TextView.class);
    mAddCouponTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddCouponActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.mDisscountEt = null;
    target.mConditionEt = null;
    target.mInventoryEt = null;
    target.mUpperEt = null;
    target.mIndateStartDSV = null;
    target.mIndateEndDSV = null;
    target.mAddCouponTv = null;

    // Removing the listeners means the views no longer hold callbacks into the activity once
    // unbound.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    mIndateStartDSVClickView.setOnClickListener(null);
    mIndateStartDSVClickView = null;
    mIndateEndDSVClickView.setOnClickListener(null);
    mIndateEndDSVClickView = null;
    mAddCouponTvClickView.setOnClickListener(null);
    mAddCouponTvClickView = null;
  }
}
