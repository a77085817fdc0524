/*
 * Connects a TradingActivity to its views. The constructor looks up the left button, title and tab
 * layout by id inside the source view and stores them in the activity's fields, and unbind clears
 * them again. The left button gets a debounced click listener that forwards to onViewClicked.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class TradingActivity_ViewBinding implements Unbinder {
    private TradingActivity target;

    private View ibtnLeftView;

    public TradingActivity_ViewBinding(TradingActivity target) {
        // Using the window's decor view as the source searches the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TradingActivity_ViewBinding(final TradingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        // Kept so unbind can detach the click listener from the same view.
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TradingActivity target = this.target;
        // A second unbind fails here, since the first one set the target to null.
        if (null == target)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.ibtnLeft = null;
        target.txtTitle = null;
        target.mTabLayout = null;

        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
    }
}
