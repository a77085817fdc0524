/*
 * Looks up the refresh layout and list views in the inflated fragment view by id and stores them
 * in the fragment's fields; unbind clears those fields again.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashLogFragment_ViewBinding implements Unbinder {
    private CashLogFragment target;


    public CashLogFragment_ViewBinding(CashLogFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        CashLogFragment target = this.target;
        // Calling unbind a second time throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.srlayoutMain = null;

    }
}
