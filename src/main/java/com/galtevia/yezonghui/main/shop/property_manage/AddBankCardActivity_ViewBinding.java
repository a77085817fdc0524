/*
 * Looks up AddBankCardActivity's eight view fields by id under a root view and sends clicks on the
 * back button and the next-action text to onViewClicked. Each lookup is required, so the
 * activity's layout must contain all eight ids or construction throws. unbind undoes the work: it
 * clears the fields and removes both listeners, and a second call throws.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View ibtnLeftView;
  private View txtNextActionView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Needs the activity's content view already set, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // Held so unbind can clear this listener.
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Field names here must match the activity's field names exactly, underscores included,
    // because they are assigned directly.
    target.tv_bank_card_type = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'tv_bank_card_type'", TextView.class);
    target.txt_bank_card_num_title = Utils.findRequiredViewAsType(source, R.id.txt_bank_card_num_title, "field 'txt_bank_card_num_title'", TextView.class);
    target.etxtName = Utils.findRequiredViewAsType(source, R.id.etxt_name, "field 'etxtName'", EditText.class);
    target.etxtBankCardNum = Utils.findRequiredViewAsType(source, R.id.etxt_bank_card_num, "field 'etxtBankCardNum'", EditText.class);
    target.etxt_bank_name = Utils.findRequiredViewAsType(source, R.id.etxt_bank_name, "field 'etxt_bank_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_next_action, "field 'txtNextAction' and method 'onViewClicked'");
    target.txtNextAction = Utils.castView(view, R.id.txt_next_action, "field 'txtNextAction'", TextView.class);
    txtNextActionView = view;
    // Debouncing drops a quick second tap on the next-action text, so one tap yields one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // Guards against a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.tv_bank_card_type = null;
    target.txt_bank_card_num_title = null;
    target.etxtName = null;
    target.etxtBankCardNum = null;
    target.etxt_bank_name = null;
    target.txtNextAction = null;

    // Listeners are removed after the fields are cleared, which leaves no click path back into the
    // activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    txtNextActionView.setOnClickListener(null);
    txtNextActionView = null;
  }
}
