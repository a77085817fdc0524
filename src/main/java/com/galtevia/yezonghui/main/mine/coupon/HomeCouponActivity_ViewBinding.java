/*
 * Binds HomeCouponActivity's view fields to views found by id, and sends clicks on the back
 * button, help button and both tabs to its onViewClicked. The constructor searches the window's
 * views, so the layout must already be set. unbind undoes the binding by clearing the fields and
 * removing the four listeners it tracked.
 */
package com.galtevia.yezonghui.main.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galtevia.yezonghui.R;

public class HomeCouponActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private HomeCouponActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View ibtnLeftClick;
    private View imgRightClick;
    private View txtTab1Click;
    private View txtTab2Click;

    @UiThread
    public HomeCouponActivity_ViewBinding(HomeCouponActivity target) {
        // Searches the window's decor view, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeCouponActivity_ViewBinding(final HomeCouponActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, when the layout has no view with this id, rather than leaving
        // the field null.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftClick = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession
        // before passing the view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The title and banner get no listener, so they need no tracked view.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageButton.class);
        imgRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txtTab1' and method 'onViewClicked'");
        target.txtTab1 = Utils.castView(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
        txtTab1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txtTab2' and method 'onViewClicked'");
        target.txtTab2 = Utils.castView(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
        txtTab2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
        
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCouponActivity target = this.target;
        // Clearing target first makes any later call throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        
        target.ibtnLeft = null;
        target.txtTitle = null;
        target.imgRight = null;
        target.txtTab1 = null;
        target.txtTab2 = null;
        target.convenientBanner = null;

        // Removing the listeners drops their captured reference to the activity.
        ibtnLeftClick.setOnClickListener(null);
        ibtnLeftClick = null;
        imgRightClick.setOnClickListener(null);
        imgRightClick = null;
        txtTab1Click.setOnClickListener(null);
        txtTab1Click = null;
        txtTab2Click.setOnClickListener(null);
        txtTab2Click = null;
    }
}
