/*
 * Wires a GoodsManageFragment to its inflated layout. The constructor looks up each required view
 * under the given root and stores it in the fragment's fields. Taps on the edit text and on the
 * three tab layouts are routed to the fragment's onViewClicked. The four clicked views are also
 * kept in this object's own fields, so that unbind, which may run only once, can detach their
 * listeners and null every reference the constructor set.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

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

public class GoodsManageFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the flag that the bindings are still live; null means unbind has already run.
   */
  private GoodsManageFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the three fields below play the
   * same role for the tab layouts.
   */
  private View view2131298198;

  private View view2131297210;

  private View view2131297212;

  private View view2131297214;

  /**
   * source must be a root that contains every id used here. findRequiredView throws
   * IllegalStateException when an id is missing, and castView throws when a view is not of the
   * expected class; the quoted text names the field in that message.
   */
  public GoodsManageFragment_ViewBinding(final GoodsManageFragment target, View source) {
    this.target = target;

    View view;
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    view2131298198 = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still pending, so a
    // quick double tap reaches onViewClicked once; the same holds for each tab below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    target.imgTab1SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab1_sort_up, "field 'imgTab1SortUp'", ImageView.class);
    target.imgTab1SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab1_sort_down, "field 'imgTab1SortDown'", ImageView.class);
    // Each tab's clickable container is bound after its label and two sort arrows. All three tabs
    // and the edit text share the same onViewClicked handler, which receives the tapped view as
    // its argument.
    view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
    target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
    view2131297210 = view;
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
    view2131297212 = view;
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
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsManageFragment target = this.target;
    // A second call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the object already reads as unbound while the remaining
    // steps run.
    this.target = null;

    target.srlayout_main = null;
    target.recyclerview = null;
    target.txtEdit = null;
    target.txtTab1 = null;
    target.imgTab1SortUp = null;
    target.imgTab1SortDown = null;
    target.llayoutTab1 = null;
    target.txtTab2 = null;
    target.imgTab2SortUp = null;
    target.imgTab2SortDown = null;
    target.llayoutTab2 = null;
    target.txtTab3 = null;
    target.imgTab3SortUp = null;
    target.imgTab3SortDown = null;
    target.llayoutTab3 = null;

    // The listeners are removed as well, since each one captures the fragment and would otherwise
    // keep it reachable from the views.
    view2131298198.setOnClickListener(null);
    view2131298198 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
  }
}
