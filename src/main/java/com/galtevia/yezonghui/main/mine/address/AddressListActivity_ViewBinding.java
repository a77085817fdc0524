/*
 * Connects AddressListActivity's annotated view fields and its onViewClicked handler to the views
 * in the activity's layout, and undoes this on unbind. The constructor finds each required view by
 * id, casts it to the field's type and puts a debounced click listener on the back button and the
 * add-address row, both of which call onViewClicked. unbind clears the fields and listeners and
 * can run only once.
 */
package com.galtevia.yezonghui.main.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View ibtnLeftView;
  private View llayoutAddNewAddressView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // The view is kept so unbind can remove its click listener later.
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_add_new_address, "field 'llayoutAddNewAddress' and method 'onViewClicked'");
    target.llayoutAddNewAddress = Utils.castView(view, R.id.llayout_add_new_address, "field 'llayoutAddNewAddress'", LinearLayout.class);
    llayoutAddNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.llayoutAddNewAddress = null;
    target.recyclerView = null;

    // The listeners are removed so the views stop calling the activity after unbind.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    llayoutAddNewAddressView.setOnClickListener(null);
    llayoutAddNewAddressView = null;
  }
}
