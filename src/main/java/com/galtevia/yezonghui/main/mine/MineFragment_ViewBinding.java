/*
 * Connects MineFragment's fields and click handling to the views of its inflated layout. The
 * constructor looks each id up in the source view, casts it to the field's type and assigns it to
 * the fragment. For the fourteen clickable views it also keeps the View in a private field and
 * attaches a debouncing listener that forwards to the fragment's single onViewClicked method.
 * unbind reverses this: it clears the fragment's view fields, detaches every listener and drops
 * the kept views, and it may be called only once.
 */
package com.galtevia.yezonghui.main.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MineFragment target;

  /**
   * These fourteen fields hold the clickable views only so unbind can remove their listeners; two
   * of them, for the integral and user agreement rows, back no fragment field at all.
   */
  private View imgRightView;

  private View rlayoutMyorderView;

  private View rlayoutWalletView;

  private View llBrandBusinessEarningsView;

  private View rlayoutMyCouponView;

  private View rlayoutMyMarkView;

  private View rlayoutMyAddressView;

  private View rlayoutAccountCenterView;

  private View rlayoutEnterpriseAuthView;

  private View rlayoutApplyForAShopView;

  private View rlayoutAboutUsView;

  private View rlayoutFeedbackView;

  private View rlayoutMyIntegralView;

  private View rlayoutUserAgreementView;

  /**
   * source must contain every id looked up here. A required lookup fails with the quoted
   * description naming the field or method whose view is missing, and the binding then stops part
   * way.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ibtnLeft = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // One local is reused for each clickable view. It is found untyped first so it can serve both
    // the field cast and the listener, then kept in its private field.
    View view;
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageButton.class);
    imgRightView = view;
    // The listener captures the constructor's target parameter, not this.target, so clearing the
    // field in unbind does not stop it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same onViewClicked with itself as argument, so the
        // fragment can tell them apart only through that view.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are bound in one step, found and cast to the declared type.
    target.vs_top = Utils.findRequiredViewAsType(source, R.id.vs_top, "field 'vs_top'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.rlayout_myorder, "field 'relMyorder' and method 'onViewClicked'");
    target.relMyorder = Utils.castView(view, R.id.rlayout_myorder, "field 'relMyorder'", RelativeLayout.class);
    rlayoutMyorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These five order-status views are bound for display only; none gets a listener here.
    target.btnPendingpay = Utils.findRequiredViewAsType(source, R.id.tv_pendingpay, "field 'btnPendingpay'", TextView.class);
    target.btnDeliver = Utils.findRequiredViewAsType(source, R.id.tv_deliver, "field 'btnDeliver'", TextView.class);
    target.btnRecevied = Utils.findRequiredViewAsType(source, R.id.tv_recevied, "field 'btnRecevied'", TextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'btnComment'", TextView.class);
    target.btnDealOver = Utils.findRequiredViewAsType(source, R.id.tv_deal_over, "field 'btnDealOver'", TextView.class);
    // Each clickable row follows the same four steps: find, cast into the fragment field, keep in
    // the private field, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.rlayout_wallet, "field 'rlayoutWallet' and method 'onViewClicked'");
    target.rlayoutWallet = Utils.castView(view, R.id.rlayout_wallet, "field 'rlayoutWallet'", RelativeLayout.class);
    rlayoutWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand_business_earnings, "field 'mBrandBusinessEarningsLl' and method 'onViewClicked'");
    target.mBrandBusinessEarningsLl = Utils.castView(view, R.id.ll_brand_business_earnings, "field 'mBrandBusinessEarningsLl'", LinearLayout.class);
    llBrandBusinessEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_my_coupon, "field 'rlayoutMyCoupon' and method 'onViewClicked'");
    target.rlayoutMyCoupon = Utils.castView(view, R.id.rlayout_my_coupon, "field 'rlayoutMyCoupon'", RelativeLayout.class);
    rlayoutMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_my_mark, "field 'rlayoutMyMark' and method 'onViewClicked'");
    target.rlayoutMyMark = Utils.castView(view, R.id.rlayout_my_mark, "field 'rlayoutMyMark'", RelativeLayout.class);
    rlayoutMyMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_my_address, "field 'rlayoutMyAddress' and method 'onViewClicked'");
    target.rlayoutMyAddress = Utils.castView(view, R.id.rlayout_my_address, "field 'rlayoutMyAddress'", RelativeLayout.class);
    rlayoutMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_account_center, "field 'rlayoutAccountCenter' and method 'onViewClicked'");
    target.rlayoutAccountCenter = Utils.castView(view, R.id.rlayout_account_center, "field 'rlayoutAccountCenter'", RelativeLayout.class);
    rlayoutAccountCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtEnterpriseAuthStatus = Utils.findRequiredViewAsType(source, R.id.txt_enterprise_auth_status, "field 'txtEnterpriseAuthStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_enterprise_auth, "field 'rlayoutEnterpriseAuth' and method 'onViewClicked'");
    target.rlayoutEnterpriseAuth = Utils.castView(view, R.id.rlayout_enterprise_auth, "field 'rlayoutEnterpriseAuth'", RelativeLayout.class);
    rlayoutEnterpriseAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtApplyForAShopStatus = Utils.findRequiredViewAsType(source, R.id.txt_apply_for_a_shop_status, "field 'txtApplyForAShopStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_apply_for_a_shop, "field 'rlayoutApplyForAShop' and method 'onViewClicked'");
    target.rlayoutApplyForAShop = Utils.castView(view, R.id.rlayout_apply_for_a_shop, "field 'rlayoutApplyForAShop'", RelativeLayout.class);
    rlayoutApplyForAShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_about_us, "field 'rlayoutAboutUs' and method 'onViewClicked'");
    target.rlayoutAboutUs = Utils.castView(view, R.id.rlayout_about_us, "field 'rlayoutAboutUs'", RelativeLayout.class);
    rlayoutAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_feedback, "field 'rlayoutFeedback' and method 'onViewClicked'");
    target.rlayoutFeedback = Utils.castView(view, R.id.rlayout_feedback, "field 'rlayoutFeedback'", RelativeLayout.class);
    rlayoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // srlayout_main is bound as a SmartRefreshLayout, so the layout's view at that id must be of
    // that class for the cast to succeed.
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.llayout_top = Utils.findRequiredViewAsType(source, R.id.llayout_top, "field 'llayout_top'", LinearLayout.class);
    // Bound for the click only: the description names just the method, and the view is stored here
    // but never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.rlayout_my_integral, "method 'onViewClicked'");
    rlayoutMyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same as the integral row: listener only, kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.rlayout_user_agreement, "method 'onViewClicked'");
    rlayoutUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called once, after which the fragment's view fields are null and no bound view calls
   * onViewClicked any more.
   */
  @Override
  public void unbind() {
    // Reading into a local lets the method clear this.target first, so a second call finds null
    // and throws instead of repeating the teardown.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the twenty-four fields assigned in the constructor are cleared, so the fragment
    // keeps none of the views bound here.
    target.ibtnLeft = null;
    target.txtTitle = null;
    target.imgRight = null;
    target.vs_top = null;
    target.relMyorder = null;
    target.btnPendingpay = null;
    target.btnDeliver = null;
    target.btnRecevied = null;
    target.btnComment = null;
    target.btnDealOver = null;
    target.rlayoutWallet = null;
    target.mBrandBusinessEarningsLl = null;
    target.rlayoutMyCoupon = null;
    target.rlayoutMyMark = null;
    target.rlayoutMyAddress = null;
    target.rlayoutAccountCenter = null;
    target.txtEnterpriseAuthStatus = null;
    target.rlayoutEnterpriseAuth = null;
    target.txtApplyForAShopStatus = null;
    target.rlayoutApplyForAShop = null;
    target.rlayoutAboutUs = null;
    target.rlayoutFeedback = null;
    target.srlayout_main = null;
    target.llayout_top = null;

    // Removing each listener breaks the link from the view to the fragment through the captured
    // target, so a view that outlives the binding cannot reach the fragment by a click.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    rlayoutMyorderView.setOnClickListener(null);
    rlayoutMyorderView = null;
    rlayoutWalletView.setOnClickListener(null);
    rlayoutWalletView = null;
    llBrandBusinessEarningsView.setOnClickListener(null);
    llBrandBusinessEarningsView = null;
    rlayoutMyCouponView.setOnClickListener(null);
    rlayoutMyCouponView = null;
    rlayoutMyMarkView.setOnClickListener(null);
    rlayoutMyMarkView = null;
    rlayoutMyAddressView.setOnClickListener(null);
    rlayoutMyAddressView = null;
    rlayoutAccountCenterView.setOnClickListener(null);
    rlayoutAccountCenterView = null;
    rlayoutEnterpriseAuthView.setOnClickListener(null);
    rlayoutEnterpriseAuthView = null;
    rlayoutApplyForAShopView.setOnClickListener(null);
    rlayoutApplyForAShopView = null;
    rlayoutAboutUsView.setOnClickListener(null);
    rlayoutAboutUsView = null;
    rlayoutFeedbackView.setOnClickListener(null);
    rlayoutFeedbackView = null;
    // The two rows with no fragment field are released the same way as the others.
    rlayoutMyIntegralView.setOnClickListener(null);
    rlayoutMyIntegralView = null;
    rlayoutUserAgreementView.setOnClickListener(null);
    rlayoutUserAgreementView = null;
  }
}
