/*
 * Connects GoodsClassifyManageActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's field. It also attaches debounced click listeners to the
 * right title button and the create-group button, and both pass the clicked view to onViewClicked.
 * unbind reverses this by nulling the fields and removing the two listeners.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class GoodsClassifyManageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind finds it null and throws.
     */
    private GoodsClassifyManageActivity target;

    /**
     * Kept so unbind can remove the listeners set on these two views.
     */
    private View txtRightView;
    private View tvCreateGroupView;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public GoodsClassifyManageActivity_ViewBinding(GoodsClassifyManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsClassifyManageActivity_ViewBinding(final GoodsClassifyManageActivity target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
        target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
        txtRightView = view;
        // Passing the clicked view lets onViewClicked choose between the two buttons by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
        target.txt_class_name = Utils.findRequiredViewAsType(source, R.id.txt_class_name, "field 'txt_class_name'", TextView.class);
        target.img_edit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'img_edit'", ImageView.class);
        target.img_sort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'img_sort'", ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_create_group, "field 'tvCreateGroup' and method 'onViewClicked'");
        target.tvCreateGroup = Utils.castView(view, R.id.tv_create_group, "field 'tvCreateGroup'", TextView.class);
        tvCreateGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsClassifyManageActivity target = this.target;
        // Guards against unbinding twice; the target is dropped before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtRight = null;
        target.img_delete = null;
        target.txt_class_name = null;
        target.img_edit = null;
        target.img_sort = null;
        target.recyclerview = null;
        target.tvCreateGroup = null;

        txtRightView.setOnClickListener(null);
        txtRightView = null;
        tvCreateGroupView.setOnClickListener(null);
        tvCreateGroupView = null;
    }
}
