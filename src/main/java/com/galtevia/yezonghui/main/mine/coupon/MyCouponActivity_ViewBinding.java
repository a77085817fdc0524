/*
 * Binds MyCouponActivity's back button, help button, title, TabLayout and ViewPager by id, and
 * sends clicks on the two buttons to onViewClicked. unbind clears those fields and both listeners,
 * and calling it a second time throws.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity target;

    /**
     * Kept only so unbind can detach the listeners set on these views.
     */
    private View ibtnLeftClick;
    private View imgRightClick;

    @UiThread
    public MyCouponActivity_ViewBinding(MyCouponActivity target) {
        // Searches the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Here the img_right view fills the field mImgBtnRight, whereas in HomeCouponActivity the
        // same id fills imgRight.
        view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgBtnRight' and method 'onViewClicked'");
        target.mImgBtnRight = Utils.castView(view, R.id.img_right, "field 'mImgBtnRight'", ImageButton.class);
        imgRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // findRequiredViewAsType throws when the id is missing or the view is of another type; the
        // tab layout and pager get no listener.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        this.target = null;
        
        
        target.ibtnLeft = null;
        target.mImgBtnRight = null;
        target.txtTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Detaching the listeners drops their captured reference to the activity.
        ibtnLeftClick.setOnClickListener(null);
        ibtnLeftClick = null;
        imgRightClick.setOnClickListener(null);
        imgRightClick = null;
    }
}
