/*
 * Looks up the back button, search field and right-hand text inside the activity's view tree,
 * stores them in the activity's fields, and routes clicks on the button and the text to
 * onViewClicked. The two clickable views are also kept here, so unbind can remove their listeners
 * as well as null the fields.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class AgentStockSupplierSearchListActivity_ViewBinding implements Unbinder {
  private AgentStockSupplierSearchListActivity target;

  private View ibtnLeftView;

  private View txtRightView;

  @UiThread
  public AgentStockSupplierSearchListActivity_ViewBinding(
      AgentStockSupplierSearchListActivity target) {
    // Binding from the window's decor view means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentStockSupplierSearchListActivity_ViewBinding(
      final AgentStockSupplierSearchListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'mIbtnLeft' and method 'onViewClicked'");
    target.mIbtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'mIbtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'mEtxtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mTxtRight' and method 'onViewClicked'");
    target.mTxtRight = Utils.castView(view, R.id.txt_right, "field 'mTxtRight'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentStockSupplierSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbtnLeft = null;
    target.mEtxtSearch = null;
    target.mTxtRight = null;

    // Detaching the listeners drops their references to the activity, which the click callbacks
    // hold through the final target parameter.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
  }
}
