/*
 * Connects RefundTraceSellerActivity to its layout through ButterKnife. The constructor fills the
 * activity's title text and refund-trace list fields, and sends clicks on the back button and the
 * order-detail view to the activity's onViewClicked. unbind reverses all of it, and the two
 * clickable views are kept in fields only so their listeners can be removed there.
 */
package com.galtevia.yezonghui.main.shop.refund_sale_after_seller;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class RefundTraceSellerActivity_ViewBinding implements Unbinder {
  private RefundTraceSellerActivity target;

  private View viewIbtnLeft;

  private View viewTvOrderDetail;

  @UiThread
  public RefundTraceSellerActivity_ViewBinding(RefundTraceSellerActivity target) {
    // The window's decor view is the root searched for every id, so each view must be somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundTraceSellerActivity_ViewBinding(final RefundTraceSellerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type; the quoted text
    // only names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mRefundTraceRv = Utils.findRequiredViewAsType(source, R.id.rv_refund_trace, "field 'mRefundTraceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onViewClicked'");
    viewTvOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundTraceSellerActivity target = this.target;
    // target is cleared first, so a second unbind call throws here instead of acting on views that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRefundTraceRv = null;

    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewTvOrderDetail.setOnClickListener(null);
    viewTvOrderDetail = null;
  }
}
