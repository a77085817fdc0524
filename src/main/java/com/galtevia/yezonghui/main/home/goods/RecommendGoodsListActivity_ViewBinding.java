/*
 * Binds the back button, title, list and refresh layout of the recommended goods screen into
 * RecommendGoodsListActivity fields. It also routes back-button clicks to the activity's
 * onViewClicked. A missing or mistyped view fails at construction. unbind nulls the fields,
 * detaches the stored click listener and may run only once.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendGoodsListActivity_ViewBinding implements Unbinder {
  private RecommendGoodsListActivity target;

  private View view2131296791;

  public RecommendGoodsListActivity_ViewBinding(RecommendGoodsListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendGoodsListActivity_ViewBinding(final RecommendGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // Debounced so a quick double tap produces only one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendGoodsListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.recyclerview = null;
    target.srlayoutMain = null;

    // Removing the listener releases its reference to the activity.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
