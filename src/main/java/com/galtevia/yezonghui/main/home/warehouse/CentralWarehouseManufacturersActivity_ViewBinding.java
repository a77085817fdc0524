/*
 * Connects CentralWarehouseManufacturersActivity to its layout. The constructor finds the back
 * button, title, search field, letter side bar, letter overlay and both list views by id, assigns
 * them to the activity's fields, and routes back-button clicks to onViewClicked. unbind nulls
 * those fields and detaches the click listener, and may run only once.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.home.warehouse.customview.SideLetterBarManufacturers;

public class CentralWarehouseManufacturersActivity_ViewBinding implements Unbinder {
    private CentralWarehouseManufacturersActivity target;

    /**
     * Holds the back button so unbind can still remove its listener after the activity's fields
     * have been cleared.
     */
    private View view2131296791;

    @UiThread
    public CentralWarehouseManufacturersActivity_ViewBinding(CentralWarehouseManufacturersActivity target) {
        // Without a source view, lookups run against the activity window's decor view, so the
        // layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CentralWarehouseManufacturersActivity_ViewBinding(final CentralWarehouseManufacturersActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup throw; the message string names the field and the click
        // method bound to it.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
        // findRequiredViewAsType also checks the view's class, so the side_letter_bar view in the
        // layout must be a SideLetterBarManufacturers.
        target.mManufacturersSLBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mManufacturersSLBar'", SideLetterBarManufacturers.class);
        target.mLetterOverlayTv = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'mLetterOverlayTv'", TextView.class);
        target.mAllManufacturersLv = Utils.findRequiredViewAsType(source, R.id.listview_all_manufacturers, "field 'mAllManufacturersLv'", ListView.class);
        target.mResultLv = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'mResultLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CentralWarehouseManufacturersActivity target = this.target;
        // target is cleared on the first call, so calling unbind again throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.mTitleTv = null;
        target.mSearchEt = null;
        target.mManufacturersSLBar = null;
        target.mLetterOverlayTv = null;
        target.mAllManufacturersLv = null;
        target.mResultLv = null;

        view2131296791.setOnClickListener(null);
        view2131296791 = null;
    }
}
