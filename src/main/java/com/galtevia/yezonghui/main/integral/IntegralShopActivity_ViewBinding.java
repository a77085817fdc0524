/*
 * Connects IntegralShopActivity's view fields to views found by id under a source view, and routes
 * clicks on the back button, the right title text and the four tab containers to onViewClicked.
 * Lookups fail when a required view is missing or has the wrong type, and the quoted description
 * names the field or method concerned. The clickable views are kept in fields so unbind can remove
 * their listeners. unbind also nulls every bound field on the activity and may run only once per
 * binding.
 */
package com.galtevia.yezonghui.main.integral;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralShopActivity_ViewBinding implements Unbinder {
  private IntegralShopActivity target;

  /**
   * Each of these six fields keeps one view that received a click listener, so that unbind can
   * clear that listener.
   */
  private View view2131296791;

  private View view2131298343;

  private View view2131297210;

  private View view2131297212;

  private View view2131297214;

  private View view2131297216;

  /**
   * @param target 目标视图（当前Activity）
   */
  public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * @param target 目标视图（当前Activity）
   * @param source 需要处理的视图window
   */
  public IntegralShopActivity_ViewBinding(final IntegralShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent; castView then checks the
    // type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131298343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one step, for views that need a
    // field but no listener.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
    target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    target.imgTab1SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab1_sort_up, "field 'imgTab1SortUp'", ImageView.class);
    target.imgTab1SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab1_sort_down, "field 'imgTab1SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
    target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTab3 = Utils.findRequiredViewAsType(source, R.id.txt_tab3, "field 'txtTab3'", TextView.class);
    target.imgTab3SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_up, "field 'imgTab3SortUp'", ImageView.class);
    target.imgTab3SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_down, "field 'imgTab3SortDown'", ImageView.class);
    target.txtTab4 = Utils.findRequiredViewAsType(source, R.id.txt_tab4, "field 'txtTab4'", TextView.class);
    target.imgTab4SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab4_sort_up, "field 'imgTab4SortUp'", ImageView.class);
    target.imgTab4SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab4_sort_down, "field 'imgTab4SortDown'", ImageView.class);
    // The tab 3 and tab 4 containers get only a listener, because the activity has no field for
    // them, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.llayout_tab3, "method 'onViewClicked'");
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_tab4, "method 'onViewClicked'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralShopActivity target = this.target;
    // Calling unbind again on the same binding throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.recyclerview = null;
    target.srlayoutMain = null;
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
    target.txtTab4 = null;
    target.imgTab4SortUp = null;
    target.imgTab4SortDown = null;

    // Listeners are removed from the kept views so the views no longer hold the activity through
    // these listeners.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
  }
}
