/*
 * Butter Knife binding for SearchActivity: the constructor looks up the back button, search box,
 * search text and two tab labels in the given root view, stores them in the activity's fields, and
 * sends clicks on four of them to onViewClicked through debounced listeners. unbind reverses this,
 * clearing the activity's fields and the listeners.
 */
package com.galtevia.yezonghui.main.home.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each of the four clickable views is kept here only so unbind can remove its listener.
   */
  private View view2131296791;

  private View view2131298343;

  private View view2131298393;

  private View view2131298396;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field when the id is missing,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // Ignores repeat clicks until the main thread has re-enabled the listener, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box has no click handler, so no view reference is kept for it.
    target.etxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'etxtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131298343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txtTab1' and method 'onViewClicked'");
    target.txtTab1 = Utils.castView(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    view2131298393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txtTab2' and method 'onViewClicked'");
    target.txtTab2 = Utils.castView(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.etxtSearch = null;
    target.txtRight = null;
    target.txtTab1 = null;
    target.txtTab2 = null;

    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
    view2131298393.setOnClickListener(null);
    view2131298393 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
  }
}
