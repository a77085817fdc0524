/*
 * Connects BrandBusinessListFragment's annotated fields to views found under a given root view and
 * routes clicks on the four tab containers to its onViewClicked. The constructor looks up each
 * required view, casts it to the field type, and keeps the four clickable containers so unbind can
 * later detach their listeners. unbind clears every bound field on the fragment and every
 * listener, and it can run only once per binding.
 */
package com.galtevia.yezonghui.main.home.search.brandbusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class BrandBusinessListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private BrandBusinessListFragment target;

  /**
   * The container views are kept only so unbind can remove their click listeners.
   */
  private View llayoutTab1View;

  private View llayoutTab2View;

  private View llayoutTab3View;

  private View llayoutTab4View;

  /**
   * Must run on the UI thread, with source as the fragment's root view. Each lookup throws
   * IllegalStateException naming the field when the id is missing or has the wrong type, so the
   * layout and the fields must stay in step.
   */
  @UiThread
  public BrandBusinessListFragment_ViewBinding(final BrandBusinessListFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    // Each tab container is looked up once and serves as both the field value and the click
    // source. DebouncingOnClickListener drops rapid repeated clicks before it calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
    target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
    llayoutTab1View = view;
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
    target.imgTab4SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab4_sort_up, "field 'imgTab4SortUp'", ImageView.class);
    target.imgTab4SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab4_sort_down, "field 'imgTab4SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab4, "field 'llayoutTab4' and method 'onViewClicked'");
    target.llayoutTab4 = Utils.castView(view, R.id.llayout_tab4, "field 'llayoutTab4'", LinearLayout.class);
    llayoutTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BrandBusinessListFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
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
    target.imgTab4SortUp = null;
    target.imgTab4SortDown = null;
    target.llayoutTab4 = null;
    target.srlayout_main = null;
    target.recyclerview = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // click handlers.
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
