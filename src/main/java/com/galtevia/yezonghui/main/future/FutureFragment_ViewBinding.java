/*
 * Binds FutureFragment's four views from a given root view and clears them on unbind. Unlike the
 * activity bindings, there is only a constructor that takes an explicit source view, because a
 * fragment has no window of its own to search.
 */
package com.galtevia.yezonghui.main.future;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class FutureFragment_ViewBinding implements Unbinder {
  private FutureFragment target;

  public FutureFragment_ViewBinding(FutureFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so all four
    // ids must exist in the layout passed in.
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtActionTitle = Utils.findRequiredViewAsType(source, R.id.txt_action_title, "field 'txtActionTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
  }

  @Override
  public void unbind() {
    FutureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind works once; a second call throws.
    this.target = null;

    // Nulling the fields lets the views be collected once the fragment's view is gone.
    target.imgEmpty = null;
    target.txtTitle = null;
    target.txtActionTitle = null;
    target.txtAction = null;
  }
}
