/*
 * Butter Knife binding for the address screen. The constructor looks up each required view by id,
 * stores it in the activity's field, and routes clicks on the back button, area row, default
 * checkbox row and save button to onViewClicked. It keeps those four clickable views so unbind can
 * remove their listeners. unbind also nulls every bound field, and it can run only once.
 */
package com.galtevia.yezonghui.main.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.galtevia.yezonghui.view.DisableEmojiEditText;

public class AddOrEditAddressActivity_ViewBinding implements Unbinder {
  private AddOrEditAddressActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners.
   */
  private View view2131296791;

  private View view2131298332;

  private View view2131297141;

  private View view2131298352;

  @UiThread
  public AddOrEditAddressActivity_ViewBinding(AddOrEditAddressActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditAddressActivity_ViewBinding(final AddOrEditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method it
    // was bound for.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // DebouncingOnClickListener ignores clicks that repeat too quickly before passing the view on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etxtName = Utils.findRequiredViewAsType(source, R.id.etxt_name, "field 'etxtName'", DisableEmojiEditText.class);
    target.etxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'etxtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_province_city, "field 'txtProvinceCity' and method 'onViewClicked'");
    target.txtProvinceCity = Utils.castView(view, R.id.txt_province_city, "field 'txtProvinceCity'", TextView.class);
    view2131298332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etxtAddress = Utils.findRequiredViewAsType(source, R.id.etxt_address, "field 'etxtAddress'", DisableEmojiEditText.class);
    target.imgDefault = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'imgDefault'", ImageView.class);
    target.txtDefaultAddress = Utils.findRequiredViewAsType(source, R.id.txt_default_address, "field 'txtDefaultAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_check, "field 'llayoutCheck' and method 'onViewClicked'");
    target.llayoutCheck = Utils.castView(view, R.id.llayout_check, "field 'llayoutCheck'", LinearLayout.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_save, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txt_save, "field 'txtSave'", TextView.class);
    view2131298352 = view;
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
    AddOrEditAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.etxtName = null;
    target.etxtPhone = null;
    target.txtProvinceCity = null;
    target.etxtAddress = null;
    target.imgDefault = null;
    target.txtDefaultAddress = null;
    target.llayoutCheck = null;
    target.txtSave = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298332.setOnClickListener(null);
    view2131298332 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131298352.setOnClickListener(null);
    view2131298352 = null;
  }
}
