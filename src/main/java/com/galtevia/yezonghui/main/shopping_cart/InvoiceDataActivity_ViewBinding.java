/*
 * Connects an InvoiceDataActivity to its layout: it looks up every annotated view by id, casts it
 * to the field's type and stores it. It also attaches debounced click listeners to the back button
 * and the save text, which call onViewClicked with the clicked view. The clicked views are kept in
 * this object so unbind can remove their listeners after clearing the activity's fields.
 */
package com.galtevia.yezonghui.main.shopping_cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class InvoiceDataActivity_ViewBinding implements Unbinder {
  private InvoiceDataActivity target;

  /**
   * Back-button view, kept so unbind can detach its listener.
   */
  private View view;

  /**
   * Save-text view, kept for the same reason.
   */
  private View view2;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public InvoiceDataActivity_ViewBinding(InvoiceDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDataActivity_ViewBinding(final InvoiceDataActivity target, View source) {
    this.target = target;

    // This local shadows the view field. The assignment to this.view below is what keeps it for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onViewClicked can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    // A missing or wrongly typed view makes these lookups throw, naming the field in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRow1Title = Utils.findRequiredViewAsType(source, R.id.txt_row1_title, "field 'txtRow1Title'", TextView.class);
    target.etxtRow1 = Utils.findRequiredViewAsType(source, R.id.etxt_row1, "field 'etxtRow1'", EditText.class);
    target.txtRow2Title = Utils.findRequiredViewAsType(source, R.id.txt_row2_title, "field 'txtRow2Title'", TextView.class);
    target.etxtRow2 = Utils.findRequiredViewAsType(source, R.id.etxt_row2, "field 'etxtRow2'", EditText.class);
    target.llayoutRow2 = Utils.findRequiredViewAsType(source, R.id.llayout_row2, "field 'llayoutRow2'", LinearLayout.class);
    target.etxtRow3 = Utils.findRequiredViewAsType(source, R.id.etxt_row3, "field 'etxtRow3'", EditText.class);
    target.etxtRow4 = Utils.findRequiredViewAsType(source, R.id.etxt_row4, "field 'etxtRow4'", EditText.class);
    target.etxtRow5 = Utils.findRequiredViewAsType(source, R.id.etxt_row5, "field 'etxtRow5'", EditText.class);
    target.etxtRow6 = Utils.findRequiredViewAsType(source, R.id.etxt_row6, "field 'etxtRow6'", EditText.class);
    target.llayoutRow3456 = Utils.findRequiredViewAsType(source, R.id.llayout_row3456, "field 'llayoutRow3456'", LinearLayout.class);
    view2 = Utils.findRequiredView(source, R.id.txt_save, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view2, R.id.txt_save, "field 'txtSave'", TextView.class);
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDataActivity target = this.target;
    // Nulling target first means a second unbind throws here rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtRow1Title = null;
    target.etxtRow1 = null;
    target.txtRow2Title = null;
    target.etxtRow2 = null;
    target.llayoutRow2 = null;
    target.etxtRow3 = null;
    target.etxtRow4 = null;
    target.etxtRow5 = null;
    target.etxtRow6 = null;
    target.llayoutRow3456 = null;
    target.txtSave = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
