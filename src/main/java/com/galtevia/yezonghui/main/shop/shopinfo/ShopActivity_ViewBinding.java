/*
 * Wires ShopActivity's layout to its fields. The constructor looks up each required view by id,
 * assigns it to the activity's field, and routes taps on seven of those views to the activity's
 * single onViewClicked method. Each clickable view is also kept here, so unbind can clear the
 * activity's fields and then detach every listener. unbind may run only once; a second call
 * throws.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.ShopTypeView;

public class ShopActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private ShopActivity target;

    /**
     * Each ...ClickView field holds a view that was given a click listener. It is kept so unbind
     * can remove that listener even after the activity's own field for the view has been cleared.
     */
    private View ibtnLeftClickView;

    private View txtRightClickView;
    private View txtShopMarkClickView;
    private View txtShopShareClickView;
    private View txtTab1ClickView;
    private View txtTab2ClickView;
    private View txtTab3ClickView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's window can be
     * found. The layout must already be in place, or the required lookups throw.
     */
    public ShopActivity_ViewBinding(ShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent under source, and castView throws if the
        // view is not an ImageButton. The description string is what those error messages show.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftClickView = view;
        // The debouncing listener ignores taps that arrive before clicks are re-enabled after this
        // one, so a fast double tap calls onViewClicked once. All seven listeners call the same
        // method, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });




        // Views without a handler are found and type-checked in a single call.
        target.etxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'etxtSearch'", EditText.class);

        view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
        target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
        txtRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'mConvenientBanner'", ConvenientBanner.class);

        target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", ImageView.class);
        target.shop_type_view = Utils.findRequiredViewAsType(source, R.id.shop_type_view, "field 'shop_type_view'", ShopTypeView.class);
        target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.txt_shop_mark, "field 'txtShopMark' and method 'onViewClicked'");
        target.txtShopMark = Utils.castView(view, R.id.txt_shop_mark, "field 'txtShopMark'", TextView.class);
        txtShopMarkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_shop_share, "field 'txtShopShare' and method 'onViewClicked'");
        target.txtShopShare = Utils.castView(view, R.id.txt_shop_share, "field 'txtShopShare'", TextView.class);
        txtShopShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });



        // The tab layout, the pager and the three tab texts below are all required, so a layout
        // missing any of them makes construction fail.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.llayout_tab = Utils.findRequiredViewAsType(source, R.id.llayout_tab, "field 'llayout_tab'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txt_tab1' and method 'onViewClicked'");
        target.txt_tab1 = Utils.castView(view, R.id.txt_tab1, "field 'txt_tab1'", TextView.class);
        txtTab1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txt_tab2' and method 'onViewClicked'");
        target.txt_tab2 = Utils.castView(view, R.id.txt_tab2, "field 'txt_tab2'", TextView.class);
        txtTab2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_tab3, "field 'txt_tab3' and method 'onViewClicked'");
        target.txt_tab3 = Utils.castView(view, R.id.txt_tab3, "field 'txt_tab3'", TextView.class);
        txtTab3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The divider views are bound as plain View with no cast, so a view of any type with these
        // ids is accepted.
        target.v_line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
        target.v_line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
    }

    @Override
    public void unbind() {
        ShopActivity shopActivity = target;
        // A cleared target means unbind has already run. Throwing here makes a second call fail
        // loudly instead of hitting the nulled click views below.
        if (shopActivity == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the field resets, so the guard above trips on any later call
        // even if a step below throws.
        target = null;
        shopActivity.ibtnLeft = null;
        shopActivity.etxtSearch = null;
        shopActivity.txtRight = null;
        shopActivity.mConvenientBanner = null;
        shopActivity.imgShopLogo = null;
        shopActivity.shop_type_view = null;
        shopActivity.txtShopName = null;
        shopActivity.txtShopMark = null;
        shopActivity.txtShopShare = null;

        shopActivity.tablayout = null;
        shopActivity.mViewPager = null;
        shopActivity.llayout_tab = null;
        shopActivity.txt_tab1 = null;
        shopActivity.txt_tab2 = null;
        shopActivity.txt_tab3 = null;
        shopActivity.v_line1 = null;
        shopActivity.v_line2 = null;

        // Detaching matters because each anonymous listener captures the activity; without this,
        // the views would keep the activity reachable after unbind.
        ibtnLeftClickView.setOnClickListener(null);
        ibtnLeftClickView = null;

        txtRightClickView.setOnClickListener(null);
        txtRightClickView = null;

        txtShopMarkClickView.setOnClickListener(null);
        txtShopMarkClickView = null;

        txtShopShareClickView.setOnClickListener(null);
        txtShopShareClickView = null;

        txtTab1ClickView.setOnClickListener(null);
        txtTab1ClickView = null;

        txtTab2ClickView.setOnClickListener(null);
        txtTab2ClickView = null;

        txtTab3ClickView.setOnClickListener(null);
        txtTab3ClickView = null;

    }

}
