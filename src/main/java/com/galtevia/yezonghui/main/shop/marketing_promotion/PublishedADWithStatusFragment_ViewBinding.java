/*
 * Fills the recyclerview and srlayoutMain fields of PublishedADWithStatusFragment from the
 * fragment's inflated view. The fragment's initView uses both, so binding has to happen before it.
 * unbind() clears the two fields and throws IllegalStateException on a second call.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishedADWithStatusFragment_ViewBinding implements Unbinder {
    private PublishedADWithStatusFragment target;

    /**
     * Takes the root view explicitly, unlike the activity bindings, because a fragment has no
     * window whose decor view could be searched.
     */
    public PublishedADWithStatusFragment_ViewBinding(PublishedADWithStatusFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PublishedADWithStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.srlayoutMain = null;
    }
}
