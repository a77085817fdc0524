/*
 * Connects MoneyInOutIinfoTabFragment to its layout by finding the radio group by id and storing
 * it in the fragment's rgroup field. unbind clears that field and throws if it is called a second
 * time.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MoneyInOutIinfoTabFragment_ViewBinding implements Unbinder {
  private MoneyInOutIinfoTabFragment target;

  public MoneyInOutIinfoTabFragment_ViewBinding(MoneyInOutIinfoTabFragment target, View source) {
    this.target = target;

    // Throws an exception naming rgroup if the inflated view lacks this id or the view has another
    // type.
    target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MoneyInOutIinfoTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgroup = null;
  }
}
