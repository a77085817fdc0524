/*
 * Finds the title-bar views of ClassifyGoodsListActivity by id and wires the back button's click
 * to onViewClicked, and unbind clears all of it. unbind may be called only once per binding.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ClassifyGoodsListActivity_ViewBinding implements Unbinder {
  private ClassifyGoodsListActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f0900d2;

  @UiThread
  public ClassifyGoodsListActivity_ViewBinding(ClassifyGoodsListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyGoodsListActivity_ViewBinding(final ClassifyGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain ibtn_left.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyGoodsListActivity target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.mTitleTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
