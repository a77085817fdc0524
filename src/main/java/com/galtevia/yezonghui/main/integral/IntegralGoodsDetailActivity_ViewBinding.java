/*
 * Connects an IntegralGoodsDetailActivity to its layout: it stores found views in the activity's
 * fields and sends clicks on eight views to the activity's single onViewClicked method. The second
 * constructor does all the work. It looks up each id inside the source view, casts the view where
 * the field has a narrower type, and keeps its own reference to every view that gets a listener.
 * unbind reverses this by clearing the activity's fields and detaching each listener. It can
 * succeed only once per binding, because it nulls target first and throws if target is already
 * null.
 */
package com.galtevia.yezonghui.main.integral;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.BaseScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class IntegralGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null in unbind, and that null marks the
     * binding as already cleared.
     */
    private IntegralGoodsDetailActivity target;
    /**
     * Each of these eight fields holds one view that received a click listener, so unbind can
     * detach it. For img_go_top, txt_freight_hint and txt_exchange this is the only reference
     * kept, since no activity field is assigned for them.
     */
    private View view2131298458;
    private View view2131298221;
    private View view2131296341;
    private View view2131297811;
    private View view2131296343;
    private View view2131296336;
    private View view2131296849;
    private View view2131298217;

    /**
     * Binds against the window's decor view, so ids are searched across the activity's whole view
     * hierarchy.
     */
    public IntegralGoodsDetailActivity_ViewBinding(IntegralGoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntegralGoodsDetailActivity_ViewBinding(final IntegralGoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string is what the Butterknife helper puts in its error when the id is
        // not found or the view has the wrong type. A layout missing any of these views therefore
        // fails here, at bind time.
        target.ibtn_left = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtn_left'", ImageButton.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BaseScrollView.class);
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
        target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_saled_count = Utils.findRequiredViewAsType(source, R.id.tv_saled_count, "field 'tv_saled_count'", TextView.class);
        target.flayout_type = Utils.findRequiredViewAsType(source, R.id.flayout_type, "field 'flayout_type'", FrameLayout.class);
        // The local variable view is reused for each view that needs both a field and a listener.
        // v_gray_top stays a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.v_gray_top, "field 'v_gray_top' and method 'onViewClicked'");
        target.v_gray_top = view;
        view2131298458 = view;
        // Butterknife's debouncing listener drops repeat clicks that arrive before the previous
        // click's reset runs, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same method, so the activity must tell the sources
                // apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.img_head_in = Utils.findRequiredViewAsType(source, R.id.img_head_in, "field 'img_head_in'", ImageView.class);
        target.tv_goods_name_in = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_in, "field 'tv_goods_name_in'", TextView.class);
        target.mGoodsStockTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock, "field 'mGoodsStockTv'", TextView.class);
        target.tv_price_in = Utils.findRequiredViewAsType(source, R.id.tv_price_in, "field 'tv_price_in'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close_in, "field 'btn_close_in' and method 'onViewClicked'");
        // Found first as a View for the listener, then checked and cast to ImageView for the
        // field. A different view type under this id fails here.
        target.btn_close_in = Utils.castView(view, R.id.btn_close_in, "field 'btn_close_in'", ImageView.class);
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llayout_type_page1 = Utils.findRequiredViewAsType(source, R.id.llayout_type_page1, "field 'llayout_type_page1'", LinearLayout.class);
        target.txt_type_page_model1 = Utils.findRequiredViewAsType(source, R.id.txt_type_page_model1, "field 'txt_type_page_model1'", TextView.class);
        target.tflayoutTypePage1 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page1, "field 'tflayoutTypePage1'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_count_in, "field 'tv_count_in' and method 'onViewClicked'");
        target.tv_count_in = Utils.castView(view, R.id.tv_count_in, "field 'tv_count_in'", TextView.class);
        view2131297811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dec_in, "field 'btn_dec_in' and method 'onViewClicked'");
        target.btn_dec_in = Utils.castView(view, R.id.btn_dec_in, "field 'btn_dec_in'", ImageView.class);
        view2131296343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_in, "field 'btn_add_in' and method 'onViewClicked'");
        target.btn_add_in = Utils.castView(view, R.id.btn_add_in, "field 'btn_add_in'", ImageView.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        target.flayout_main = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayout_main'", FrameLayout.class);
        // Bound only for clicks; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.img_go_top, "method 'onViewClicked'");
        view2131296849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_freight_hint, "method 'onViewClicked'");
        view2131298221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_exchange, "method 'onViewClicked'");
        view2131298217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled before any clearing. A second unbind
        // then sees null and throws instead of running again.
        IntegralGoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields releases its references to the layout's views.
        target.ibtn_left = null;
        target.txt_title = null;
        target.scrollView = null;
        target.convenientBanner = null;
        target.txt_goods_name = null;
        target.tv_price = null;
        target.tv_saled_count = null;
        target.flayout_type = null;
        target.v_gray_top = null;
        target.img_head_in = null;
        target.tv_goods_name_in = null;
        target.mGoodsStockTv = null;
        target.tv_price_in = null;
        target.btn_close_in = null;
        target.llayout_type_page1 = null;
        target.txt_type_page_model1 = null;
        target.tflayoutTypePage1 = null;
        target.tv_count_in = null;
        target.btn_dec_in = null;
        target.btn_add_in = null;
        target.tv_integral = null;
        target.flayout_main = null;

        // Each listener is an anonymous class holding the activity, so detaching it breaks the
        // link from the view back to the activity.
        view2131298458.setOnClickListener(null);
        view2131298458 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
        view2131297811.setOnClickListener(null);
        view2131297811 = null;
        view2131296343.setOnClickListener(null);
        view2131296343 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296849.setOnClickListener(null);
        view2131296849 = null;
        view2131298221.setOnClickListener(null);
        view2131298221 = null;
        view2131298217.setOnClickListener(null);
        view2131298217 = null;
    }
}
