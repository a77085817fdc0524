/*
 * Binds MainActivity's container, main frame and five tab radio buttons to views looked up by id,
 * and clears them again on unbind. Each lookup is required: a missing id or a view of the wrong
 * type throws during construction, with the field name in the message.
 */
package com.galtevia.yezonghui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The search root is the window's decor view, so this constructor only works once the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainerLl'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'layoutMain'", FrameLayout.class);
    target.rbtnHome = Utils.findRequiredViewAsType(source, R.id.rbtn_home, "field 'rbtnHome'", RadioButton.class);
    target.rbtnMsg = Utils.findRequiredViewAsType(source, R.id.rbtn_msg, "field 'rbtnMsg'", RadioButton.class);
    target.rbtnShop = Utils.findRequiredViewAsType(source, R.id.rbtn_shop, "field 'rbtnShop'", RadioButton.class);
    target.rbtnCar = Utils.findRequiredViewAsType(source, R.id.rbtn_car, "field 'rbtnCar'", RadioButton.class);
    target.rbtnMine = Utils.findRequiredViewAsType(source, R.id.rbtn_mine, "field 'rbtnMine'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not touch them again.
    target.mContainerLl = null;
    target.layoutMain = null;
    target.rbtnHome = null;
    target.rbtnMsg = null;
    target.rbtnShop = null;
    target.rbtnCar = null;
    target.rbtnMine = null;
  }
}
