/*
 * Looks up the title text, refresh layout and list of RefundSaleAfterActivity in a root view and
 * stores them in its fields. The one-argument constructor uses the window's decor view as that
 * root. No click listeners are wired here, and unbind nulls the three fields and throws if it is
 * called a second time.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundSaleAfterActivity_ViewBinding implements Unbinder {
    private RefundSaleAfterActivity target;

    public RefundSaleAfterActivity_ViewBinding(RefundSaleAfterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefundSaleAfterActivity_ViewBinding(RefundSaleAfterActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or holds a view of another class.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRefundSaleAfterRv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRefundSaleAfterRv'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        RefundSaleAfterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mSmartRefreshLayout = null;
        target.mRefundSaleAfterRv = null;


    }
}
