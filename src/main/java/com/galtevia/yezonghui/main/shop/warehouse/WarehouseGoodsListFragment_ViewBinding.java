/*
 * Looks up the fragment's list, refresh layout and add-goods text views in a given root view and
 * stores them in its fields, routing add-goods clicks to onViewClicked through a debounced
 * listener. unbind reverses this: it clears the fields and the listener, and may be called only
 * once.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarehouseGoodsListFragment_ViewBinding implements Unbinder {
  private WarehouseGoodsListFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view after the fragment's field is
   * cleared.
   */
  private View addGoodsView;

  public WarehouseGoodsListFragment_ViewBinding(final WarehouseGoodsListFragment target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.txt_add_goods, "field 'txtAddGoods' and method 'onViewClicked'");
    target.txtAddGoods = Utils.castView(view, R.id.txt_add_goods, "field 'txtAddGoods'", TextView.class);
    addGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WarehouseGoodsListFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.srlayoutMain = null;
    target.txtAddGoods = null;

    addGoodsView.setOnClickListener(null);
    addGoodsView = null;
  }
}
