/*
 * Fills the fragment's RecyclerView, refresh layout and send button from its inflated view, and
 * routes send-button clicks to onViewClicked. unbind clears those fields and the listener, and can
 * run only once.
 */
package com.galtevia.yezonghui.main.im_message.sendgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectGoodsFragment_ViewBinding implements Unbinder {
    private SelectGoodsFragment target;

    /**
     * Kept so unbind can detach the click listener from the send button.
     */
    private View view2131298023;

    public SelectGoodsFragment_ViewBinding(final SelectGoodsFragment target, View source) {
        this.target = target;

        View view;
        // The "Required" lookups expect every id to be in the fragment's layout; the text names
        // the field for the error raised when one is not.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSendTv' and method 'onViewClicked'");
        target.mSendTv = Utils.castView(view, R.id.tv_send, "field 'mSendTv'", TextView.class);
        view2131298023 = view;
        // A debouncing listener, so a burst of taps on the send button is not delivered as several
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectGoodsFragment target = this.target;
        // Clearing target makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mSendTv = null;

        view2131298023.setOnClickListener(null);
        view2131298023 = null;
    }
}
