/*
 * Assigns the fragment's recycler view and refresh layout by looking them up by id in the given
 * source view, and unbind sets both fields back to null.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradingFragment_ViewBinding implements Unbinder {
    private TradingFragment target;

    public TradingFragment_ViewBinding(TradingFragment target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TradingFragment target = this.target;
        // Bindings can be cleared only once; a second unbind finds the target null and throws.
        if (null == target)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mRecyclerview = null;
        target.mSmartRefreshLayout = null;
    }
}
