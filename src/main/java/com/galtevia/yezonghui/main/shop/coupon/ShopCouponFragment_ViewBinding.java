/*
 * Attaches the coupon fragment's list, add-coupon row and refresh layout to its fields, and
 * forwards add-row clicks to onViewClicked through a debouncing listener. The source passed in
 * must be the fragment's inflated root. unbind clears the fields and the listener, and it throws
 * if called a second time.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCouponFragment_ViewBinding implements Unbinder {
    private ShopCouponFragment target;

    /**
     * Kept apart from the fragment's field so unbind can still detach the click listener after
     * that field is nulled.
     */
    private View addCouponLlView;

    public ShopCouponFragment_ViewBinding(final ShopCouponFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // The add row is both a field and a click target, so it is found once and then cast. A
        // missing view or a wrong type fails with a message naming the field.
        view = Utils.findRequiredView(source, R.id.add_coupon_ll, "field 'mAddCouponLl' and method 'onViewClicked'");
        target.mAddCouponLl = Utils.castView(view, R.id.add_coupon_ll, "field 'mAddCouponLl'", LinearLayout.class);
        addCouponLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShopCouponFragment target = this.target;
        // The guard makes a second unbind fail loudly instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mAddCouponLl = null;
        target.mSmartRefreshLayout = null;

        addCouponLlView.setOnClickListener(null);
        addCouponLlView = null;
    }
}
