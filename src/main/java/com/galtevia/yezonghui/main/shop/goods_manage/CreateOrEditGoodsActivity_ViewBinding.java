/*
 * Binds the create-or-edit goods screen by looking up views from a root view into the activity's
 * fields. These are the back button, title, right-hand action text, name input, image list,
 * classify, group and goods-info rows, model list, bottom menu, and the down and delete texts.
 * Seven of them are clickable, and each sends taps to the activity's one onViewClicked handler.
 * unbind nulls every field and removes those seven listeners, and it may run only once.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.SingleLineLeftRightTxtView;

public class CreateOrEditGoodsActivity_ViewBinding implements Unbinder {
    private CreateOrEditGoodsActivity target;

    /**
     * One reference per clickable view, kept so unbind can detach each listener after the matching
     * activity field has been set to null.
     */
    private View ibtnLeftClickView;
    private View txtRightClickView;
    private View sllrvClassifyClickView;
    private View sllrvGroupClickView;
    private View sllrvGoodsinfoClickView;
    private View txtDownClickView;
    private View txtDeleteClickView;

    /**
     * Roots the lookups at the window's decor view, so setContentView must already have run on the
     * activity.
     */
    public CreateOrEditGoodsActivity_ViewBinding(CreateOrEditGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id or a view of the wrong type throws at once,
     * naming the field in the message string passed along.
     */
    public CreateOrEditGoodsActivity_ViewBinding(final CreateOrEditGoodsActivity target, View view) {
        this.target = target;

        // Clickable views are fetched as plain Views, then cast into the field, remembered for
        // unbind and given a listener, in that order.
        View view1 = Utils.findRequiredView(view, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view1, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftClickView = view1;
        // All seven listeners call the same onViewClicked with the tapped view, so the activity
        // must branch on which view it got; the debouncing wrapper drops rapid repeat taps.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Display-only views take the typed lookup and get no listener, so unbind only nulls their
        // fields.
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
        target.txtRight = Utils.castView(view2, R.id.txt_right, "field 'txtRight'", TextView.class);
        txtRightClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etxtName = Utils.findRequiredViewAsType(view, R.id.etxt_name, "field 'etxtName'", EditText.class);
        target.recyclerviewImg = Utils.findRequiredViewAsType(view, R.id.recyclerview_img, "field 'recyclerviewImg'", RecyclerView.class);
        // The classify, group and goods-info rows are project-defined SingleLineLeftRightTxtView
        // views, and the cast fails if the layout holds another type under these ids.
        View view3 = Utils.findRequiredView(view, R.id.sllrv_classify, "field 'sllrvClassify' and method 'onViewClicked'");
        target.sllrvClassify = Utils.castView(view3, R.id.sllrv_classify, "field 'sllrvClassify'", SingleLineLeftRightTxtView.class);
        sllrvClassifyClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.sllrv_group, "field 'sllrvGroup' and method 'onViewClicked'");
        target.sllrvGroup = Utils.castView(view4, R.id.sllrv_group, "field 'sllrvGroup'", SingleLineLeftRightTxtView.class);
        sllrvGroupClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.sllrv_goodsinfo, "field 'sllrvGoodsinfo' and method 'onViewClicked'");
        target.sllrvGoodsinfo = Utils.castView(view5, R.id.sllrv_goodsinfo, "field 'sllrvGoodsinfo'", SingleLineLeftRightTxtView.class);
        sllrvGoodsinfoClickView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerviewModel = Utils.findRequiredViewAsType(view, R.id.recyclerview_model, "field 'recyclerviewModel'", RecyclerView.class);
        // The bottom menu container is bound without a listener; only the down and delete texts
        // inside the layout are clickable.
        target.llayout_bottom_menu = Utils.findRequiredViewAsType(view, R.id.llayout_bottom_menu, "field 'llayout_bottom_menu'", LinearLayout.class);
        View view6 = Utils.findRequiredView(view, R.id.txt_down, "field 'txtDown' and method 'onViewClicked'");
        target.txtDown = Utils.castView(view6, R.id.txt_down, "field 'txtDown'", TextView.class);
        txtDownClickView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.txt_delete, "field 'txtDelete' and method 'onViewClicked'");
        target.txtDelete = Utils.castView(view7, R.id.txt_delete, "field 'txtDelete'", TextView.class);
        txtDeleteClickView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Nulls the fields first and then clears listeners through the saved references, since the
     * activity fields are already gone by that point.
     */
    public void unbind() {
        CreateOrEditGoodsActivity target = this.target;
        // target is set to null immediately below, so any second call to unbind ends here with an
        // exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ibtnLeft = null;
            target.txtTitle = null;
            target.txtRight = null;
            target.etxtName = null;
            target.recyclerviewImg = null;
            target.sllrvClassify = null;
            target.sllrvGroup = null;
            target.sllrvGoodsinfo = null;
            target.recyclerviewModel = null;
            target.llayout_bottom_menu = null;
            target.txtDown = null;
            target.txtDelete = null;
            // Removing each listener drops the anonymous listener's hold on the activity, so the
            // views no longer keep it reachable.
            ibtnLeftClickView.setOnClickListener(null);
            ibtnLeftClickView = null;
            txtRightClickView.setOnClickListener(null);
            txtRightClickView = null;
            sllrvClassifyClickView.setOnClickListener(null);
            sllrvClassifyClickView = null;
            sllrvGroupClickView.setOnClickListener(null);
            sllrvGroupClickView = null;
            sllrvGoodsinfoClickView.setOnClickListener(null);
            sllrvGoodsinfoClickView = null;
            txtDownClickView.setOnClickListener(null);
            txtDownClickView = null;
            txtDeleteClickView.setOnClickListener(null);
            txtDeleteClickView = null;
        }
    }
}
