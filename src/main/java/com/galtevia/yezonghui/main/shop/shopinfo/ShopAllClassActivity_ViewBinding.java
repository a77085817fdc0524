/*
 * Wires ShopAllClassActivity's views by id from its window. Taps on the back button and the
 * class-name header are routed to the activity's onViewClicked. unbind clears every bound field
 * and both listeners, and a second unbind throws because the first one nulls target.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopAllClassActivity_ViewBinding implements Unbinder {
    private ShopAllClassActivity target;
    @UiThread
    public ShopAllClassActivity_ViewBinding(ShopAllClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAllClassActivity_ViewBinding(final ShopAllClassActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The title and right texts get no listener; only ibtnLeft and txtClassName are clickable
        // here.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);


        view = Utils.findRequiredView(source, R.id.txt_class_name, "field 'txtClassName' and method 'onViewClicked'");
        target.txtClassName = Utils.castView(view, R.id.txt_class_name, "field 'txtClassName'", TextView.class);
        txtClassNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopAllClassActivity shopAllClassActivity = target;
        if (shopAllClassActivity == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the guard above.
        target = null;
        shopAllClassActivity.ibtnLeft = null;
        shopAllClassActivity.txtTitle = null;
        shopAllClassActivity.txtRight = null;

        shopAllClassActivity.txtClassName = null;

        shopAllClassActivity.srlayout_main = null;
        shopAllClassActivity.recyclerview = null;

        ibtnLeftClickView.setOnClickListener(null);
        ibtnLeftClickView = null;
        txtClassNameClickView.setOnClickListener(null);
        txtClassNameClickView = null;

    }

    /**
     * Kept so unbind can detach the listeners, which capture the activity.
     */
    private View ibtnLeftClickView;
    private View txtClassNameClickView;



}
