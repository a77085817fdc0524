/*
 * Connects ClassifyListFragment's recyclerview_parent field to the R.id.recyclerview view inside
 * the given root, failing if that view is absent; unbind clears the field again.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ClassifyListFragment_ViewBinding implements Unbinder {
  private ClassifyListFragment target;

  @UiThread
  public ClassifyListFragment_ViewBinding(ClassifyListFragment target, View source) {
    this.target = target;

    target.recyclerview_parent = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview_parent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyListFragment target = this.target;
    // A second unbind throws because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_parent = null;
  }
}
