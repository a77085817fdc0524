/*
 * Connects WalletDealListFragment's recyclerview field to the view with id recyclerview in the
 * given root, failing if it is missing. unbind nulls the field and can run only once; a second
 * call throws IllegalStateException.
 */
package com.galtevia.yezonghui.main.mine.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class WalletDealListFragment_ViewBinding implements Unbinder {
    private WalletDealListFragment target;

    public WalletDealListFragment_ViewBinding(WalletDealListFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WalletDealListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
