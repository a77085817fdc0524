/*
 * Wires the type-selection activity: the title text view becomes mTitleTv, and both release rows
 * send taps to onViewClicked through debouncing listeners. The one-argument constructor searches
 * the window's decor view, so the content view must already be set. unbind removes both listeners
 * and the field, and throws on a second call.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ShopCouponTypeSelectActivity_ViewBinding implements Unbinder {
    private ShopCouponTypeSelectActivity target;

    private View releaseHomeShopView;
    private View releaseShopOnlyView;

    public ShopCouponTypeSelectActivity_ViewBinding(ShopCouponTypeSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopCouponTypeSelectActivity_ViewBinding(final ShopCouponTypeSelectActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        // These rows are only click targets, not fields, so the views are held here for unbind to
        // detach their listeners.
        view = Utils.findRequiredView(source, R.id.ll_release_home_shop, "method 'onViewClicked'");
        releaseHomeShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_release_shop_only, "method 'onViewClicked'");
        releaseShopOnlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopCouponTypeSelectActivity target = this.target;
        // A repeated unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;

        releaseHomeShopView.setOnClickListener(null);
        releaseHomeShopView = null;
        releaseShopOnlyView.setOnClickListener(null);
        releaseShopOnlyView = null;
    }
}
