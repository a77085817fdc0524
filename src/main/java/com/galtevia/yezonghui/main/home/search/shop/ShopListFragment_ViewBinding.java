/*
 * Connects a ShopListFragment to its layout. The constructor looks up each view under source by id
 * and stores it in the fragment's fields. It also attaches a click listener to each of the four
 * tab containers, and every listener forwards to the fragment's onViewClicked. unbind reverses
 * this once, nulling the fragment's fields and removing the listeners. The layout must already
 * exist when the constructor runs.
 */
package com.galtevia.yezonghui.main.home.search.shop;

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

public class ShopListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses the null to reject a second call.
   */
  private ShopListFragment target;

  /**
   * Each clickable tab view is kept here as well as in the fragment, so unbind can still detach
   * its listener after nulling the fragment field.
   */
  private View llayoutTab1ClickView;

  private View llayoutTab2ClickView;

  private View llayoutTab3ClickView;

  private View llayoutTab4ClickView;

  public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is missing from source, and the
    // description string goes into that message; castView likewise fails if the view has another
    // type.
    target.mSortTabsLl = Utils.findRequiredViewAsType(source, R.id.ll_sort_tabs, "field 'mSortTabsLl'", LinearLayout.class);
    target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    // One lookup serves both the field and the listener, so the same View instance is stored and
    // wired.
    view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
    target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
    llayoutTab1ClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap on a tab gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four tabs call the same onViewClicked with the clicked view, so that view is the
        // only thing telling the tabs apart.
        target.onViewClicked(v);
      }
    });
    target.txtTab2 = Utils.findRequiredViewAsType(source, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    target.imgTab2SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_up, "field 'imgTab2SortUp'", ImageView.class);
    target.imgTab2SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_down, "field 'imgTab2SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab2, "field 'llayoutTab2' and method 'onViewClicked'");
    target.llayoutTab2 = Utils.castView(view, R.id.llayout_tab2, "field 'llayoutTab2'", LinearLayout.class);
    llayoutTab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTab3 = Utils.findRequiredViewAsType(source, R.id.txt_tab3, "field 'txtTab3'", TextView.class);
    target.imgTab3SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_up, "field 'imgTab3SortUp'", ImageView.class);
    target.imgTab3SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_down, "field 'imgTab3SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab3, "field 'llayoutTab3' and method 'onViewClicked'");
    target.llayoutTab3 = Utils.castView(view, R.id.llayout_tab3, "field 'llayoutTab3'", LinearLayout.class);
    llayoutTab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTab4 = Utils.findRequiredViewAsType(source, R.id.txt_tab4, "field 'txtTab4'", TextView.class);
    target.imgTab4SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab4_sort_up, "field 'imgTab4SortUp'", ImageView.class);
    target.imgTab4SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab4_sort_down, "field 'imgTab4SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab4, "field 'llayoutTab4' and method 'onViewClicked'");
    target.llayoutTab4 = Utils.castView(view, R.id.llayout_tab4, "field 'llayoutTab4'", LinearLayout.class);
    llayoutTab4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    // A second unbind throws rather than doing nothing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the old views, so using them
    // after unbind gives NullPointerException.
    target.mSortTabsLl = null;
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
    target.mRecyclerView = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the fragment.
    llayoutTab1ClickView.setOnClickListener(null);
    llayoutTab1ClickView = null;
    llayoutTab2ClickView.setOnClickListener(null);
    llayoutTab2ClickView = null;
    llayoutTab3ClickView.setOnClickListener(null);
    llayoutTab3ClickView = null;
    llayoutTab4ClickView.setOnClickListener(null);
    llayoutTab4ClickView = null;
  }
}
