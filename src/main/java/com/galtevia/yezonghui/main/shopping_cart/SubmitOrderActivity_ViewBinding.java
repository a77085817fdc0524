/*
 * Connects the SubmitOrderActivity's views to its fields, sends clicks on twelve of them to its
 * onViewClicked handler, and undoes both in unbind. Either constructor finds each required view
 * under a root view and casts it to the field's declared type. For the clickable views it also
 * attaches a debouncing listener and keeps the View in a field of this class. unbind must follow
 * construction and run at most once: it nulls all 43 bound fields of the activity, then removes
 * the twelve listeners.
 */
package com.galtevia.yezonghui.main.shopping_cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.ShopTypeView;

public class SubmitOrderActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind nulls it so that a second call throws
     * instead of clearing the fields twice.
     */
    private SubmitOrderActivity target;

    /**
     * Each saved View is named after its layout id rather than after the activity field. For
     * example, llayoutCentralWarehouseView pairs with mCentralWarehouseLl and
     * rlNearbyDistributionSitesView pairs with mDistributionSitesRl.
     */
    private View ibtnLeftView;
    private View rlayoutAddressView;
    private View txtDealView;
    private View llayoutAddNewAddressView;
    private View txtShopNameView;
    private View llayoutShopDiscountView;
    private View llayoutCentralWarehouseView;
    private View rlNearbyDistributionSitesView;
    private View rlBrandBusinessEarningsView;
    private View ivBrandBusinessEarningsView;
    private View txtInvoiceTypeView;
    private View txtCopyView;

    /**
     * Searches the whole window from its decor view. The activity's layout must therefore already
     * be in place when this runs, or the first required lookup throws.
     */
    public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below must exist under source. findRequiredView throws an IllegalStateException
     * using the description string when one is missing, and castView throws on a type mismatch.
     * Earlier assignments stay in place when a later lookup fails.
     */
    public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        // The debouncing listener ignores a click that comes before the main thread's next pass,
        // so a double tap runs the handler once. Every clickable view calls the same onViewClicked
        // with the clicked view, so the handler can tell the twelve sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Display-only views are found and cast in one findRequiredViewAsType call. Nothing is
        // saved here for them because there is no listener to remove later.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtBuyerName = Utils.findRequiredViewAsType(source, R.id.txt_buyer_name, "field 'txtBuyerName'", TextView.class);
        target.txtBuyerPhone = Utils.findRequiredViewAsType(source, R.id.txt_buyer_phone, "field 'txtBuyerPhone'", TextView.class);
        target.txtBuyerAddress = Utils.findRequiredViewAsType(source, R.id.txt_buyer_address, "field 'txtBuyerAddress'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rlayout_address, "field 'rlayoutAddress' and method 'onViewClicked'");
        target.rlayoutAddress = Utils.castView(view, R.id.rlayout_address, "field 'rlayoutAddress'", RelativeLayout.class);
        rlayoutAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.txtAllPrice = Utils.findRequiredViewAsType(source, R.id.txt_all_price, "field 'txtAllPrice'", TextView.class);
        // The description strings name the activity field, not the id. A missing rl_discounts is
        // reported as 'mDiscountsRl', and a missing tv_total as 'tvRealPayment'.
        target.mDiscountsRl = Utils.findRequiredViewAsType(source,R.id.rl_discounts, "field 'mDiscountsRl'", RelativeLayout.class);
        target.tvOffer=Utils.findRequiredViewAsType(source,R.id.tv_discounts,"field 'tvOffer'",TextView.class);
        target.tvRealPayment=Utils.findRequiredViewAsType(source,R.id.tv_total,"field 'tvRealPayment'",TextView.class);
        // The same txt_deal id is bound in the cart fragment too, but here it targets this
        // activity's own field and handler.
        view = Utils.findRequiredView(source, R.id.txt_deal, "field 'txtDeal' and method 'onViewClicked'");
        target.txtDeal = Utils.castView(view, R.id.txt_deal, "field 'txtDeal'", TextView.class);
        txtDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);

        view = Utils.findRequiredView(source, R.id.llayout_add_new_address, "field 'llayoutAddNewAddress' and method 'onViewClicked'");
        target.llayoutAddNewAddress = Utils.castView(view, R.id.llayout_add_new_address, "field 'llayoutAddNewAddress'", LinearLayout.class);
        llayoutAddNewAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // castView checks against the ShopTypeView class, so the layout must use that view at this
        // id, not a plain parent type.
        target.shop_type_view = Utils.findRequiredViewAsType(source, R.id.shop_type_view, "field 'shop_type_view'", ShopTypeView.class);

        view = Utils.findRequiredView(source, R.id.txt_shop_name, "field 'txtShopName' and method 'onViewClicked'");
        target.txtShopName = Utils.castView(view, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
        txtShopNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.txtShopDiscount = Utils.findRequiredViewAsType(source, R.id.txt_shop_discount, "field 'txtShopDiscount'", TextView.class);

        view = Utils.findRequiredView(source, R.id.llayout_shop_discount, "field 'llayoutShopDiscount' and method 'onViewClicked'");
        target.llayoutShopDiscount = Utils.castView(view, R.id.llayout_shop_discount, "field 'llayoutShopDiscount'", LinearLayout.class);
        llayoutShopDiscountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The id uses the llayout prefix while the field is mCentralWarehouseLl. Renaming either
        // side means changing the id and the description string together.
        view = Utils.findRequiredView(source, R.id.llayout_central_warehouse, "field 'mCentralWarehouseLl' and method 'onViewClicked'");
        target.mCentralWarehouseLl = Utils.castView(view, R.id.llayout_central_warehouse, "field 'mCentralWarehouseLl'", LinearLayout.class);
        llayoutCentralWarehouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mCentralWarehouseTv = Utils.findRequiredViewAsType(source, R.id.tv_central_warehouse, "field 'mCentralWarehouseTv'", TextView.class);
        target.cboxInvoice = Utils.findRequiredViewAsType(source, R.id.cbox_invoice, "field 'cboxInvoice'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.rl_nearby_distribution_sites, "field 'mDistributionSitesRl' and method 'onViewClicked'");
        target.mDistributionSitesRl = Utils.castView(view, R.id.rl_nearby_distribution_sites, "field 'mDistributionSitesRl'", RelativeLayout.class);
        rlNearbyDistributionSitesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mDistributionSitesCbox = Utils.findRequiredViewAsType(source, R.id.cbox_distribution_sites, "field 'mDistributionSitesCbox'", CheckBox.class);

        // Both this layout and the image bound below are clickable and share the handler. The
        // handler receives the layout or the image as p0, depending on which one was tapped.
        view = Utils.findRequiredView(source, R.id.rl_brand_business_earnings, "field 'mBrandBusinessEarningsRl' and method 'onViewClicked'");
        target.mBrandBusinessEarningsRl = Utils.castView(view, R.id.rl_brand_business_earnings, "field 'mBrandBusinessEarningsRl'", RelativeLayout.class);
        rlBrandBusinessEarningsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mBrandPartnerRebateTv = Utils.findRequiredViewAsType(source, R.id.tv_brand_partner_rebate, "field 'mBrandPartnerRebateTv'", TextView.class);

        // An ImageView is not clickable by default, but setOnClickListener makes it clickable, so
        // taps on it reach the handler.
        view = Utils.findRequiredView(source, R.id.iv_brand_business_earnings, "field 'mBrandBusinessEarningsIv' and method 'onViewClicked'");
        target.mBrandBusinessEarningsIv = Utils.castView(view, R.id.iv_brand_business_earnings, "field 'mBrandBusinessEarningsIv'", ImageView.class);
        ivBrandBusinessEarningsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_invoice_type, "field 'txtInvoiceType' and method 'onViewClicked'");
        target.txtInvoiceType = Utils.castView(view, R.id.txt_invoice_type, "field 'txtInvoiceType'", TextView.class);
        txtInvoiceTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These fields are bound without listeners, so taps on them never reach onViewClicked.
        target.etxtRemarks = Utils.findRequiredViewAsType(source, R.id.etxt_remarks, "field 'etxtRemarks'", EditText.class);
        target.txtEnterpriseName = Utils.findRequiredViewAsType(source, R.id.txt_enterprise_name, "field 'txtEnterpriseName'", TextView.class);
        target.txtEnterpriseCode = Utils.findRequiredViewAsType(source, R.id.txt_enterprise_code, "field 'txtEnterpriseCode'", TextView.class);
        target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtBankName'", TextView.class);
        target.txtBankCardNum = Utils.findRequiredViewAsType(source, R.id.txt_bank_card_num, "field 'txtBankCardNum'", TextView.class);
        target.txtEnterpriseAddress = Utils.findRequiredViewAsType(source, R.id.txt_enterprise_address, "field 'txtEnterpriseAddress'", TextView.class);
        target.txtEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.txt_enterprise_phone, "field 'txtEnterprisePhone'", TextView.class);
        target.llayoutInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.llayout_invoice_info, "field 'llayoutInvoiceInfo'", LinearLayout.class);
        target.llayout_invoice = Utils.findRequiredViewAsType(source, R.id.llayout_invoice, "field 'llayout_invoice'", LinearLayout.class);
        target.llayout_invoice_enterprise = Utils.findRequiredViewAsType(source, R.id.llayout_invoice_enterprise, "field 'llayout_invoice_enterprise'", LinearLayout.class);
        target.rlayout_tax = Utils.findRequiredViewAsType(source, R.id.rlayout_tax, "field 'rlayout_tax'", RelativeLayout.class);
        target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
        target.mBrandWarehouseRl = Utils.findRequiredViewAsType(source, R.id.rl_brand_warehouse, "field 'mBrandWarehouseRl'", RelativeLayout.class);
        target.mUserTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'mUserTypeTv'", TextView.class);
        target.mBrandWarehouseDiscountTv = Utils.findRequiredViewAsType(source, R.id.tv_brand_warehouse_discount, "field 'mBrandWarehouseDiscountTv'", TextView.class);
        // txt_copy is bound last; its saved View, txtCopyView, is also the last one detached in
        // unbind.
        view = Utils.findRequiredView(source, R.id.txt_copy, "field 'txt_copy' and method 'onViewClicked'");
        target.txt_copy = Utils.castView(view, R.id.txt_copy, "field 'txt_copy'", TextView.class);
        txtCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Nulling this.target right after the check means a repeated call fails at once, before
        // any field is touched.
        SubmitOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in binding order. A field added to the constructor needs a matching
        // line here, or it keeps pointing at the old view after unbind.
        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txtBuyerName = null;
        target.txtBuyerPhone = null;
        target.txtBuyerAddress = null;
        target.rlayoutAddress = null;
        target.txtAllPrice = null;
        target.mDiscountsRl = null;
        target.tvOffer =null;
        target.tvRealPayment = null;
        target.txtDeal = null;
        target.txtMoney = null;
        target.llayoutAddNewAddress = null;
        target.shop_type_view = null;
        target.txtShopName = null;
        target.recyclerview = null;
        target.txtShopDiscount = null;
        target.llayoutShopDiscount = null;
        target.mCentralWarehouseLl = null;
        target.mCentralWarehouseTv = null;
        target.cboxInvoice = null;
        target.mDistributionSitesRl = null;
        target.mDistributionSitesCbox = null;
        target.mBrandBusinessEarningsRl = null;
        target.mBrandPartnerRebateTv = null;
        target.mBrandBusinessEarningsIv = null;
        target.txtInvoiceType = null;
        target.etxtRemarks = null;
        target.txtEnterpriseName = null;
        target.txtEnterpriseCode = null;
        target.txtBankName = null;
        target.txtBankCardNum = null;
        target.txtEnterpriseAddress = null;
        target.txtEnterprisePhone = null;
        target.llayoutInvoiceInfo = null;
        target.llayout_invoice = null;
        target.llayout_invoice_enterprise = null;
        target.rlayout_tax = null;
        target.tvTax = null;
        target.mBrandWarehouseRl = null;
        target.mUserTypeTv = null;
        target.mBrandWarehouseDiscountTv = null;
        target.txt_copy=null;

        // Each listener captures target, so removing it drops the last link from these views back
        // to the activity.
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        rlayoutAddressView.setOnClickListener(null);
        rlayoutAddressView = null;
        txtDealView.setOnClickListener(null);
        txtDealView = null;
        llayoutAddNewAddressView.setOnClickListener(null);
        llayoutAddNewAddressView = null;
        txtShopNameView.setOnClickListener(null);
        txtShopNameView = null;
        llayoutShopDiscountView.setOnClickListener(null);
        llayoutShopDiscountView = null;
        llayoutCentralWarehouseView.setOnClickListener(null);
        llayoutCentralWarehouseView = null;
        rlNearbyDistributionSitesView.setOnClickListener(null);
        rlNearbyDistributionSitesView = null;
        rlBrandBusinessEarningsView.setOnClickListener(null);
        rlBrandBusinessEarningsView = null;
        ivBrandBusinessEarningsView.setOnClickListener(null);
        ivBrandBusinessEarningsView = null;
        txtInvoiceTypeView.setOnClickListener(null);
        txtInvoiceTypeView = null;
        txtCopyView.setOnClickListener(null);
        txtCopyView=null;
    }
}
