/*
 * Finds the RadioGroup in the fragment's view by id and stores it in the rgroup field; unbind
 * clears that field.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class CashLogTabFragment_ViewBinding implements Unbinder {
    private CashLogTabFragment target;


    public CashLogTabFragment_ViewBinding(CashLogTabFragment target, View source) {
        this.target = target;

        target.rgroup = Utils.findRequiredViewAsType(source, R.id.rgroup, "field 'rgroup'", RadioGroup.class);

    }

    @Override
    public void unbind() {
        CashLogTabFragment target = this.target;
        // A second call to unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgroup = null;

    }
}
