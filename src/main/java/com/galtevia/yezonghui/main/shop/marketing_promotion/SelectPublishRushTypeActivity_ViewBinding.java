/*
 * Connects the activity's title text and grid fields to views found by id, and clears those fields
 * on unbind.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SelectPublishRushTypeActivity_ViewBinding implements Unbinder {
  private SelectPublishRushTypeActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity window.
   */
  @UiThread
  public SelectPublishRushTypeActivity_ViewBinding(SelectPublishRushTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the view is absent or of another type, so both fields are non-null once
   * construction returns.
   */
  @UiThread
  public SelectPublishRushTypeActivity_ViewBinding(SelectPublishRushTypeActivity target,
      View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Drops the references to the views. Calling it a second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectPublishRushTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mRecyclerView = null;
  }
}
