/*
 * Binds SearchHotActivity's view fields to views found by id under a root view and routes clicks
 * on the back button, right text and delete icon to its onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that root. Every lookup is required, so a
 * missing id makes Utils throw during construction. unbind nulls the fields and removes the three
 * click listeners.
 */
package com.galtevia.yezonghui.main.home.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchHotActivity_ViewBinding implements Unbinder {
  private SearchHotActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these clicked views.
   */
  private View view2131296791;

  private View view2131298343;

  private View view2131296839;

  public SearchHotActivity_ViewBinding(SearchHotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchHotActivity_ViewBinding(final SearchHotActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap triggers only one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131298343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single call.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayout_histroy = Utils.findRequiredViewAsType(source, R.id.rlayout_histroy, "field 'rlayout_histroy'", RelativeLayout.class);
    target.tflayoutHistroy = Utils.findRequiredViewAsType(source, R.id.tflayout_histroy, "field 'tflayoutHistroy'", TagFlowLayout.class);
    target.tflayoutHot = Utils.findRequiredViewAsType(source, R.id.tflayout_hot, "field 'tflayoutHot'", TagFlowLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.etxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'etxtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchHotActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.ibtnLeft = null;
    target.txtRight = null;
    target.mRecyclerView = null;
    target.imgDelete = null;
    target.rlayout_histroy = null;
    target.tflayoutHistroy = null;
    target.tflayoutHot = null;
    target.scrollView = null;
    target.etxtSearch = null;

    // Removing the listeners drops each view's reference to the anonymous listener, which refers
    // back to target.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
  }
}
