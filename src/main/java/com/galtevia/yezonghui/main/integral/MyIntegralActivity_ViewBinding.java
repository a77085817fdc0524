/*
 * Binds MyIntegralActivity's @BindView fields and @OnClick handler for ButterKnife. The
 * constructor looks up each view by id under the source root, casts it and assigns it to the
 * target's field. Clicks on six views are routed to target.onViewClicked through debouncing
 * listeners. unbind undoes this by nulling the fields and removing the listeners, and a second
 * call fails. The one-argument constructor searches the window's decor view, so it needs the
 * activity's layout already set.
 */
package com.galtevia.yezonghui.main.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @description：我的积分
 */
public class MyIntegralActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a repeated call.
     */
    private MyIntegralActivity target;

    /**
     * View references kept so unbind can remove the listeners; the hint layout has no field on the
     * activity, so its reference exists only here.
     */
    private View ibtnLeftView;
    private View txtRightView;
    private View rlayoutIntegralShopView;
    private View rlayoutExchangeLogView;
    private View rlayoutIntegralBillView;
    private View rlayoutIntegralHintView;

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
        // Uses the whole window's view tree as the search root for every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        // The anonymous listener captures target; ButterKnife's DebouncingOnClickListener drops a
        // second click that arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Views with a field but no click handler are found and cast in one call.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onViewClicked'");
        target.txt_right = Utils.castView(view, R.id.txt_right, "field 'txt_right'", TextView.class);
        txtRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.imgUserlogo = Utils.findRequiredViewAsType(source, R.id.img_userlogo, "field 'imgUserlogo'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserIntegral = Utils.findRequiredViewAsType(source, R.id.tv_user_integral, "field 'tvUserIntegral'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rlayout_integral_shop, "field 'rlayoutIntegralShop' and method 'onViewClicked'");
        target.rlayoutIntegralShop = Utils.castView(view, R.id.rlayout_integral_shop, "field 'rlayoutIntegralShop'", RelativeLayout.class);
        rlayoutIntegralShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rlayout_exchange_log, "field 'rlayoutExchangeLog' and method 'onViewClicked'");
        target.rlayoutExchangeLog = Utils.castView(view, R.id.rlayout_exchange_log, "field 'rlayoutExchangeLog'", RelativeLayout.class);
        rlayoutExchangeLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rlayout_integral_bill, "field 'rlayoutIntegralBill' and method 'onViewClicked'");
        target.rlayoutIntegralBill = Utils.castView(view, R.id.rlayout_integral_bill, "field 'rlayoutIntegralBill'", RelativeLayout.class);
        rlayoutIntegralBillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Only a click handler is bound for rlayout_integral_hint, so no field is assigned and
        // only the View is kept.
        view = Utils.findRequiredView(source, R.id.rlayout_integral_hint, "method 'onViewClicked'");
        rlayoutIntegralHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIntegralActivity target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields the constructor assigned are cleared; the hint layout has none.
        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txt_right = null;
        target.imgUserlogo = null;
        target.tvUserName = null;
        target.tvUserIntegral = null;
        target.rlayoutIntegralShop = null;
        target.rlayoutExchangeLog = null;
        target.rlayoutIntegralBill = null;

        // Removing each listener drops the anonymous class's reference to target, so the views no
        // longer hold the activity.
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        txtRightView.setOnClickListener(null);
        txtRightView = null;
        rlayoutIntegralShopView.setOnClickListener(null);
        rlayoutIntegralShopView = null;
        rlayoutExchangeLogView.setOnClickListener(null);
        rlayoutExchangeLogView = null;
        rlayoutIntegralBillView.setOnClickListener(null);
        rlayoutIntegralBillView = null;
        rlayoutIntegralHintView.setOnClickListener(null);
        rlayoutIntegralHintView = null;
    }
}
