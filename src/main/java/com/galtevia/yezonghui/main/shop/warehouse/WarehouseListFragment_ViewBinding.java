/*
 * Fills the refresh layout and list fields of a WarehouseListFragment from a root view, failing if
 * either id is missing or of the wrong type, and nulls them again in unbind.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarehouseListFragment_ViewBinding implements Unbinder {
  private WarehouseListFragment target;

  public WarehouseListFragment_ViewBinding(WarehouseListFragment target, View source) {
    this.target = target;

    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WarehouseListFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlayout_main = null;
    target.recyclerview = null;
  }
}
