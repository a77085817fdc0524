/*
 * Binds the fragment's recyclerview field to the view with id recyclerview under the given root.
 * Unbinding nulls that field and the target, so a second unbind throws IllegalStateException.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MyALiPayAccountFragment_ViewBinding implements Unbinder {
  private MyALiPayAccountFragment target;

  public MyALiPayAccountFragment_ViewBinding(MyALiPayAccountFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyALiPayAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
