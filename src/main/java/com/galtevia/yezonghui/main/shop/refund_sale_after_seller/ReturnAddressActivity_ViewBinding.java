/*
 * Connects ReturnAddressActivity to its layout through ButterKnife. The constructor fills the
 * activity's six view fields from the given root, and sends clicks on the back button, the agree
 * button and the address block to the activity's onViewClicked. The three clickable views are also
 * held here so unbind can remove their listeners after it clears the activity's fields.
 */
package com.galtevia.yezonghui.main.shop.refund_sale_after_seller;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.DisableEmojiEditText;

public class ReturnAddressActivity_ViewBinding implements Unbinder {
  private ReturnAddressActivity target;

  private View viewIbtnLeft;

  private View viewTvAgreeRefund;

  private View viewLlReturnInfo;

  @UiThread
  public ReturnAddressActivity_ViewBinding(ReturnAddressActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnAddressActivity_ViewBinding(final ReturnAddressActivity target, View source) {
    this.target = target;

    View view;
    // The back button needs both a field and a click handler, so it is looked up once as a plain
    // View and then cast; the quoted text names both in any failure message.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    viewIbtnLeft = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mReturnNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_return_name_phone, "field 'mReturnNamePhoneTv'", TextView.class);
    target.mReturnAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'mReturnAddressTv'", TextView.class);
    target.mContentDeet = Utils.findRequiredViewAsType(source, R.id.deet_content, "field 'mContentDeet'", DisableEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agree_refund, "field 'mAgreeRefundTv' and method 'onViewClicked'");
    target.mAgreeRefundTv = Utils.castView(view, R.id.tv_agree_refund, "field 'mAgreeRefundTv'", TextView.class);
    viewTvAgreeRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address block only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_return_info, "method 'onViewClicked'");
    viewLlReturnInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnAddressActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws instead of acting on views
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.mTitleTv = null;
    target.mReturnNamePhoneTv = null;
    target.mReturnAddressTv = null;
    target.mContentDeet = null;
    target.mAgreeRefundTv = null;

    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewTvAgreeRefund.setOnClickListener(null);
    viewTvAgreeRefund = null;
    viewLlReturnInfo.setOnClickListener(null);
    viewLlReturnInfo = null;
  }
}
