/*
 * Binds the fragment's RecyclerView field from the given root view. Unbind nulls that field and
 * throws IllegalStateException if called a second time.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MyBankCardFragment_ViewBinding implements Unbinder {
  private MyBankCardFragment target;

  public MyBankCardFragment_ViewBinding(MyBankCardFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBankCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
