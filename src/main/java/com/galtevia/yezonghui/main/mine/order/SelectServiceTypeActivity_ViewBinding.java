/*
 * Binds SelectServiceTypeActivity's title, goods image, name and version views and its two option
 * rows, and sends taps on either row to the activity's onClick. Every lookup is required, so a
 * layout that is missing any of these ids or holds the wrong view type fails during construction.
 * unbind nulls the fields, detaches both listeners and throws if called a second time.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SelectServiceTypeActivity_ViewBinding implements Unbinder {
  private SelectServiceTypeActivity target;

  /**
   * Kept so unbind can remove the refund-only row's listener.
   */
  private View view7f09033e;

  /**
   * Kept so unbind can remove the return-and-refund row's listener.
   */
  private View view7f09034a;

  @UiThread
  public SelectServiceTypeActivity_ViewBinding(SelectServiceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServiceTypeActivity_ViewBinding(final SelectServiceTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mGoodsIv = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mGoodsIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_only_refunds, "field 'mOnlyRefundsLl' and method 'onClick'");
    // castView checks the view already found against LinearLayout, so the same lookup serves both
    // the field and the listener.
    target.mOnlyRefundsLl = Utils.castView(view, R.id.ll_only_refunds, "field 'mOnlyRefundsLl'", LinearLayout.class);
    view7f09033e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_refunds, "field 'mReturnRefundsLl' and method 'onClick'");
    target.mReturnRefundsLl = Utils.castView(view, R.id.ll_return_refunds, "field 'mReturnRefundsLl'", LinearLayout.class);
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServiceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the state check above catches a repeated call.
    this.target = null;

    target.mTitleTv = null;
    target.mGoodsIv = null;
    target.mNameTv = null;
    target.mVersionTv = null;
    target.mOnlyRefundsLl = null;
    target.mReturnRefundsLl = null;

    // Listeners are removed so the rows stop forwarding clicks to an unbound activity.
    view7f09033e.setOnClickListener(null);
    view7f09033e = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
  }
}
