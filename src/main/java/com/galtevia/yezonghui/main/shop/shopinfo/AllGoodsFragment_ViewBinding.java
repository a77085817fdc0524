/*
 * Connects AllGoodsFragment to its layout. The constructor finds each view by id in source, casts
 * it and assigns it to the matching fragment field, then hooks the four tab containers to
 * onViewClicked. unbind reverses this by nulling those fields and removing the click listeners,
 * and it may be called only once.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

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

public class AllGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private AllGoodsFragment target;

  /**
   * Tab containers are kept here so unbind can remove the listeners set on them.
   */
  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  private View viewTab4;

  public AllGoodsFragment_ViewBinding(final AllGoodsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source or the
    // view has another type; the quoted text names the field in that error.
    target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
    target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
    viewTab1 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, then passes the
    // clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTab2 = Utils.findRequiredViewAsType(source, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    target.imgTab2SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_up, "field 'imgTab2SortUp'", ImageView.class);
    target.imgTab2SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_down, "field 'imgTab2SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab2, "field 'llayoutTab2' and method 'onViewClicked'");
    target.llayoutTab2 = Utils.castView(view, R.id.llayout_tab2, "field 'llayoutTab2'", LinearLayout.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTab3 = Utils.findRequiredViewAsType(source, R.id.txt_tab3, "field 'txtTab3'", TextView.class);
    target.imgTab3SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_up, "field 'imgTab3SortUp'", ImageView.class);
    target.imgTab3SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_down, "field 'imgTab3SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab3, "field 'llayoutTab3' and method 'onViewClicked'");
    target.llayoutTab3 = Utils.castView(view, R.id.llayout_tab3, "field 'llayoutTab3'", LinearLayout.class);
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTab4 = Utils.findRequiredViewAsType(source, R.id.txt_tab4, "field 'txtTab4'", TextView.class);
    target.llayoutTab4Sort = Utils.findRequiredViewAsType(source, R.id.llayout_tab4_sort, "field 'llayoutTab4Sort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab4, "field 'llayoutTab4' and method 'onViewClicked'");
    target.llayoutTab4 = Utils.castView(view, R.id.llayout_tab4, "field 'llayoutTab4'", LinearLayout.class);
    viewTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllGoodsFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer holds the views once unbound.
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
    target.llayoutTab4Sort = null;
    target.llayoutTab4 = null;
    target.srlayout_main = null;
    target.recyclerview = null;

    // Removing the listeners stops taps on the containers from calling into the fragment after
    // unbinding.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
    viewTab4.setOnClickListener(null);
    viewTab4 = null;
  }
}
