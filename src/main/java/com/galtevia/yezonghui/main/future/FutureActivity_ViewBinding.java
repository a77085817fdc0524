/*
 * Binds FutureActivity's title TextView by id and clears it on unbind. A missing id or a view of
 * another type throws while binding.
 */
package com.galtevia.yezonghui.main.future;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class FutureActivity_ViewBinding implements Unbinder {
  private FutureActivity target;

  public FutureActivity_ViewBinding(FutureActivity target) {
    // Searches the whole window decor view for the title.
    this(target, target.getWindow().getDecorView());
  }

  public FutureActivity_ViewBinding(FutureActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FutureActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
