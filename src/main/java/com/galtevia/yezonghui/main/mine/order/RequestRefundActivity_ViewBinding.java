/*
 * Wires the refund request screen's views into fields of a RequestRefundActivity and later
 * releases them. A constructor looks up each view by id in a source view and stores it on the
 * target. For six clickable views it also keeps its own reference and attaches a listener that
 * forwards every click to the target's single onClick method. unbind may succeed only once after
 * binding: it clears the target's view fields and detaches those six listeners.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.MoneyEditText;
import com.galtevia.yezonghui.view.UpperLimitEditText;

public class RequestRefundActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private RequestRefundActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the same holds for the
   * other five View fields below.
   */
  private View view2131298041;

  private View view2131298043;

  private View view2131297964;

  private View view2131297055;

  private View view2131297056;

  private View view2131297798;

  /**
   * Binds against the window's decor view, so lookups search the activity's whole view hierarchy;
   * the layout must already be attached, or the required lookups throw.
   */
  public RequestRefundActivity_ViewBinding(RequestRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent from source, using the quoted text to name
   * the field in the error; castView likewise fails if the view is not of the expected class.
   * target is final because the anonymous listeners capture it.
   */
  public RequestRefundActivity_ViewBinding(final RequestRefundActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    // The status text is both a field and a click target: it is found once, cast to the field
    // type, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mStatusTv' and method 'onClick'");
    target.mStatusTv = Utils.castView(view, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    view2131298041 = view;
    // The debouncing listener ignores repeated taps in quick succession, then hands the clicked
    // view to the activity so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGoodsIv = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mGoodsIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mCalculateRl = Utils.findRequiredViewAsType(source, R.id.rl_calculate, "field 'mCalculateRl'", RelativeLayout.class);
    // The minus and plus controls beside the number field route to the same onClick as every other
    // clickable view here.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'mSubTv' and method 'onClick'");
    target.mSubTv = Utils.castView(view, R.id.tv_sub, "field 'mSubTv'", TextView.class);
    view2131298043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNumEt = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_plus, "field 'mPlusTv' and method 'onClick'");
    target.mPlusTv = Utils.castView(view, R.id.tv_plus, "field 'mPlusTv'", TextView.class);
    view2131297964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGoodsSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_size, "field 'mGoodsSizeTv'", TextView.class);
    target.mGoodsInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_goods_price_info, "field 'mGoodsInfoLl'", LinearLayout.class);
    target.mOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mOriginalPriceTv'", TextView.class);
    target.mRealPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'mRealPriceTv'", TextView.class);
    target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mGoodsNumTv'", TextView.class);
    // The two choice rows are clickable as whole LinearLayouts; their text views are bound
    // separately as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_choice_refund_methods, "field 'mChoiceRefundMethodLl' and method 'onClick'");
    target.mChoiceRefundMethodLl = Utils.castView(view, R.id.ll_choice_refund_methods, "field 'mChoiceRefundMethodLl'", LinearLayout.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRefundMethodsTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_methods, "field 'mRefundMethodsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choice_refund_reason, "field 'mChoiceRefundReasonLl' and method 'onClick'");
    target.mChoiceRefundReasonLl = Utils.castView(view, R.id.ll_choice_refund_reason, "field 'mChoiceRefundReasonLl'", LinearLayout.class);
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRefundResonTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mRefundResonTv'", TextView.class);
    target.mArrowDownIv = Utils.findRequiredViewAsType(source, R.id.iv_select_arrow_down, "field 'mArrowDownIv'", ImageView.class);
    // Custom edit-text classes are bound by their concrete type, so the layout must declare these
    // exact classes or the cast fails.
    target.mRefundAmountEt = Utils.findRequiredViewAsType(source, R.id.moneyet_refund_amount, "field 'mRefundAmountEt'", MoneyEditText.class);
    target.mRefundDesTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_des, "field 'mRefundDesTv'", TextView.class);
    target.mRefundAmountNumRl = Utils.findRequiredViewAsType(source, R.id.rl_refund_amount_num, "field 'mRefundAmountNumRl'", RelativeLayout.class);
    target.mRefundAmountNumEt = Utils.findRequiredViewAsType(source, R.id.upperlimitet_refund_amount, "field 'mRefundAmountNumEt'", UpperLimitEditText.class);
    target.mRefundAmountUpperTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_upper_des, "field 'mRefundAmountUpperTv'", TextView.class);
    target.mRefundInstructionsEt = Utils.findRequiredViewAsType(source, R.id.et_refund_instructions, "field 'mRefundInstructionsEt'", EditText.class);
    target.mRefundAmountDes = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount_des, "field 'mRefundAmountDes'", TextView.class);
    target.mCertificateRv = Utils.findRequiredViewAsType(source, R.id.rv_certificate, "field 'mCertificateRv'", RecyclerView.class);
    // Last of the six listener-bearing views stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit_application, "field 'mCommitTv' and method 'onClick'");
    target.mCommitTv = Utils.castView(view, R.id.tv_commit_application, "field 'mCommitTv'", TextView.class);
    view2131297798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RequestRefundActivity target = this.target;
    // Fails fast on a repeated call instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw above.
    this.target = null;

    // Drops the activity's references to every bound view.
    target.mTitleTv = null;
    target.mStatusTv = null;
    target.mGoodsIv = null;
    target.mGoodsNameTv = null;
    target.mCalculateRl = null;
    target.mSubTv = null;
    target.mNumEt = null;
    target.mPlusTv = null;
    target.mGoodsSizeTv = null;
    target.mGoodsInfoLl = null;
    target.mOriginalPriceTv = null;
    target.mRealPriceTv = null;
    target.mGoodsNumTv = null;
    target.mChoiceRefundMethodLl = null;
    target.mRefundMethodsTv = null;
    target.mChoiceRefundReasonLl = null;
    target.mRefundResonTv = null;
    target.mArrowDownIv = null;
    target.mRefundAmountEt = null;
    target.mRefundDesTv = null;
    target.mRefundAmountNumRl = null;
    target.mRefundAmountNumEt = null;
    target.mRefundAmountUpperTv = null;
    target.mRefundInstructionsEt = null;
    target.mRefundAmountDes = null;
    target.mCertificateRv = null;
    target.mCommitTv = null;

    // Each listener captures the activity, so detaching it stops the view from keeping the
    // activity reachable; the view reference is then nulled.
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131298043.setOnClickListener(null);
    view2131298043 = null;
    view2131297964.setOnClickListener(null);
    view2131297964 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297798.setOnClickListener(null);
    view2131297798 = null;
  }
}
