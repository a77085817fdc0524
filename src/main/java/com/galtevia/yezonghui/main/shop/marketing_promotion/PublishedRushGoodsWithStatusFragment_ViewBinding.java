/*
 * Connects the fragment's two view fields to views in its inflated layout and clears them again on
 * unbind.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishedRushGoodsWithStatusFragment_ViewBinding implements Unbinder {
  private PublishedRushGoodsWithStatusFragment target;

  /**
   * Looks up each view by id under source and assigns it to the fragment. A missing view, or one
   * of the wrong type, throws instead of leaving the field null.
   */
  @UiThread
  public PublishedRushGoodsWithStatusFragment_ViewBinding(
      PublishedRushGoodsWithStatusFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
  }

  /**
   * Clears the fields so the fragment no longer holds its old views. A second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishedRushGoodsWithStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.srlayoutMain = null;
  }
}
