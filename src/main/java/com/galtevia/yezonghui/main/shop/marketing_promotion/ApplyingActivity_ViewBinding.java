/*
 * Binds ApplyingActivity's title TextView and TabLayout from a view tree, and clears both on
 * unbind.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ApplyingActivity_ViewBinding implements Unbinder {
  private ApplyingActivity target;

  public ApplyingActivity_ViewBinding(ApplyingActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyingActivity_ViewBinding(ApplyingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ApplyingActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tablayout = null;
  }
}
