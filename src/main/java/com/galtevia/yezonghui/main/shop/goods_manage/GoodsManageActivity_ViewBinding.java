/*
 * Connects GoodsManageActivity to its layout. It finds the back button, the radio group and the
 * first radio button and stores them in the activity. A debounced click on the back button calls
 * onViewClicked. unbind clears those fields and the listener, and it throws if called twice.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class GoodsManageActivity_ViewBinding implements Unbinder {
    private GoodsManageActivity target;

    /**
     * Kept so unbind can detach the back button's listener.
     */
    private View ibtnLeftView;

    public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
        // Looks up views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.rgroupTitle = Utils.findRequiredViewAsType(source, R.id.rgroup_title, "field 'rgroupTitle'", RadioGroup.class);
        target.rbtn1 = Utils.findRequiredViewAsType(source, R.id.rbtn_1, "field 'rbtn1'", RadioButton.class);
    }

    @Override
    public void unbind() {
        GoodsManageActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.rgroupTitle = null;
        target.rbtn1 = null;

        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
    }
}
