/*
 * Binds the supplier-goods search fragment's views from an inflated layout into its fields, and
 * routes clicks on four of them to its onViewClicked method. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the target, so the target's fields are usable
 * as soon as the constructor returns. The four clickable views are also kept here so that unbind
 * can detach their listeners. unbind nulls every bound field and listener and may be called only
 * once per binding.
 */
package com.galtevia.yezonghui.main.shop.supplier;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.CustomTabSortView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchSupplierGoodsFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; set to null by unbind, which is how a second unbind call is detected.
     */
    private SearchSupplierGoodsFragment target;

    /**
     * Keeps the clickable views after binding so unbind can remove their click listeners without a
     * second lookup.
     */
    private View view2131296485;
    private View view2131296486;
    private View view2131296382;
    private View view2131298045;

    public SearchSupplierGoodsFragment_ViewBinding(final SearchSupplierGoodsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, so a layout missing any of
        // these views fails at bind time; the description string only appears in that error
        // message.
        view = Utils.findRequiredView(source, R.id.ctsv_default, "field 'mDefaultCtsv' and method 'onViewClicked'");
        target.mDefaultCtsv = Utils.castView(view, R.id.ctsv_default, "field 'mDefaultCtsv'", CustomTabSortView.class);
        view2131296485 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctsv_price, "field 'mPriceCtsv' and method 'onViewClicked'");
        target.mPriceCtsv = Utils.castView(view, R.id.ctsv_price, "field 'mPriceCtsv'", CustomTabSortView.class);
        view2131296486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are bound but have no click handling are looked up and cast in one step.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cbox_select_all, "field 'mSelectAllCbox' and method 'onViewClicked'");
        target.mSelectAllCbox = Utils.castView(view, R.id.cbox_select_all, "field 'mSelectAllCbox'", CheckBox.class);
        view2131296382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'onViewClicked'");
        target.mSubmitTv = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
        view2131298045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchSupplierGoodsFragment target = this.target;
        // A second unbind, or one after the target has been cleared, fails fast instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDefaultCtsv = null;
        target.mPriceCtsv = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mBottomLl = null;
        target.mSelectAllCbox = null;
        target.mSubmitTv = null;

        // Listeners are removed so the detached views no longer hold the anonymous listener, and
        // through it the fragment.
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
        view2131296382.setOnClickListener(null);
        view2131296382 = null;
        view2131298045.setOnClickListener(null);
        view2131298045 = null;
    }
}
