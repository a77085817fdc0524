/*
 * Binds the supplier list activity's title and keyword field to its fields and clears them in
 * unbind, which may run only once.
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

public class StockSupplierListActivity_ViewBinding implements Unbinder {
  private StockSupplierListActivity target;

  @UiThread
  public StockSupplierListActivity_ViewBinding(StockSupplierListActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockSupplierListActivity_ViewBinding(StockSupplierListActivity target, View source) {
    this.target = target;

    // Throws if either id is absent or the view has the wrong type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mEtvKeyword = Utils.findRequiredViewAsType(source, R.id.etv_keyword, "field 'mEtvKeyword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockSupplierListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mEtvKeyword = null;
  }
}
