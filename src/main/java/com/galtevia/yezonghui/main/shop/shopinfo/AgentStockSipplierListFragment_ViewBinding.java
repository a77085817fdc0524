/*
 * Attaches the fragment's recycler view field by looking up R.id.recyclerview inside the given
 * root view, and clears that field again on unbind.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class AgentStockSipplierListFragment_ViewBinding implements Unbinder {
  private AgentStockSipplierListFragment target;

  @UiThread
  public AgentStockSipplierListFragment_ViewBinding(AgentStockSipplierListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentStockSipplierListFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
