/*
 * Finds every view the shop-application screen uses inside a given root view, casts each one to
 * its expected widget type and stores it in a field of the activity. Twelve of these views are
 * wired to the activity's single onViewClicked handler through debouncing listeners. Binding
 * happens once, in the constructor. A lookup that finds no view or the wrong widget type throws
 * there instead of leaving a null field. A later unbind clears every bound field and detaches the
 * twelve listeners, and a second call to unbind fails.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.view.View;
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

public class ApplyOpenShopActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; it becomes null once the bindings are
     * cleared, and that null is how a repeated unbind is detected.
     */
    private ApplyOpenShopActivity target;

    /**
     * One field for each clickable view below, kept so unbind can remove that view's listener
     * after the activity's own field has been nulled.
     */
    private View view2131296791;
    private View view2131297509;
    private View view2131297528;
    private View view2131296846;
    private View view2131297526;
    private View view2131296829;
    private View view2131298171;
    private View view2131298110;
    private View view2131298295;
    private View view2131298426;
    private View view2131298428;
    private View view2131298429;

    public ApplyOpenShopActivity_ViewBinding(ApplyOpenShopActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set;
        // otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyOpenShopActivity_ViewBinding(final ApplyOpenShopActivity target, View source) {
        this.target = target;

        // Reused as scratch for each clickable lookup, because the raw view is needed both for the
        // cast and for attaching the listener.
        View view;
        // The text names the field and the method, so the error raised for a missing id says which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        // A debouncing listener holds back repeat taps that arrive in quick succession, so a fast
        // double tap does not reach the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this same method, which must tell them apart by
                // the id of p0.
                target.onViewClicked(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
        // step and attaches no listener.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlayout_logo, "field 'rlayoutLogo' and method 'onViewClicked'");
        target.rlayoutLogo = Utils.castView(view, R.id.rlayout_logo, "field 'rlayoutLogo'", RelativeLayout.class);
        view2131297509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etxtShopName = Utils.findRequiredViewAsType(source, R.id.etxt_shop_name, "field 'etxtShopName'", EditText.class);
        target.txtShopIndustry = Utils.findRequiredViewAsType(source, R.id.txt_shop_industry, "field 'txtShopIndustry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlayout_shop_industry, "field 'rlayoutShopIndustry' and method 'onViewClicked'");
        // This view is cast to LinearLayout whatever its field name suggests; the widget type in
        // the layout must match this cast or construction throws.
        target.rlayoutShopIndustry = Utils.castView(view, R.id.rlayout_shop_industry, "field 'rlayoutShopIndustry'", LinearLayout.class);
        view2131297528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtShopType = Utils.findRequiredViewAsType(source, R.id.txt_shop_type, "field 'txtShopType'", TextView.class);

        // Both containers are bound without listeners; the only click handler in this group is the
        // one on img_flagship.
        target.llayout_shop_type = Utils.findRequiredViewAsType(source, R.id.llayout_shop_type, "field 'llayout_shop_type'", LinearLayout.class);
        target.llayout_flagship = Utils.findRequiredViewAsType(source, R.id.llayout_flagship, "field 'llayout_flagship'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_flagship, "field 'img_flagship' and method 'onViewClicked'");
        target.img_flagship = Utils.castView(view, R.id.img_flagship, "field 'img_flagship'", ImageView.class);
        view2131296846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.txtShopAddress = Utils.findRequiredViewAsType(source, R.id.txt_shop_address, "field 'txtShopAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlayout_shop_address, "field 'rlayoutShopAddress' and method 'onViewClicked'");
        target.rlayoutShopAddress = Utils.castView(view, R.id.rlayout_shop_address, "field 'rlayoutShopAddress'", LinearLayout.class);
        view2131297526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etxtShopAddressInfo = Utils.findRequiredViewAsType(source, R.id.etxt_shop_address_info, "field 'etxtShopAddressInfo'", EditText.class);
        target.etxtShopPhone = Utils.findRequiredViewAsType(source, R.id.etxt_shop_phone, "field 'etxtShopPhone'", EditText.class);
        // The check image and the text after it are both clickable and go to the same handler, so
        // a tap on either reaches it.
        view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onViewClicked'");
        target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
        view2131296829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_check, "field 'txtCheck' and method 'onViewClicked'");
        target.txtCheck = Utils.castView(view, R.id.txt_check, "field 'txtCheck'", TextView.class);
        view2131298171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement text and the next-action text each get their own listener but share the
        // handler with all the others.
        view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onViewClicked'");
        target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
        view2131298110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_next_action, "field 'txtNextAction' and method 'onViewClicked'");
        target.txtNextAction = Utils.castView(view, R.id.txt_next_action, "field 'txtNextAction'", TextView.class);
        view2131298295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain field with no listener; its place in this sequence does not matter,
        // since each lookup stands alone.
        target.rlayoutShopAddressInfo = Utils.findRequiredViewAsType(source, R.id.rlayout_shop_address_info, "field 'rlayoutShopAddressInfo'", LinearLayout.class);
        // The business-license image is display-only, and only its upload text below takes clicks.
        target.img_business_license = Utils.findRequiredViewAsType(source, R.id.img_business_license, "field 'img_business_license'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_upload_business_license, "field 'txt_upload_business_license' and method 'onViewClicked'");
        target.txt_upload_business_license = Utils.castView(view, R.id.txt_upload_business_license, "field 'txt_upload_business_license'", TextView.class);
        view2131298426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Each legal-person slot binds an image, a status image and an upload text, and of these
        // only the upload text is clickable.
        target.img_legal_person_0 = Utils.findRequiredViewAsType(source, R.id.img_legal_person_0, "field 'img_legal_person_0'", ImageView.class);
        target.img_legal_person_0_status = Utils.findRequiredViewAsType(source, R.id.img_legal_person_0_status, "field 'img_legal_person_0_status'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_upload_legal_person_0, "field 'txt_upload_legal_person_0' and method 'onViewClicked'");
        target.txt_upload_legal_person_0 = Utils.castView(view, R.id.txt_upload_legal_person_0, "field 'txt_upload_legal_person_0'", TextView.class);
        view2131298428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.img_legal_person_1 = Utils.findRequiredViewAsType(source, R.id.img_legal_person_1, "field 'img_legal_person_1'", ImageView.class);
        target.img_legal_person_1_status = Utils.findRequiredViewAsType(source, R.id.img_legal_person_1_status, "field 'img_legal_person_1_status'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_upload_legal_person_1, "field 'txt_upload_legal_person_1' and method 'onViewClicked'");
        target.txt_upload_legal_person_1 = Utils.castView(view, R.id.txt_upload_legal_person_1, "field 'txt_upload_legal_person_1'", TextView.class);
        view2131298429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first, so the fields can still be cleared after this.target has been
        // reset.
        ApplyOpenShopActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing, which brings a double teardown
        // to light.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Reset before the fields are cleared, so even if a later step fails, this binding still
        // counts as cleared.
        this.target = null;

        // After this point every bound field reads null, so any code in the activity that touches
        // these views after unbinding has to check for null.
        target.ibtnLeft = null;
        target.txtTitle = null;
        target.imgLogo = null;
        target.rlayoutLogo = null;
        target.etxtShopName = null;
        target.txtShopIndustry = null;
        target.rlayoutShopIndustry = null;
        target.txtShopType = null;
        target.llayout_shop_type = null;


        target.llayout_flagship = null;
        target.img_flagship = null;

        target.txtShopAddress = null;
        target.rlayoutShopAddress = null;
        target.etxtShopAddressInfo = null;
        target.etxtShopPhone = null;
        target.imgCheck = null;
        target.txtCheck = null;
        target.txtAgreement = null;
        target.txtNextAction = null;
        target.rlayoutShopAddressInfo = null;


        target.img_business_license = null;
        target.txt_upload_business_license = null;

        target.img_legal_person_0 = null;
        target.img_legal_person_0_status = null;
        target.txt_upload_legal_person_0 = null;

        target.img_legal_person_1 = null;
        target.img_legal_person_1_status = null;
        target.txt_upload_legal_person_1 = null;

        // Each anonymous listener captured the activity, so removing the listeners drops the
        // views' last references back to it; the stored views are then released too.
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131297528.setOnClickListener(null);
        view2131297528 = null;
        view2131296846.setOnClickListener(null);
        view2131296846 = null;
        view2131297526.setOnClickListener(null);
        view2131297526 = null;
        view2131296829.setOnClickListener(null);
        view2131296829 = null;
        view2131298171.setOnClickListener(null);
        view2131298171 = null;
        view2131298110.setOnClickListener(null);
        view2131298110 = null;
        view2131298295.setOnClickListener(null);
        view2131298295 = null;
        view2131298426.setOnClickListener(null);
        view2131298426 = null;
        view2131298428.setOnClickListener(null);
        view2131298428 = null;
        view2131298429.setOnClickListener(null);
        view2131298429 = null;
    }
}
