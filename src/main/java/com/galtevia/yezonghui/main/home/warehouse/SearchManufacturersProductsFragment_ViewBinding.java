/*
 * Connects SearchManufacturersProductsFragment's annotated fields to views found under the given
 * root view. Taps on the four tab layouts are routed through DebouncingOnClickListener to
 * onViewClicked. unbind reverses this by nulling the fields and removing the click listeners, and
 * it may run only once.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchManufacturersProductsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null afterwards, which is how a second unbind call is detected.
   */
  private SearchManufacturersProductsFragment target;

  /**
   * The tab layouts are kept here as well, so unbind can remove their listeners after the
   * fragment's own fields have been cleared.
   */
  private View llayoutTab1View;
  private View llayoutTab2View;
  private View llayoutTab3View;
  private View llayoutTab4View;

  public SearchManufacturersProductsFragment_ViewBinding(
      final SearchManufacturersProductsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the view is absent or of the wrong type,
    // so the layout must contain every one of these ids.
    target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
    target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
    llayoutTab1View = view;
    // DebouncingOnClickListener ignores a repeated click that arrives within the same brief
    // window, then passes the view to onViewClicked, which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab2 = Utils.findRequiredViewAsType(source, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    target.imgTab2SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_up, "field 'imgTab2SortUp'", ImageView.class);
    target.imgTab2SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_down, "field 'imgTab2SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab2, "field 'llayoutTab2' and method 'onViewClicked'");
    target.llayoutTab2 = Utils.castView(view, R.id.llayout_tab2, "field 'llayoutTab2'", LinearLayout.class);
    llayoutTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab3 = Utils.findRequiredViewAsType(source, R.id.txt_tab3, "field 'txtTab3'", TextView.class);
    target.imgTab3SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_up, "field 'imgTab3SortUp'", ImageView.class);
    target.imgTab3SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_down, "field 'imgTab3SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab3, "field 'llayoutTab3' and method 'onViewClicked'");
    target.llayoutTab3 = Utils.castView(view, R.id.llayout_tab3, "field 'llayoutTab3'", LinearLayout.class);
    llayoutTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab4 = Utils.findRequiredViewAsType(source, R.id.txt_tab4, "field 'txtTab4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab4, "field 'llayoutTab4' and method 'onViewClicked'");
    target.llayoutTab4 = Utils.castView(view, R.id.llayout_tab4, "field 'llayoutTab4'", LinearLayout.class);
    llayoutTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchManufacturersProductsFragment target = this.target;
    // A second call throws IllegalStateException because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTab1 = null;
    target.llayoutTab1 = null;
    target.txtTab2 = null;
    target.imgTab2SortUp = null;
    target.imgTab2SortDown = null;
    target.llayoutTab2 = null;
    target.txtTab3 = null;
    target.imgTab3SortUp = null;
    target.imgTab3SortDown = null;
    target.llayoutTab3 = null;
    target.txtTab4 = null;
    target.llayoutTab4 = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    // The listeners are detached so the tab views no longer call back into the fragment after
    // unbinding.
    llayoutTab1View.setOnClickListener(null);
    llayoutTab1View = null;
    llayoutTab2View.setOnClickListener(null);
    llayoutTab2View = null;
    llayoutTab3View.setOnClickListener(null);
    llayoutTab3View = null;
    llayoutTab4View.setOnClickListener(null);
    llayoutTab4View = null;
  }
}
