/*
 * Binds and releases the two views that IntegralExchangeLogFragment declares with @BindView. The
 * constructor looks up each view by id in the inflated layout and assigns it into the fragment's
 * fields, failing if one is missing, and unbind sets those fields back to null.
 */
package com.galtevia.yezonghui.main.integral;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralExchangeLogFragment_ViewBinding implements Unbinder {
  private IntegralExchangeLogFragment target;

  @UiThread
  public IntegralExchangeLogFragment_ViewBinding(IntegralExchangeLogFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mSrlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSrlayoutMain'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralExchangeLogFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSrlayoutMain = null;
  }
}
