/*
 * Looks up the seller authentication screen's views, stores them in the activity's fields and
 * sends clicks from twelve of them to the one onViewClicked method, which gets the clicked View
 * and must tell the views apart itself. The constructor finds each id under the given root and
 * stops with an error if one is missing or has the wrong type. It also keeps its own reference to
 * each clickable view. unbind later nulls every activity field and removes each listener, and it
 * can run only once per instance.
 */
package com.galtevia.yezonghui.main.mine.seller_auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SellerAuthActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared and makes a
     * second unbind throw.
     */
    private SellerAuthActivity target;
    /**
     * These twelve fields hold the clickable views themselves, so unbind can remove their
     * listeners after the matching activity fields have been nulled.
     */
    private View view2131296791;
    private View view2131296824;
    private View view2131298426;
    private View view2131296861;
    private View view2131298428;
    private View view2131296863;
    private View view2131298429;
    private View view2131296819;
    private View view2131298424;
    private View view2131296821;
    private View view2131298425;
    private View view2131298391;

    /**
     * Binds against the window's decor view, so every id must be somewhere in the window's view
     * tree. Call this only after the content view is set, or the first required lookup fails.
     */
    public SellerAuthActivity_ViewBinding(SellerAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it and calls back into the
     * same activity instance.
     */
    public SellerAuthActivity_ViewBinding(final SellerAuthActivity target, View source) {
        this.target = target;
        // The view is looked up once and then used both as the activity field and as the click
        // source. The quoted text names the field and method in the error raised if the id is
        // absent.
        View view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        this.view2131296791 = view;
        // The debouncing listener drops a tap that comes before the previous click has finished
        // being handled, so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views use findRequiredViewAsType, which finds and casts in one step; no
        // reference is kept because there is no listener to detach later.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        // The license image and the upload text below it both go to the same handler, so each
        // view's id is the only way onViewClicked can tell these taps apart.
        view = Utils.findRequiredView(source, R.id.img_business_license, "field 'imgBusinessLicense' and method 'onViewClicked'");
        target.imgBusinessLicense = Utils.castView(view, R.id.img_business_license, "field 'imgBusinessLicense'", ImageView.class);
        this.view2131296824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtNoBusinessLicense = Utils.findRequiredViewAsType(source, R.id.txt_no_business_license, "field 'txtNoBusinessLicense'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_upload_business_license, "field 'txtUploadBusinessLicense' and method 'onViewClicked'");
        target.txtUploadBusinessLicense = Utils.castView(view, R.id.txt_upload_business_license, "field 'txtUploadBusinessLicense'", TextView.class);
        this.view2131298426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two legal-person images and their upload texts follow the same pattern as the
        // license pair, each registered separately and each kept in its own field for unbinding.
        view = Utils.findRequiredView(source, R.id.img_legal_person_0, "field 'imgLegalPerson0' and method 'onViewClicked'");
        target.imgLegalPerson0 = Utils.castView(view, R.id.img_legal_person_0, "field 'imgLegalPerson0'", ImageView.class);
        this.view2131296861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_upload_legal_person_0, "field 'txtUploadLegalPerson0' and method 'onViewClicked'");
        target.txtUploadLegalPerson0 = Utils.castView(view, R.id.txt_upload_legal_person_0, "field 'txtUploadLegalPerson0'", TextView.class);
        this.view2131298428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_legal_person_1, "field 'imgLegalPerson1' and method 'onViewClicked'");
        target.imgLegalPerson1 = Utils.castView(view, R.id.img_legal_person_1, "field 'imgLegalPerson1'", ImageView.class);
        this.view2131296863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_upload_legal_person_1, "field 'txtUploadLegalPerson1' and method 'onViewClicked'");
        target.txtUploadLegalPerson1 = Utils.castView(view, R.id.txt_upload_legal_person_1, "field 'txtUploadLegalPerson1'", TextView.class);
        this.view2131298429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The admin-person images and upload texts repeat that pattern; adding another clickable
        // view needs a new field here, a listener and a matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.img_admin_person_0, "field 'imgAdminPerson0' and method 'onViewClicked'");
        target.imgAdminPerson0 = Utils.castView(view, R.id.img_admin_person_0, "field 'imgAdminPerson0'", ImageView.class);
        this.view2131296819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_upload_admin_person_0, "field 'txtUploadAdminPerson0' and method 'onViewClicked'");
        target.txtUploadAdminPerson0 = Utils.castView(view, R.id.txt_upload_admin_person_0, "field 'txtUploadAdminPerson0'", TextView.class);
        this.view2131298424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_admin_person_1, "field 'imgAdminPerson1' and method 'onViewClicked'");
        target.imgAdminPerson1 = Utils.castView(view, R.id.img_admin_person_1, "field 'imgAdminPerson1'", ImageView.class);
        this.view2131296821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_upload_admin_person_1, "field 'txtUploadAdminPerson1' and method 'onViewClicked'");
        target.txtUploadAdminPerson1 = Utils.castView(view, R.id.txt_upload_admin_person_1, "field 'txtUploadAdminPerson1'", TextView.class);
        this.view2131298425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Submit is the last clickable view. It goes through the same shared handler as the image
        // taps.
        view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
        target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
        this.view2131298391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The status text and the per-document status images are only read and written by the
        // activity, so they get no listener.
        target.txtAuthStatus = Utils.findRequiredViewAsType(source, R.id.txt_auth_status, "field 'txtAuthStatus'", TextView.class);
        target.imgBusinessLicenseStatus = Utils.findRequiredViewAsType(source, R.id.img_business_license_status, "field 'imgBusinessLicenseStatus'", ImageView.class);
        target.imgLegalPerson0Status = Utils.findRequiredViewAsType(source, R.id.img_legal_person_0_status, "field 'imgLegalPerson0Status'", ImageView.class);
        target.imgLegalPerson1Status = Utils.findRequiredViewAsType(source, R.id.img_legal_person_1_status, "field 'imgLegalPerson1Status'", ImageView.class);
        target.imgAdminPerson0Status = Utils.findRequiredViewAsType(source, R.id.img_admin_person_0_status, "field 'imgAdminPerson0Status'", ImageView.class);
        target.imgAdminPerson1Status = Utils.findRequiredViewAsType(source, R.id.img_admin_person_1_status, "field 'imgAdminPerson1Status'", ImageView.class);
        // The cast must match the view declared in the layout; if the layout uses a different view
        // class under this id, binding stops here.
        target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
        // The failure-reason and hint texts keep their underscore names exactly as the activity
        // declares them; renaming one there means changing the matching assignment here and in
        // unbind.
        target.txt_legal_failed_reason = Utils.findRequiredViewAsType(source, R.id.txt_legal_failed_reason, "field 'txt_legal_failed_reason'", TextView.class);
        target.txt_admin_failed_reason = Utils.findRequiredViewAsType(source, R.id.txt_admin_failed_reason, "field 'txt_admin_failed_reason'", TextView.class);
        target.txt_admin_photo_reason = Utils.findRequiredViewAsType(source, R.id.txt_admin_photo_reason, "field 'txt_admin_photo_reason'", TextView.class);
        target.txt_business_license_hint = Utils.findRequiredViewAsType(source, R.id.txt_business_license_hint, "field 'txt_business_license_hint'", TextView.class);
        target.txt_legal_person_hint = Utils.findRequiredViewAsType(source, R.id.txt_legal_person_hint, "field 'txt_legal_person_hint'", TextView.class);
        target.txt_admin_photo_hint = Utils.findRequiredViewAsType(source, R.id.txt_admin_photo_hint, "field 'txt_admin_photo_hint'", TextView.class);
        // The auth code input and its container are bound last. They need no click handling.
        target.mEtvAuthCode = Utils.findRequiredViewAsType(source, R.id.etv_auth_code, "field 'mEtvAuthCode'", EditText.class);
        target.mLlayoutAuthCode = Utils.findRequiredViewAsType(source, R.id.llayout_auth_code, "field 'mLlayoutAuthCode'", LinearLayout.class);
    }

    /**
     * Clears every reference set by the constructor, so the views and the activity can be released
     * independently.
     */
    @Override
    public void unbind() {
        SellerAuthActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the work starts, so the instance counts as unbound even if a
        // later step throws.
        this.target = null;
        // Each activity field is nulled so code that runs after unbind sees null instead of a view
        // from a destroyed layout.
        target.ibtnLeft = null;
        target.txtTitle = null;
        target.txtRight = null;
        target.imgBusinessLicense = null;
        target.txtNoBusinessLicense = null;
        target.txtUploadBusinessLicense = null;
        target.imgLegalPerson0 = null;
        target.txtUploadLegalPerson0 = null;
        target.imgLegalPerson1 = null;
        target.txtUploadLegalPerson1 = null;
        target.imgAdminPerson0 = null;
        target.txtUploadAdminPerson0 = null;
        target.imgAdminPerson1 = null;
        target.txtUploadAdminPerson1 = null;
        target.txtSubmit = null;
        target.txtAuthStatus = null;
        target.imgBusinessLicenseStatus = null;
        target.imgLegalPerson0Status = null;
        target.imgLegalPerson1Status = null;
        target.imgAdminPerson0Status = null;
        target.imgAdminPerson1Status = null;
        target.srlayoutMain = null;
        target.txt_legal_failed_reason = null;
        target.txt_admin_failed_reason = null;
        target.txt_admin_photo_reason = null;
        target.txt_business_license_hint = null;
        target.txt_legal_person_hint = null;
        target.txt_admin_photo_hint = null;
        target.mEtvAuthCode = null;
        target.mLlayoutAuthCode = null;
        // Each listener is removed through the kept reference, not the activity field, which is
        // already null by this point; this stops a late click from calling onViewClicked on a
        // finished activity.
        this.view2131296791.setOnClickListener(null);
        this.view2131296791 = null;
        this.view2131296824.setOnClickListener(null);
        this.view2131296824 = null;
        this.view2131298426.setOnClickListener(null);
        this.view2131298426 = null;
        this.view2131296861.setOnClickListener(null);
        this.view2131296861 = null;
        this.view2131298428.setOnClickListener(null);
        this.view2131298428 = null;
        this.view2131296863.setOnClickListener(null);
        this.view2131296863 = null;
        this.view2131298429.setOnClickListener(null);
        this.view2131298429 = null;
        this.view2131296819.setOnClickListener(null);
        this.view2131296819 = null;
        this.view2131298424.setOnClickListener(null);
        this.view2131298424 = null;
        this.view2131296821.setOnClickListener(null);
        this.view2131296821 = null;
        this.view2131298425.setOnClickListener(null);
        this.view2131298425 = null;
        // Submit is detached last, after which no view in this binding holds a listener that
        // refers to the activity.
        this.view2131298391.setOnClickListener(null);
        this.view2131298391 = null;
    }
}
