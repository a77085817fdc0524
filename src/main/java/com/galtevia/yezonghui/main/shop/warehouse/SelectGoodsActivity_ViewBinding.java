/*
 * Attaches SelectGoodsActivity's widgets by id from a source view, either the window decor view or
 * a given view, and sends clicks on the search and confirm texts to its onViewClicked(View). Those
 * two views are kept so unbind() can remove their listeners after clearing the widget fields, and
 * unbind() works only once.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectGoodsActivity_ViewBinding implements Unbinder {
  private SelectGoodsActivity target;

  private View clickTvSearch;
  private View clickTxtSure;

  public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source makes the required lookup throw, so the bound layout must contain
   * all six ids.
   */
  public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etv_keyword = Utils.findRequiredViewAsType(source, R.id.etv_keyword, "field 'etv_keyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    clickTvSearch = view;
    // Both click listeners are debounced, so a quick double tap on confirm runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_sure, "field 'txt_sure' and method 'onViewClicked'");
    target.txt_sure = Utils.castView(view, R.id.txt_sure, "field 'txt_sure'", TextView.class);
    clickTxtSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The first call clears target and widget fields; a second call throws because target is already
   * null.
   */
  @Override
  public void unbind() {
    SelectGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etv_keyword = null;
    target.tv_search = null;
    target.recyclerview = null;
    target.srlayoutMain = null;
    target.txt_sure = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    clickTvSearch.setOnClickListener(null);
    clickTvSearch = null;
    clickTxtSure.setOnClickListener(null);
    clickTxtSure = null;
  }
}
