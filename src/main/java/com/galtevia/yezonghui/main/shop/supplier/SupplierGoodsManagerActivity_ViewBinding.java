/*
 * Connects SupplierGoodsManagerActivity to its layout using Butter Knife. The constructor looks up
 * each required view by id under a root view, casts it, and stores it in the activity's fields.
 * Six of these views (the left button, the right text, two tabs, confirm and reset) send their
 * clicks to the single target.onViewClicked. Those six are also kept here so that unbind can
 * detach their listeners. unbind works only once: it clears the activity's view fields and removes
 * the listeners, and a second call throws.
 */
package com.galtevia.yezonghui.main.shop.supplier;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SupplierGoodsManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, and unbind uses that null to detect a repeated call.
   */
  private SupplierGoodsManagerActivity target;

  /**
   * These six fields hold the clickable views so that unbind can remove their listeners without
   * reading the target's fields, which it has already cleared by then.
   */
  private View leftView;

  private View rightView;

  private View tab1View;

  private View tab2View;

  private View confirmView;

  private View resetView;

  public SupplierGoodsManagerActivity_ViewBinding(SupplierGoodsManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierGoodsManagerActivity_ViewBinding(final SupplierGoodsManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing under source.
    // The view is found first and cast afterwards so the same reference can be kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    leftView = view;
    // Every clickable view calls the one onViewClicked method, which must tell them apart by the
    // view it receives. The debouncing listener drops a click that arrives while an earlier
    // debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one call, and the binding keeps no
    // reference to them.
    target.etxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'etxtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.txt_right, "field 'mRightTv'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txtTab1' and method 'onViewClicked'");
    target.txtTab1 = Utils.castView(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txtTab2' and method 'onViewClicked'");
    target.txtTab2 = Utils.castView(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFiltrateFl = Utils.findRequiredViewAsType(source, R.id.fl_classify, "field 'mFiltrateFl'", FrameLayout.class);
    target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_left, "field 'mLeftRecyclerView'", RecyclerView.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_right, "field 'mRightRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mFiltrateConfirmTv' and method 'onViewClicked'");
    target.mFiltrateConfirmTv = Utils.castView(view, R.id.tv_confirm, "field 'mFiltrateConfirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mFiltrateResetTv' and method 'onViewClicked'");
    target.mFiltrateResetTv = Utils.castView(view, R.id.tv_reset, "field 'mFiltrateResetTv'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SupplierGoodsManagerActivity target = this.target;
    // The target is cleared before anything else, so a second call throws here instead of working
    // on views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields means the activity no longer holds the layout's views after unbind.
    target.ibtnLeft = null;
    target.etxtSearch = null;
    target.mRightTv = null;
    target.txtTab1 = null;
    target.txtTab2 = null;
    target.mFiltrateFl = null;
    target.mLeftRecyclerView = null;
    target.mRightRecyclerView = null;
    target.mFiltrateConfirmTv = null;
    target.mFiltrateResetTv = null;

    // Removing each listener drops the view's reference to an anonymous class that holds the
    // target.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
