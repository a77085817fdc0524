/*
 * Finds the activity's title, grid and back-button views by id, stores them in its fields, and
 * makes a back-button tap call onViewClicked. unbind reverses all of this.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MarketingPromotionActivity_ViewBinding implements Unbinder {
  private MarketingPromotionActivity target;

  private View ibtnLeftView;

  public MarketingPromotionActivity_ViewBinding(MarketingPromotionActivity target) {
    // Searching the window's decor view only finds the layout's views once the activity's content
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MarketingPromotionActivity_ViewBinding(final MarketingPromotionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // The view is kept in its own field so that unbind can still remove the listener after it has
    // cleared target.ibtnLeft.
    ibtnLeftView = view;
    // The debouncing listener ignores repeat taps that arrive before the first one has been
    // handled, so a double tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.gridviewMenu = Utils.findRequiredViewAsType(source, R.id.gridview_menu, "field 'gridviewMenu'", GridView.class);
  }

  @Override
  public void unbind() {
    MarketingPromotionActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.gridviewMenu = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
