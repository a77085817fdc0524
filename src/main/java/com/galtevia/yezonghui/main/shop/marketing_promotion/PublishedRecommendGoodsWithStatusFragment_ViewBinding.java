/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields from the given root view and
 * clears them on unbind. A required view that is missing or of the wrong type makes the
 * constructor throw, and unbind may run only once before it throws.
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

public class PublishedRecommendGoodsWithStatusFragment_ViewBinding implements Unbinder {
  private PublishedRecommendGoodsWithStatusFragment target;

  /**
   * Only a root-view constructor exists, so the caller must pass the fragment's inflated view.
   */
  @UiThread
  public PublishedRecommendGoodsWithStatusFragment_ViewBinding(
      PublishedRecommendGoodsWithStatusFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishedRecommendGoodsWithStatusFragment target = this.target;
    // Nulling target first turns a repeated unbind into an immediate error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.srlayoutMain = null;
  }
}
