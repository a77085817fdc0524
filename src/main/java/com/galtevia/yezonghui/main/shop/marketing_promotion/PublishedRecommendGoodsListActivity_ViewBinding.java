/*
 * Binds the title and action text views of PublishedRecommendGoodsListActivity from a view tree
 * and sends taps on the action view to the activity's onViewClicked through ButterKnife's
 * debouncing listener. The constructor must run before the activity reads those fields. unbind
 * reverses the binding once: it nulls the fields and detaches the listener, and a second call
 * throws.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class PublishedRecommendGoodsListActivity_ViewBinding implements Unbinder {
  private PublishedRecommendGoodsListActivity target;

  private View txtActionView;

  @UiThread
  public PublishedRecommendGoodsListActivity_ViewBinding(
      PublishedRecommendGoodsListActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishedRecommendGoodsListActivity_ViewBinding(
      final PublishedRecommendGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'",
        TextView.class);
    // A single lookup serves both the field and the click listener, and the view is kept so that
    // unbind can remove that listener later.
    view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onViewClicked'");
    target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
    txtActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishedRecommendGoodsListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAction = null;

    txtActionView.setOnClickListener(null);
    txtActionView = null;
  }
}
