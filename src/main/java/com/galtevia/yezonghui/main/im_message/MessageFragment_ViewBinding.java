/*
 * Binds MessageFragment's views from a root view and releases them again. The constructor finds
 * each required view by id, assigns it to the fragment's field and routes img_right clicks through
 * a debouncing listener to onViewClicked. unbind clears those fields and detaches that listener,
 * and may run only once.
 */
package com.galtevia.yezonghui.main.im_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

import im.common.view.NetWarnBannerView;

public class MessageFragment_ViewBinding implements Unbinder {

    private MessageFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View imgRightView;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        target.ibtnLeft = Utils.findRequiredViewAsType(source, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // The lookup fails on a missing view, and its description names both the field and the
        // click method bound to this id.
        View view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
        target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageButton.class);
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mWideDividerView = Utils.findRequiredView(source, R.id.divider_wide_view, "field 'mWideDividerView'");
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.net_wbv, "field 'mBannerView'", NetWarnBannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // The target is cleared right after this check, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.imgRight = null;
        target.mWideDividerView = null;
        target.mTabLayout = null;
        target.mBannerView = null;

        imgRightView.setOnClickListener(null);
        imgRightView = null;
    }
}
