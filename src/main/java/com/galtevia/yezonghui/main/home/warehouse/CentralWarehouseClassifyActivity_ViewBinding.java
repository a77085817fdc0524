/*
 * Connects CentralWarehouseClassifyActivity to its layout. The constructor looks up the back
 * button, the title text and the two lists by id, assigns them to the activity's fields, and
 * routes back-button clicks to onViewClicked. unbind reverses this and may be called only once.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class CentralWarehouseClassifyActivity_ViewBinding implements Unbinder {
    private CentralWarehouseClassifyActivity target;

    private View view2131296791;

    @UiThread
    public CentralWarehouseClassifyActivity_ViewBinding(CentralWarehouseClassifyActivity target) {
        // Without a source view, lookups run against the activity window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CentralWarehouseClassifyActivity_ViewBinding(final CentralWarehouseClassifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        // ButterKnife's debouncing listener collapses rapid repeated clicks, so a quick double tap
        // on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_left, "field 'mLeftRecyclerView'", RecyclerView.class);
        target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort_right, "field 'mRightRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CentralWarehouseClassifyActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.mTitleTv = null;
        target.mLeftRecyclerView = null;
        target.mRightRecyclerView = null;

        // Removing the listener from the stored button stops it from keeping a reference to the
        // activity.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
    }
}
