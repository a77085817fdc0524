/*
 * Binds the activity's title, right-text and back-button views to its fields and routes
 * back-button clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ShopGoodsClassifySelectActivity_ViewBinding implements Unbinder {
  private ShopGoodsClassifySelectActivity target;

  private View ibtnLeftView;

  @UiThread
  public ShopGoodsClassifySelectActivity_ViewBinding(ShopGoodsClassifySelectActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodsClassifySelectActivity_ViewBinding(final ShopGoodsClassifySelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'mBackIbtn' and method 'onViewClicked'");
    target.mBackIbtn = Utils.castView(view, R.id.ibtn_left, "field 'mBackIbtn'", ImageButton.class);
    // Kept so unbind can detach the click listener.
    ibtnLeftView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'mRightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsClassifySelectActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIbtn = null;
    target.mTitleTv = null;
    target.mRightTv = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
