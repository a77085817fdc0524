/*
 * Connects the title and keyword views to the activity's fields and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the root, so the layout must already be
 * set before binding. Each lookup is a required one, so a missing id or a view of another type
 * fails at bind time.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class AgentStockSupplierListActivity_ViewBinding implements Unbinder {
  private AgentStockSupplierListActivity target;

  @UiThread
  public AgentStockSupplierListActivity_ViewBinding(AgentStockSupplierListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentStockSupplierListActivity_ViewBinding(AgentStockSupplierListActivity target,
      View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mEtvKeyword = Utils.findRequiredViewAsType(source, R.id.etv_keyword, "field 'mEtvKeyword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentStockSupplierListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mEtvKeyword = null;
  }
}
