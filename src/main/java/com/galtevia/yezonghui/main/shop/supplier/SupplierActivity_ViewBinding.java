/*
 * Connects a SupplierActivity to its layout with ButterKnife. The constructors find each required
 * view by id, cast it into the activity's field, and send clicks on seven of those views to the
 * activity's single onViewClicked handler. The seven clickable views are also kept in this
 * object's own fields, so that unbind can detach their listeners after it has cleared the
 * activity's fields. unbind may run only once, and a second call throws.
 */
package com.galtevia.yezonghui.main.shop.supplier;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SupplierActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks these bindings as already
   * released.
   */
  private SupplierActivity target;

  /**
   * The views that carry click listeners are held here rather than read back from the activity,
   * because unbind nulls the activity's fields before it removes the listeners.
   */
  private View ibtnLeftView;

  private View mRightTvView;

  private View txtTab1View;

  private View txtTab2View;

  private View mFiltrateConfirmTvView;

  private View mFiltrateResetTvView;

  private View mUploadBtnView;

  public SupplierActivity_ViewBinding(SupplierActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SupplierActivity_ViewBinding(final SupplierActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the expected field
    // and method, so the error says what was missing.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageButton, so a layout type mismatch fails at
    // bind time instead of at first use.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener ignores further clicks until a runnable it posts to the view has
    // run, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, which tells them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and cast in one step. They need no listener cleanup in
    // unbind.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.txt_right, "field 'mRightTv'", TextView.class);
    mRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txtTab1' and method 'onViewClicked'");
    target.txtTab1 = Utils.castView(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    txtTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txtTab2' and method 'onViewClicked'");
    target.txtTab2 = Utils.castView(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    txtTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFiltrateFl = Utils.findRequiredViewAsType(source, R.id.fl_classify, "field 'mFiltrateFl'", FrameLayout.class);
    target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_left, "field 'mLeftRecyclerView'", RecyclerView.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_right, "field 'mRightRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mFiltrateConfirmTv' and method 'onViewClicked'");
    target.mFiltrateConfirmTv = Utils.castView(view, R.id.tv_confirm, "field 'mFiltrateConfirmTv'", TextView.class);
    mFiltrateConfirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mFiltrateResetTv' and method 'onViewClicked'");
    target.mFiltrateResetTv = Utils.castView(view, R.id.tv_reset, "field 'mFiltrateResetTv'", TextView.class);
    mFiltrateResetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mUploadBtn' and method 'onViewClicked'");
    target.mUploadBtn = Utils.castView(view, R.id.btn_upload, "field 'mUploadBtn'", Button.class);
    mUploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplierActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. Nulling target just below is what
    // arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view hierarchy be collected even if the
    // activity object outlives it.
    target.ibtnLeft = null;
    target.mSearchEt = null;
    target.mRightTv = null;
    target.txtTab1 = null;
    target.txtTab2 = null;
    target.mFiltrateFl = null;
    target.mLeftRecyclerView = null;
    target.mRightRecyclerView = null;
    target.mFiltrateConfirmTv = null;
    target.mFiltrateResetTv = null;
    target.mUploadBtn = null;

    // Each anonymous listener captures the final target, so it is removed before the view
    // reference is dropped.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    mRightTvView.setOnClickListener(null);
    mRightTvView = null;
    txtTab1View.setOnClickListener(null);
    txtTab1View = null;
    txtTab2View.setOnClickListener(null);
    txtTab2View = null;
    mFiltrateConfirmTvView.setOnClickListener(null);
    mFiltrateConfirmTvView = null;
    mFiltrateResetTvView.setOnClickListener(null);
    mFiltrateResetTvView = null;
    mUploadBtnView.setOnClickListener(null);
    mUploadBtnView = null;
  }
}
