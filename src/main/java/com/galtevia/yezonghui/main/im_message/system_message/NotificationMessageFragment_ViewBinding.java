/*
 * Connects NotificationMessageFragment's list, refresh layout and empty view to the inflated
 * layout by resource id. unbind sets those fields back to null and refuses a second call.
 */
package com.galtevia.yezonghui.main.im_message.system_message;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class NotificationMessageFragment_ViewBinding implements Unbinder {
    private NotificationMessageFragment target;

    public NotificationMessageFragment_ViewBinding(NotificationMessageFragment target, View source) {
        this.target = target;

        // The required lookups fail at bind time if the id is missing or the view has a different
        // type.
        target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyViewRl = Utils.findRequiredViewAsType(source, R.id.rl_empty_view_no_data, "field 'mEmptyViewRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NotificationMessageFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the fragment's callbacks must not touch these views until they are bound
        // again.
        target.mSwipeMenuRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyViewRl = null;
    }
}
