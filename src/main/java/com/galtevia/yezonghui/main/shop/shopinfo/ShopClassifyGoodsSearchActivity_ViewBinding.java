/*
 * Connects ShopClassifyGoodsSearchActivity's annotated view fields and click handler to its
 * layout. The constructor looks up each required view by id in the source view and assigns it to
 * the matching activity field. For the six clickable views it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps its own references to those
 * six views so that unbind can detach their listeners after nulling every activity field; unbind
 * may run only once.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopClassifyGoodsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ShopClassifyGoodsSearchActivity target;

  /**
   * Kept only so unbind can remove the click listeners, because the matching activity fields are
   * nulled before that happens.
   */
  private View ibtnLeftView;
  private View txtRightView;
  private View llayoutTab1View;
  private View llayoutTab2View;
  private View llayoutTab3View;
  private View llayoutTab4View;

  @UiThread
  public ShopClassifyGoodsSearchActivity_ViewBinding(ShopClassifyGoodsSearchActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopClassifyGoodsSearchActivity_ViewBinding(final ShopClassifyGoodsSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is missing,
    // so a layout that drops one of these ids fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener suppresses a second tap in quick succession, so a rapid double tap
    // does not fire two sort requests or toggle a direction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable fields are looked up and cast in one step with findRequiredViewAsType.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mSearchTv' and method 'onViewClicked'");
    // castView checks that the found view is a TextView; txt_right is also the id that
    // onViewClicked switches on to start a search.
    target.mSearchTv = Utils.castView(view, R.id.txt_right, "field 'mSearchTv'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
    target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
    llayoutTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab2, "field 'llayoutTab2' and method 'onViewClicked'");
    target.llayoutTab2 = Utils.castView(view, R.id.llayout_tab2, "field 'llayoutTab2'", LinearLayout.class);
    llayoutTab2View = view;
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
    llayoutTab3View = view;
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
    llayoutTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab4 = Utils.findRequiredViewAsType(source, R.id.txt_tab4, "field 'txtTab4'", TextView.class);
    // The activity's list and load-more container are null until these assignments run, so binding
    // must finish before the activity touches them.
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopClassifyGoodsSearchActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, matching the field list assigned in the
    // constructor.
    target.ibtnLeft = null;
    target.mSearchEt = null;
    target.mSearchTv = null;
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

    // Listeners are removed through the saved view references, because the activity fields were
    // just nulled; clicks arriving afterwards reach no handler.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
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
