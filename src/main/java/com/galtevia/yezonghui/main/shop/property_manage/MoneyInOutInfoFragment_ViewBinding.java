/*
 * Connects MoneyInOutInfoFragment to its layout by finding the refresh layout and the RecyclerView
 * by id and storing them in the fragment's fields. unbind clears both fields and throws if the
 * binding was already cleared, so it can run only once per binding.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyInOutInfoFragment_ViewBinding implements Unbinder {
  private MoneyInOutInfoFragment target;

  public MoneyInOutInfoFragment_ViewBinding(MoneyInOutInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoneyInOutInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlayout_main = null;
    target.recyclerview = null;
  }
}
