/*
 * Connects ShopClassifyGoodsListActivity's view fields to the views in its layout and sends clicks
 * on six views to its onViewClicked. The constructor finds each view by id under the given root,
 * checks its type and stores it in the activity field. For clickable views it also keeps its own
 * reference so the listener can be removed later. unbind reverses this: it nulls the activity
 * fields, detaches the listeners and rejects a second call.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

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

public class ShopClassifyGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShopClassifyGoodsListActivity target;

  /**
   * Kept only so unbind can remove the click listeners after the activity's fields have been
   * nulled.
   */
  private View viewIbtnLeft;

  private View viewImgRight;

  private View viewLlayoutTab1;

  private View viewLlayoutTab2;

  private View viewLlayoutTab3;

  private View viewLlayoutTab4;

  public ShopClassifyGoodsListActivity_ViewBinding(ShopClassifyGoodsListActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ShopClassifyGoodsListActivity_ViewBinding(final ShopClassifyGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws, naming the field, when the id is missing or the view has another type, so
    // the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    viewIbtnLeft = view;
    // The debouncing listener suppresses rapid repeat clicks; every clickable view forwards to the
    // same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only looked up and cast.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mRightIbtn' and method 'onViewClicked'");
    target.mRightIbtn = Utils.castView(view, R.id.img_right, "field 'mRightIbtn'", ImageButton.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
    target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
    viewLlayoutTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab2, "field 'llayoutTab2' and method 'onViewClicked'");
    target.llayoutTab2 = Utils.castView(view, R.id.llayout_tab2, "field 'llayoutTab2'", LinearLayout.class);
    viewLlayoutTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab2 = Utils.findRequiredViewAsType(source, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    target.imgTab2SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_up, "field 'imgTab2SortUp'", ImageView.class);
    target.imgTab2SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab2_sort_down, "field 'imgTab2SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab3, "field 'llayoutTab3' and method 'onViewClicked'");
    target.llayoutTab3 = Utils.castView(view, R.id.llayout_tab3, "field 'llayoutTab3'", LinearLayout.class);
    viewLlayoutTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab3 = Utils.findRequiredViewAsType(source, R.id.txt_tab3, "field 'txtTab3'", TextView.class);
    target.imgTab3SortUp = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_up, "field 'imgTab3SortUp'", ImageView.class);
    target.imgTab3SortDown = Utils.findRequiredViewAsType(source, R.id.img_tab3_sort_down, "field 'imgTab3SortDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab4, "field 'llayoutTab4' and method 'onViewClicked'");
    target.llayoutTab4 = Utils.castView(view, R.id.llayout_tab4, "field 'llayoutTab4'", LinearLayout.class);
    viewLlayoutTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab4 = Utils.findRequiredViewAsType(source, R.id.txt_tab4, "field 'txtTab4'", TextView.class);
    // The refresh layout and the grid are bound last; the activity's initView and initData use
    // both, so binding has to finish first.
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopClassifyGoodsListActivity target = this.target;
    // The first unbind cleared target, so a second call throws here instead of clearing everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.mTitleTv = null;
    target.mRightIbtn = null;
    target.llayoutTab1 = null;
    target.txtTab1 = null;
    target.llayoutTab2 = null;
    target.txtTab2 = null;
    target.imgTab2SortUp = null;
    target.imgTab2SortDown = null;
    target.llayoutTab3 = null;
    target.txtTab3 = null;
    target.imgTab3SortUp = null;
    target.imgTab3SortDown = null;
    target.llayoutTab4 = null;
    target.txtTab4 = null;
    target.srlayout_main = null;
    target.recyclerview = null;

    // Removes the listeners, since each anonymous listener captures target and would otherwise
    // keep the activity reachable from its view.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewLlayoutTab1.setOnClickListener(null);
    viewLlayoutTab1 = null;
    viewLlayoutTab2.setOnClickListener(null);
    viewLlayoutTab2 = null;
    viewLlayoutTab3.setOnClickListener(null);
    viewLlayoutTab3 = null;
    viewLlayoutTab4.setOnClickListener(null);
    viewLlayoutTab4 = null;
  }
}
