/*
 * Wires StockSupplierSearchListActivity's views to its fields. The constructor finds the left
 * image button, the search field and the right text view inside the source view and stores them on
 * the activity. Clicks on the two buttons go to onViewClicked. unbind undoes all of this and can
 * run only once.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class StockSupplierSearchListActivity_ViewBinding implements Unbinder {
    private StockSupplierSearchListActivity target;

    private View ibtnLeftView;
    private View txtRightView;

    /**
     * With no source view given, the search runs over the activity window's decor view, so the
     * content view must already be set.
     */
    public StockSupplierSearchListActivity_ViewBinding(StockSupplierSearchListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StockSupplierSearchListActivity_ViewBinding(final StockSupplierSearchListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'mIbtnLeft' and method 'onViewClicked'");
        target.mIbtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'mIbtnLeft'", ImageButton.class);
        // The raw view is kept so unbind can still detach its listener after the activity's field
        // is nulled.
        ibtnLeftView = view;
        // The debouncing listener ignores a further click that arrives before the current one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'mEtxtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_right, "field 'mTxtRight' and method 'onViewClicked'");
        target.mTxtRight = Utils.castView(view, R.id.txt_right, "field 'mTxtRight'", TextView.class);
        txtRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StockSupplierSearchListActivity target = this.target;
        // Copying target and then nulling it makes a second unbind throw instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbtnLeft = null;
        target.mEtxtSearch = null;
        target.mTxtRight = null;

        // Removing the listeners drops the anonymous instances that hold a reference to the
        // activity.
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        txtRightView.setOnClickListener(null);
        txtRightView = null;
    }
}
