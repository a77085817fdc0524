/*
 * Binds the views of PublishRecommendGoodsActivity's layout to the activity's fields and sends
 * clicks on eight views to its single onViewClicked handler. The constructor finds and type-checks
 * each required id under a root view; clickable views are also kept in fields of this object.
 * unbind clears the activity's fields and detaches the listeners, and may run only once. A missing
 * id or wrong type throws during construction.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.CustomViewSwitch;

public class PublishRecommendGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; it also serves as the flag that rejects a second unbind.
   */
  private PublishRecommendGoodsActivity target;

  private View ibtnLeftView;
  private View llayoutBeginTimeView;
  private View llayoutEndTimeView;
  private View txtPublishView;
  private View llayoutSelectGoodsView;
  private View ivCheckView;
  private View txtCheckView;
  /**
   * Unlike the other saved views, the rush-cycle view has no matching activity field; this
   * reference is the only one kept, and unbind needs it to detach the listener.
   */
  private View llayoutRushCycleView;

  /**
   * Searches the whole window through the decor view, which requires the activity's content view
   * to be set first.
   */
  public PublishRecommendGoodsActivity_ViewBinding(PublishRecommendGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in sequence, and the first one that fails throws, so a partly bound activity
   * never reaches a running state.
   */
  public PublishRecommendGoodsActivity_ViewBinding(final PublishRecommendGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The description is used only in the exception message when ibtn_left is missing or is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // Debounced, so a second tap delivered before the UI thread finishes the first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight click sources reach this one method, which must tell them apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // txt_ad_location is bound here as a plain field with no click source.
    target.txtAdLocation = Utils.findRequiredViewAsType(source, R.id.txt_ad_location, "field 'txtAdLocation'", TextView.class);
    target.txtAdBeginTimeRight = Utils.findRequiredViewAsType(source, R.id.txt_ad_begin_time_right, "field 'txtAdBeginTimeRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_begin_time, "field 'llayoutBeginTime' and method 'onViewClicked'");
    target.llayoutBeginTime = Utils.castView(view, R.id.llayout_begin_time, "field 'llayoutBeginTime'", LinearLayout.class);
    llayoutBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAdEndTimeRight = Utils.findRequiredViewAsType(source, R.id.txt_ad_end_time_right, "field 'txtAdEndTimeRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_end_time, "field 'llayoutEndTime' and method 'onViewClicked'");
    target.llayoutEndTime = Utils.castView(view, R.id.llayout_end_time, "field 'llayoutEndTime'", LinearLayout.class);
    llayoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The publish text is both a field and a click source, so it keeps a saved reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.txt_publish, "field 'txtPublish' and method 'onViewClicked'");
    target.txtPublish = Utils.castView(view, R.id.txt_publish, "field 'txtPublish'", TextView.class);
    txtPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_select_goods, "field 'llayoutSelectGoods' and method 'onViewClicked'");
    target.llayoutSelectGoods = Utils.castView(view, R.id.llayout_select_goods, "field 'llayoutSelectGoods'", LinearLayout.class);
    llayoutSelectGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CustomViewSwitch is a project view class; the layout element must match it or castView
    // throws.
    target.cvs_main = Utils.findRequiredViewAsType(source, R.id.cvs_main, "field 'cvs_main'", CustomViewSwitch.class);
    target.llayout_bottom = Utils.findRequiredViewAsType(source, R.id.llayout_bottom, "field 'llayout_bottom'", LinearLayout.class);
    target.img_icon_right = Utils.findRequiredViewAsType(source, R.id.img_icon_right, "field 'img_icon_right'", ImageView.class);
    target.txt_charge_standard = Utils.findRequiredViewAsType(source, R.id.txt_charge_standard, "field 'txt_charge_standard'", TextView.class);
    target.txt_charge_days = Utils.findRequiredViewAsType(source, R.id.txt_charge_days, "field 'txt_charge_days'", TextView.class);
    target.llayout_back_integral = Utils.findRequiredViewAsType(source, R.id.llayout_back_integral, "field 'llayout_back_integral'", LinearLayout.class);
    target.txt_back_integral = Utils.findRequiredViewAsType(source, R.id.txt_back_integral, "field 'txt_back_integral'", TextView.class);
    target.tv_integral_title = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tv_integral_title'", TextView.class);
    target.txt_integral_money = Utils.findRequiredViewAsType(source, R.id.txt_integral_money, "field 'txt_integral_money'", TextView.class);
    // iv_check and txt_check each get their own listener and saved reference, although both call
    // the same handler.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClicked'");
    target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_check, "field 'txt_check' and method 'onViewClicked'");
    target.txt_check = Utils.castView(view, R.id.txt_check, "field 'txt_check'", TextView.class);
    txtCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_integral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txt_integral'", TextView.class);
    target.txt_need_pay_money = Utils.findRequiredViewAsType(source, R.id.txt_need_pay_money, "field 'txt_need_pay_money'", TextView.class);
    target.llayout_result = Utils.findRequiredViewAsType(source, R.id.llayout_result, "field 'llayout_result'", LinearLayout.class);
    target.txt_apply_result = Utils.findRequiredViewAsType(source, R.id.txt_apply_result, "field 'txt_apply_result'", TextView.class);
    target.txt_money_will_go = Utils.findRequiredViewAsType(source, R.id.txt_money_will_go, "field 'txt_money_will_go'", TextView.class);
    target.llayout_bottom_for_publish = Utils.findRequiredViewAsType(source, R.id.llayout_bottom_for_publish, "field 'llayout_bottom_for_publish'", LinearLayout.class);
    target.llayout_integral = Utils.findRequiredViewAsType(source, R.id.llayout_integral, "field 'llayout_integral'", LinearLayout.class);
    // Bound for its click only: the description names just the method, and the view is never cast
    // or stored in the activity.
    view = Utils.findRequiredView(source, R.id.llayout_rush_cycle, "method 'onViewClicked'");
    llayoutRushCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishRecommendGoodsActivity target = this.target;
    // Calling unbind twice throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even before the field nulling below
    // finishes.
    this.target = null;

    // Once unbind returns, activity code must not read these fields, since they are null.
    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtAdLocation = null;
    target.txtAdBeginTimeRight = null;
    target.llayoutBeginTime = null;
    target.txtAdEndTimeRight = null;
    target.llayoutEndTime = null;
    target.txtPublish = null;
    target.llayoutSelectGoods = null;
    target.cvs_main = null;
    target.llayout_bottom = null;
    target.img_icon_right = null;
    target.txt_charge_standard = null;
    target.txt_charge_days = null;
    target.llayout_back_integral = null;
    target.txt_back_integral = null;
    target.tv_integral_title = null;
    target.txt_integral_money = null;
    target.iv_check = null;
    target.txt_check = null;
    target.txt_integral = null;
    target.txt_need_pay_money = null;
    target.llayout_result = null;
    target.txt_apply_result = null;
    target.txt_money_will_go = null;
    target.llayout_bottom_for_publish = null;
    target.llayout_integral = null;

    // Detaching the listeners keeps a late click from calling onViewClicked on an activity whose
    // fields are already null.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    llayoutBeginTimeView.setOnClickListener(null);
    llayoutBeginTimeView = null;
    llayoutEndTimeView.setOnClickListener(null);
    llayoutEndTimeView = null;
    txtPublishView.setOnClickListener(null);
    txtPublishView = null;
    llayoutSelectGoodsView.setOnClickListener(null);
    llayoutSelectGoodsView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    txtCheckView.setOnClickListener(null);
    txtCheckView = null;
    // The rush-cycle listener is removed through the saved reference alone, since the activity
    // holds no field for this view.
    llayoutRushCycleView.setOnClickListener(null);
    llayoutRushCycleView = null;
  }
}
