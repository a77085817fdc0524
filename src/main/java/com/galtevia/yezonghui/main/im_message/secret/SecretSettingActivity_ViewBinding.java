/*
 * Fills the eleven view fields of SecretSettingActivity from a view tree. It wires five clickable
 * views to onViewClicked: the back button, the phone, company and address rows, and the complete
 * label. Each clickable view is also kept in its own field so unbind can remove its listener
 * later. unbind clears the target, nulls every field and detaches each listener; calling it a
 * second time throws because target is already null.
 */
package com.galtevia.yezonghui.main.im_message.secret;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SecretSettingActivity_ViewBinding implements Unbinder {
  private SecretSettingActivity target;

  /**
   * Holds the back button. The fields below keep, in order, the complete label and the phone,
   * company and address rows, so unbind can detach their listeners.
   */
  private View view2131296791;

  private View view2131298178;

  private View view2131297180;

  private View view2131297143;

  private View view2131297119;

  public SecretSettingActivity_ViewBinding(SecretSettingActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SecretSettingActivity_ViewBinding(final SecretSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing; castView throws
    // when the view is not the expected class.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // All five listeners pass the clicked view to the same onViewClicked, which tells them apart
    // by id. The debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The message field, the length label and the three secret labels get no listener, so they are
    // only assigned here and nulled in unbind.
    target.etxtMsgContent = Utils.findRequiredViewAsType(source, R.id.etxt_msg_content, "field 'etxtMsgContent'", EditText.class);
    target.txtTextLength = Utils.findRequiredViewAsType(source, R.id.txt_text_length, "field 'txtTextLength'", TextView.class);
    target.txtPhoneSecret = Utils.findRequiredViewAsType(source, R.id.txt_phone_secret, "field 'txtPhoneSecret'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_phone, "field 'llayoutPhone' and method 'onViewClicked'");
    target.llayoutPhone = Utils.castView(view, R.id.llayout_phone, "field 'llayoutPhone'", LinearLayout.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCompanySecret = Utils.findRequiredViewAsType(source, R.id.txt_company_secret, "field 'txtCompanySecret'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_company, "field 'llayoutCompany' and method 'onViewClicked'");
    target.llayoutCompany = Utils.castView(view, R.id.llayout_company, "field 'llayoutCompany'", LinearLayout.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAddressSecret = Utils.findRequiredViewAsType(source, R.id.txt_address_secret, "field 'txtAddressSecret'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_address, "field 'llayoutAddress' and method 'onViewClicked'");
    target.llayoutAddress = Utils.castView(view, R.id.llayout_address, "field 'llayoutAddress'", LinearLayout.class);
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_complete, "field 'txtComplete' and method 'onViewClicked'");
    target.txtComplete = Utils.castView(view, R.id.txt_complete, "field 'txtComplete'", TextView.class);
    view2131298178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecretSettingActivity target = this.target;
    // Checking and nulling target first makes a second unbind fail at once instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.etxtMsgContent = null;
    target.txtTextLength = null;
    target.txtPhoneSecret = null;
    target.llayoutPhone = null;
    target.txtCompanySecret = null;
    target.llayoutCompany = null;
    target.txtAddressSecret = null;
    target.llayoutAddress = null;
    target.txtComplete = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity through them.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
  }
}
