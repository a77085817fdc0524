/*
 * Binds the views of ShopSettingActivity's layout into the activity's fields and connects the logo
 * area and the save text to the activity's click handler. unbind later reverses all of this. The
 * constructor looks up every view by id under one root view and casts it to the field's type, so
 * the activity's fields are filled before its own code uses them. The two clickable views are also
 * kept here, so unbind can remove their listeners after the activity's fields are cleared. unbind
 * works once; a second call throws.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private ShopSettingActivity target;

    /**
     * Kept apart from the activity's own field, so unbind can still reach this view to remove its
     * listener after that field has been nulled.
     */
    private View rlayoutLogoClickView;
    private View txtSaveClickView;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's view hierarchy.
     */
    public ShopSettingActivity_ViewBinding(ShopSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopSettingActivity_ViewBinding(final ShopSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
        // The logo layout needs both a field and a click listener. It is found once as a plain
        // View, then cast, and that same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.rlayout_logo, "field 'rlayoutLogo' and method 'onViewClicked'");
        target.rlayoutLogo = Utils.castView(view, R.id.rlayout_logo, "field 'rlayoutLogo'", RelativeLayout.class);
        rlayoutLogoClickView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the first one has
        // been handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views call the same onViewClicked, which has to tell them apart
                // by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.etxtShopIntroduce = Utils.findRequiredViewAsType(source, R.id.etxt_shop_introduce, "field 'etxtShopIntroduce'", EditText.class);
        target.txtIntroduceTextLength = Utils.findRequiredViewAsType(source, R.id.txt_introduce_text_length, "field 'txtIntroduceTextLength'", TextView.class);
        target.etxtShopPhone = Utils.findRequiredViewAsType(source, R.id.etxt_shop_phone, "field 'etxtShopPhone'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tbtn_tax = Utils.findRequiredViewAsType(source, R.id.tbtn_tax, "field 'tbtn_tax'", ToggleButton.class);
        target.mBrandWarehouseTaxEt = Utils.findRequiredViewAsType(source, R.id.et_brand_warehouse_tax, "field 'mBrandWarehouseTaxEt'", EditText.class);
        target.mOtherRateEt = Utils.findRequiredViewAsType(source, R.id.et_other_rate, "field 'mOtherRateEt'", EditText.class);
        target.tbtn_focus_open_tax = Utils.findRequiredViewAsType(source, R.id.tbtn_focus_open_tax, "field 'tbtn_focus_open_tax'", ToggleButton.class);
        target.llayout_tax = Utils.findRequiredViewAsType(source, R.id.llayout_tax, "field 'llayout_tax'", LinearLayout.class);
        target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
        target.txt_shop_industry = Utils.findRequiredViewAsType(source, R.id.txt_shop_industry, "field 'txt_shop_industry'", TextView.class);
        target.txtShopAddress = Utils.findRequiredViewAsType(source, R.id.txt_shop_address, "field 'txtShopAddress'", TextView.class);
        target.txtShopAddressInfo = Utils.findRequiredViewAsType(source, R.id.txt_shop_address_info, "field 'txtShopAddressInfo'", TextView.class);
        // Same pattern as the logo layout. The local view variable is reused for the save text.
        view = Utils.findRequiredView(source, R.id.txt_save, "field 'txtSave' and method 'onViewClicked'");
        target.txtSave = Utils.castView(view, R.id.txt_save, "field 'txtSave'", TextView.class);
        txtSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tbtn_freight = Utils.findRequiredViewAsType(source, R.id.tbtn_freight, "field 'tbtn_freight'", ToggleButton.class);
        target.txt_shop_type = Utils.findRequiredViewAsType(source, R.id.txt_shop_type, "field 'txt_shop_type'", TextView.class);
        target.llayout_flagship = Utils.findRequiredViewAsType(source, R.id.llayout_flagship, "field 'llayout_flagship'", LinearLayout.class);
        target.img_flagship = Utils.findRequiredViewAsType(source, R.id.img_flagship, "field 'img_flagship'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local first so the field can be cleared before the activity's
        // fields are. Any later call then hits the null check.
        ShopSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.imgLogo = null;
        target.rlayoutLogo = null;
        target.etxtShopIntroduce = null;
        target.txtIntroduceTextLength = null;
        target.etxtShopPhone = null;
        target.recyclerview = null;
        target.tbtn_tax = null;
        target.mBrandWarehouseTaxEt = null;
        target.mOtherRateEt = null;
        target.tbtn_focus_open_tax = null;
        target.llayout_tax = null;
        target.txtShopName = null;
        target.txt_shop_industry = null;
        target.txtShopAddress = null;
        target.txtShopAddressInfo = null;
        target.txtSave = null;
        target.tbtn_freight = null;
        target.txt_shop_type = null;
        target.llayout_flagship = null;
        target.img_flagship = null;

        // These two references are held here, not in the activity, so their listeners are removed
        // here. Otherwise the views would keep a listener that points at the activity.
        rlayoutLogoClickView.setOnClickListener(null);
        rlayoutLogoClickView = null;
        txtSaveClickView.setOnClickListener(null);
        txtSaveClickView = null;
    }
}
