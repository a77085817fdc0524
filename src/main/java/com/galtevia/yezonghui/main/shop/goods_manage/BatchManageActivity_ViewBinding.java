/*
 * Looks up the batch-manage screen's refresh layout, list, title, two tab labels, divider and two
 * tab containers from a root view and stores each straight into a field of the activity. Both tab
 * containers are wired to the activity's single click handler. unbind reverses this by nulling
 * those fields and detaching the two listeners, and it may run only once per binding.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BatchManageActivity_ViewBinding implements Unbinder {
    private BatchManageActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still reach these views to detach their
     * listeners after those fields have been nulled.
     */
    private View llayoutTab1ClickView;
    private View llayoutTab2ClickView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or every lookup below fails.
     */
    public BatchManageActivity_ViewBinding(BatchManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BatchManageActivity_ViewBinding(final BatchManageActivity target, View view) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, so a
        // layout missing any of these ids fails at bind time rather than later with a null field.
        target.srlayout_main = Utils.findRequiredViewAsType(view, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTab1 = Utils.findRequiredViewAsType(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
        // Found as a plain View first so the same object can be cast into the field and also
        // receive the listener.
        View view1 = Utils.findRequiredView(view, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
        target.llayoutTab1 = Utils.castView(view1, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
        llayoutTab1ClickView = view1;
        // Both tabs call the same onViewClicked with the tapped view, so the activity has to tell
        // them apart itself; the debouncing listener drops rapid repeat taps.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.v_vertical_line = Utils.findRequiredView(view, R.id.v_vertical_line, "field 'v_vertical_line'");
        target.txtTab2 = Utils.findRequiredViewAsType(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.llayout_tab2, "field 'llayoutTab2' and method 'onViewClicked'");
        target.llayoutTab2 = Utils.castView(view2, R.id.llayout_tab2, "field 'llayoutTab2'", LinearLayout.class);
        llayoutTab2ClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    public void unbind() {
        BatchManageActivity target = this.target;
        // target is cleared first in the branch below, so a second call to unbind lands here and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.srlayout_main = null;
            target.recyclerview = null;
            target.txtTitle = null;
            target.txtTab1 = null;
            target.llayoutTab1 = null;
            target.v_vertical_line = null;
            target.txtTab2 = null;
            target.llayoutTab2 = null;
            llayoutTab1ClickView.setOnClickListener(null);
            llayoutTab1ClickView = null;
            llayoutTab2ClickView.setOnClickListener(null);
            llayoutTab2ClickView = null;
        }
    }
}
