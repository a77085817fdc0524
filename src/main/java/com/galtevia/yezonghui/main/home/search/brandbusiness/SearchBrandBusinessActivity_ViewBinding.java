/*
 * Binds SearchBrandBusinessActivity's fields to views in its window and sends clicks on the back
 * button and the right-hand search text to its onViewClicked. unbind undoes this, and only once.
 */
package com.galtevia.yezonghui.main.home.search.brandbusiness;

import android.support.annotation.CallSuper;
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

public class SearchBrandBusinessActivity_ViewBinding implements Unbinder {
  private SearchBrandBusinessActivity target;

  private View ibtnLeftView;

  private View txtRightView;

  /**
   * This activity variant uses the window's decor view as the root, so the content view must
   * already be set when it runs.
   */
  @UiThread
  public SearchBrandBusinessActivity_ViewBinding(SearchBrandBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBrandBusinessActivity_ViewBinding(final SearchBrandBusinessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or has
    // another type. The two clickable views are kept so unbind can detach their debounced
    // listeners.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'etxtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flayoutMain = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayoutMain'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchBrandBusinessActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.etxtSearch = null;
    target.txtRight = null;
    target.flayoutMain = null;

    // Removing the listeners stops the views from holding on to the activity through the click
    // handlers.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
  }
}
