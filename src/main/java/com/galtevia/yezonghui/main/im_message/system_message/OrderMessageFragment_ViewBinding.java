/*
 * Looks up the fragment's list, refresh layout and empty view in its inflated layout, stores them
 * in its package-private fields, and clears those fields again on unbind.
 */
package com.galtevia.yezonghui.main.im_message.system_message;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class OrderMessageFragment_ViewBinding implements Unbinder {
  private OrderMessageFragment target;

  public OrderMessageFragment_ViewBinding(OrderMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyViewRl = Utils.findRequiredViewAsType(source, R.id.rl_empty_view_no_data, "field 'mEmptyViewRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderMessageFragment target = this.target;
    // Binding is single-use: a second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeMenuRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyViewRl = null;
  }
}
