/*
 * Binds the coupon activity's title bar, tab strip and pager views onto the activity's fields, and
 * routes clicks on the left and right image buttons to its onViewClicked. The constructor looks up
 * each view in the source tree and fails if a required one is absent. unbind reverses all of that,
 * clearing the fields and listeners, and may run only once.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ShopCouponActivity_ViewBinding implements Unbinder {
    private ShopCouponActivity target;

    private View ibtnLeftView;
    private View imgRightView;

    /**
     * Uses the window's decor view as the search root, so the activity must already have set its
     * content view before this runs.
     */
    public ShopCouponActivity_ViewBinding(ShopCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopCouponActivity_ViewBinding(final ShopCouponActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        // The debouncing listener drops rapid repeat taps, so one press reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both buttons share onViewClicked, so the handler must tell them apart by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgBtnRight' and method 'onViewClicked'");
        target.mImgBtnRight = Utils.castView(view, R.id.img_right, "field 'mImgBtnRight'", ImageButton.class);
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ShopCouponActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.mImgBtnRight = null;
        target.txtTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // The views are kept in their own fields so their listeners can still be removed here
        // after the activity's fields have been nulled.
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
    }
}
