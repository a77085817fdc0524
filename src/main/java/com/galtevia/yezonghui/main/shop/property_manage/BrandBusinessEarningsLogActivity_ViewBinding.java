/*
 * Connects BrandBusinessEarningsLogActivity's annotated fields to views found in a source view and
 * sends clicks on the back button to onViewClicked. The one-argument constructor uses the window's
 * decor view as the source. unbind clears the fields and the click listener and may be called only
 * once.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandBusinessEarningsLogActivity_ViewBinding implements Unbinder {
  private BrandBusinessEarningsLogActivity target;

  private View ibtnLeftView;

  @UiThread
  public BrandBusinessEarningsLogActivity_ViewBinding(BrandBusinessEarningsLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandBusinessEarningsLogActivity_ViewBinding(final BrandBusinessEarningsLogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent, so a layout without ibtn_left fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // Kept so that unbind can remove the listener after the target's field has been nulled.
    ibtnLeftView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrandBusinessEarningsLogActivity target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
