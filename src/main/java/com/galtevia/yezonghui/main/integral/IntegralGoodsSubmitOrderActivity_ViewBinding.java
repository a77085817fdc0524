/*
 * Looks up the order confirmation screen's views by id and stores them in
 * IntegralGoodsSubmitOrderActivity's fields. Four of the views, the back button, the address
 * panel, the submit text and the add-address panel, also get listeners that forward to the
 * activity's onViewClicked. All lookups happen once, in the two-argument constructor, so the
 * content view must already be set when it runs. unbind nulls every field, detaches the four
 * listeners and throws if it is called twice.
 */
package com.galtevia.yezonghui.main.integral;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class IntegralGoodsSubmitOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value means the bindings were already
     * cleared.
     */
    private IntegralGoodsSubmitOrderActivity target;

    /**
     * These four clickable views are kept so that unbind can remove their listeners. The
     * display-only views are not stored here.
     */
    private View ibtnLeftView;
    private View rlayoutAddressView;
    private View txtDealView;
    private View llayoutAddNewAddressView;

    public IntegralGoodsSubmitOrderActivity_ViewBinding(IntegralGoodsSubmitOrderActivity target) {
        // Searches from the window's decor view, so the whole activity layout is in scope.
        this(target, target.getWindow().getDecorView());
    }

    public IntegralGoodsSubmitOrderActivity_ViewBinding(final IntegralGoodsSubmitOrderActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws at construction. The description string names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        // The library's debouncing listener drops rapid repeat taps, so a quick double tap does
        // not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four listeners call the same method, whose switch must have a case for each
                // of these ids, or the tap does nothing.
                target.onViewClicked(clickedView);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtBuyerName = Utils.findRequiredViewAsType(source, R.id.txt_buyer_name, "field 'txtBuyerName'", TextView.class);
        target.txtBuyerPhone = Utils.findRequiredViewAsType(source, R.id.txt_buyer_phone, "field 'txtBuyerPhone'", TextView.class);
        target.txtBuyerAddress = Utils.findRequiredViewAsType(source, R.id.txt_buyer_address, "field 'txtBuyerAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlayout_address, "field 'rlayoutAddress' and method 'onViewClicked'");
        target.rlayoutAddress = Utils.castView(view, R.id.rlayout_address, "field 'rlayoutAddress'", RelativeLayout.class);
        rlayoutAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_deal, "field 'txtDeal' and method 'onViewClicked'");
        target.txtDeal = Utils.castView(view, R.id.txt_deal, "field 'txtDeal'", TextView.class);
        txtDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_add_new_address, "field 'llayoutAddNewAddress' and method 'onViewClicked'");
        target.llayoutAddNewAddress = Utils.castView(view, R.id.llayout_add_new_address, "field 'llayoutAddNewAddress'", LinearLayout.class);
        llayoutAddNewAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining views are display-only: they are looked up and cast to the field's type,
        // with no listener attached.
        target.img_goods_thumb = Utils.findRequiredViewAsType(source, R.id.img_goods_thumb, "field 'img_goods_thumb'", ImageView.class);
        target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
        target.txt_goods_price = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txt_goods_price'", TextView.class);
        target.txt_goods_count = Utils.findRequiredViewAsType(source, R.id.txt_goods_count, "field 'txt_goods_count'", TextView.class);

        target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegralGoodsSubmitOrderActivity target = this.target;
        // Calling unbind a second time fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txtBuyerName = null;
        target.txtBuyerPhone = null;
        target.txtBuyerAddress = null;
        target.rlayoutAddress = null;
        target.txtDeal = null;
        target.llayoutAddNewAddress = null;
        target.img_goods_thumb = null;
        target.txt_goods_name = null;
        target.txt_goods_price = null;
        target.txt_goods_count = null;

        target.tv_integral = null;
        target.tv_money = null;
        target.tv_all_money = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold it.
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        rlayoutAddressView.setOnClickListener(null);
        rlayoutAddressView = null;
        txtDealView.setOnClickListener(null);
        txtDealView = null;
        llayoutAddNewAddressView.setOnClickListener(null);
        llayoutAddNewAddressView = null;
    }
}
