/*
 * Connects the ShoppingCartFragment's views to its fields and sends their clicks to its
 * onViewClicked handler, and unbind undoes both. The constructor looks up 13 views under source by
 * resource id and casts each to its field's type. Five of them also get a debouncing click
 * listener, and their View is kept here so unbind can detach it. unbind must come after the
 * constructor and run at most once: it clears the fragment's fields, then removes the five
 * listeners.
 */
package com.galtevia.yezonghui.main.shopping_cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 购物车
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as cleared,
     * which is what makes a second unbind throw.
     */
    private ShoppingCartFragment target;

    /**
     * Clickable views are also held here, apart from the fragment's typed fields, because unbind
     * nulls those fields first and still needs each View to remove its listener.
     */
    private View ibtnLeftView;
    private View txtRightView;
    private View txtDealView;
    private View txtEditDeleteView;
    private View txtEditRemove2MarkedView;

    /**
     * source must contain every id looked up below. findRequiredView throws an
     * IllegalStateException naming the field from its description string when an id is missing,
     * and castView throws when the type differs. A failure partway leaves the earlier fields
     * already assigned.
     */
    public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        // The debouncing listener drops a click that follows another before the main thread's next
        // pass, so a quick double tap runs the handler once. All five clickable views forward to
        // the same onViewClicked and pass the clicked view, so the handler can tell which one
        // fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A view with no listener needs no saved View, so findRequiredViewAsType does the find and
        // the cast in one call.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
        target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
        txtRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.rlayout_bottom = Utils.findRequiredViewAsType(source, R.id.rlayout_bottom, "field 'rlayout_bottom'", RelativeLayout.class);
        target.cboxSelectAll = Utils.findRequiredViewAsType(source, R.id.cbox_select_all, "field 'cboxSelectAll'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.txt_deal, "field 'txtDeal' and method 'onViewClicked'");
        target.txtDeal = Utils.castView(view, R.id.txt_deal, "field 'txtDeal'", TextView.class);
        txtDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
        target.rlayoutDeal = Utils.findRequiredViewAsType(source, R.id.rlayout_deal, "field 'rlayoutDeal'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.txt_edit_delete, "field 'txtEditDelete' and method 'onViewClicked'");
        target.txtEditDelete = Utils.castView(view, R.id.txt_edit_delete, "field 'txtEditDelete'", TextView.class);
        txtEditDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_edit_remove_2_marked, "field 'txtEditRemove2Marked' and method 'onViewClicked'");
        target.txtEditRemove2Marked = Utils.castView(view, R.id.txt_edit_remove_2_marked, "field 'txtEditRemove2Marked'", TextView.class);
        txtEditRemove2MarkedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rlayoutEdit = Utils.findRequiredViewAsType(source, R.id.rlayout_edit, "field 'rlayoutEdit'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShoppingCartFragment target = this.target;
        // Copying target to a local and nulling the field first makes any repeated call fail here,
        // before it touches the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Any field added to the constructor needs a matching line here, or it keeps pointing at
        // the old view after unbind.
        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txtRight = null;
        target.srlayout_main = null;
        target.recyclerview = null;
        target.rlayout_bottom = null;
        target.cboxSelectAll = null;
        target.txtDeal = null;
        target.txtMoney = null;
        target.rlayoutDeal = null;
        target.txtEditDelete = null;
        target.txtEditRemove2Marked = null;
        target.rlayoutEdit = null;

        // Each listener reaches the fragment through its captured target, so removing the listener
        // drops that link from the view back to the fragment.
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        txtRightView.setOnClickListener(null);
        txtRightView = null;
        txtDealView.setOnClickListener(null);
        txtDealView = null;
        txtEditDeleteView.setOnClickListener(null);
        txtEditDeleteView = null;
        txtEditRemove2MarkedView.setOnClickListener(null);
        txtEditRemove2MarkedView = null;
    }
}
