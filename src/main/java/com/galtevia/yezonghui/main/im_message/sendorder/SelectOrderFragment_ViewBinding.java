/*
 * Connects SelectOrderFragment's views to the inflated layout by resource id. It also routes
 * clicks on tv_send, through a debouncing listener, to the fragment's onViewClicked. unbind clears
 * those references and the listener so the fragment no longer holds the views.
 */
package com.galtevia.yezonghui.main.im_message.sendorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectOrderFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private SelectOrderFragment target;

    private View sendView;

    public SelectOrderFragment_ViewBinding(final SelectOrderFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups fail at bind time if the id is absent from the layout or the view
        // has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSendTv' and method 'onViewClicked'");
        target.mSendTv = Utils.castView(view, R.id.tv_send, "field 'mSendTv'", TextView.class);
        // Kept so that unbind can remove the click listener from this same view.
        sendView = view;
        // The debouncing listener drops rapid repeat taps, so one press triggers onViewClicked,
        // and thus sendOrder, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelectOrderFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mSendTv = null;

        // Removing the listener stops taps from reaching the fragment after its fields are
        // cleared.
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
