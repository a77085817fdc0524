/*
 * Binds the title and action text views of PublishedRushGoodsListActivity from a view tree and
 * sends taps on the action view to the activity's onViewClicked through ButterKnife's debouncing
 * listener. unbind nulls both fields and detaches the listener, and it throws if called a second
 * time.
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

public class PublishedRushGoodsListActivity_ViewBinding implements Unbinder {
  private PublishedRushGoodsListActivity target;

  private View txtActionView;

  @UiThread
  public PublishedRushGoodsListActivity_ViewBinding(PublishedRushGoodsListActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishedRushGoodsListActivity_ViewBinding(final PublishedRushGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'",
        TextView.class);
    // The lookup is shared by the field and the click handler, and the view is kept so that unbind
    // can clear its listener.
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
    PublishedRushGoodsListActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAction = null;

    txtActionView.setOnClickListener(null);
    txtActionView = null;
  }
}
