/*
 * Binds the fragment's list and refresh-layout fields to views found by id under a given root
 * view, and clears them again on unbind. Each lookup throws if the id is missing or the view has a
 * different type, so the layout must contain both ids.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FlashSaleGoodsListFragment_ViewBinding implements Unbinder {
  private FlashSaleGoodsListFragment target;

  public FlashSaleGoodsListFragment_ViewBinding(FlashSaleGoodsListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FlashSaleGoodsListFragment target = this.target;
    // The target reference acts as the guard, so a second unbind throws because the first call
    // already set it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
