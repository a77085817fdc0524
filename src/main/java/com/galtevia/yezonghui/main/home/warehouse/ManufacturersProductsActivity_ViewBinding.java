/*
 * Binds the manufacturer products screen's back button, title, search field, search text and
 * fragment container to the activity's fields by id, and sends clicks on the back button and the
 * search text to onViewClicked. Each lookup throws if the id is missing or the view has a
 * different type. unbind clears the fields and then removes both listeners. Calling it twice
 * throws, because the first call nulls the target.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ManufacturersProductsActivity_ViewBinding implements Unbinder {
  private ManufacturersProductsActivity target;

  private View ibtnLeftClickView;
  private View searchTvClickView;

  @UiThread
  public ManufacturersProductsActivity_ViewBinding(ManufacturersProductsActivity target) {
    // Searches from the decor view, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManufacturersProductsActivity_ViewBinding(final ManufacturersProductsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.tv_search, "field 'mSearchTv'", TextView.class);
    // Kept so unbind can detach this listener, which captures the activity.
    searchTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flayoutMain = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayoutMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ManufacturersProductsActivity target = this.target;
    // A repeated unbind fails here before it can touch the already nulled tracking fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.mTitleTv = null;
    target.mSearchEt = null;
    target.mSearchTv = null;
    target.flayoutMain = null;

    // The tracking field must still be set when its listener is removed, which is why it is nulled
    // afterwards.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    searchTvClickView.setOnClickListener(null);
    searchTvClickView = null;
  }
}
