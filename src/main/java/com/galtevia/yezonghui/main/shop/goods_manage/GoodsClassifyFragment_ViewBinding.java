/*
 * Binds GoodsClassifyFragment's views from the given root view and routes clicks on both tab
 * layouts to its onViewClicked. The constructor looks up each view and keeps the two clickable
 * ones so unbind can detach their listeners. unbind clears every bound field and may run only
 * once.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsClassifyFragment_ViewBinding implements Unbinder {
  private GoodsClassifyFragment target;

  private View view2131297210;

  private View view2131297212;

  public GoodsClassifyFragment_ViewBinding(final GoodsClassifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayout_tab1' and method 'onViewClicked'");
    target.llayout_tab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayout_tab1'", LinearLayout.class);
    view2131297210 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_tab2, "field 'llayout_tab2' and method 'onViewClicked'");
    target.llayout_tab2 = Utils.castView(view, R.id.llayout_tab2, "field 'llayout_tab2'", LinearLayout.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsClassifyFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llayout_tab1 = null;
    target.llayout_tab2 = null;
    target.srlayoutMain = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
  }
}
