/*
 * Binds RefundTraceActivity's title and trace list from a root view and sends clicks on the back
 * button and the order detail view to its onViewClicked, filtering rapid repeats. The
 * single-argument constructor uses the activity's decor view. unbind nulls the fields, detaches
 * both listeners and throws if it is called a second time.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class RefundTraceActivity_ViewBinding implements Unbinder {
    private RefundTraceActivity target;

    /**
     * These views are kept only so that unbind can remove their listeners.
     */
    private View ibtnLeftView;
    private View tvOrderDetailView;

    public RefundTraceActivity_ViewBinding(RefundTraceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefundTraceActivity_ViewBinding(final RefundTraceActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        target.mRefundTraceRv = Utils.findRequiredViewAsType(source, R.id.rv_refund_trace, "field 'mRefundTraceRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both clicks reach the same onViewClicked, so the view passed in, by its id, tells them
        // apart.
        view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onViewClicked'");
        tvOrderDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RefundTraceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail the check instead of touching the
        // views again.
        this.target = null;

        target.mTitleTv = null;
        target.mRefundTraceRv = null;

        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        tvOrderDetailView.setOnClickListener(null);
        tvOrderDetailView = null;
    }
}
