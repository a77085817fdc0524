/*
 * Binds SpecialGoodsListFragment's list and refresh layout fields to views found under a given
 * root view, and clears them again on unbind.
 */
package com.galtevia.yezonghui.main.home.specialgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialGoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here means the bindings were already cleared, which is what the
   * check in unbind relies on.
   */
  private SpecialGoodsListFragment target;

  public SpecialGoodsListFragment_ViewBinding(SpecialGoodsListFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or it is not a RecyclerView; the quoted text
    // names the field in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
