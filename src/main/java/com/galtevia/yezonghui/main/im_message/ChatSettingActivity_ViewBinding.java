/*
 * Connects ChatSettingActivity to its layout. The constructor looks up each view by id under a
 * root view and stores the typed ones in the activity's fields. It gives the back button, the
 * three privacy text views, the three privacy rows and the done button click listeners that all
 * forward to onViewClicked. The clicked views are kept here so that unbind can detach their
 * listeners and null the activity's view fields.
 */
package com.galtevia.yezonghui.main.im_message;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.DisableEmojiEditText;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ChatSettingActivity target;

  /**
   * Kept only so unbind can remove the listeners; the row views and the done button have no field
   * in the activity.
   */
  private View ibtnLeftView;
  private View privacyPhoneView;
  private View privacyCompanyView;
  private View privacyAddressView;
  private View llPrivacyPhoneView;
  private View llPrivacyCompanyView;
  private View llPrivacyAddressView;
  private View tvDoneView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window.
   */
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatSettingActivity_ViewBinding(final ChatSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method this id serves; Butterknife puts it in the
    // error it raises when the view is absent.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // Each listener passes the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_phone, "field 'mPrivacyPhoneTv' and method 'onViewClicked'");
    target.mPrivacyPhoneTv = Utils.castView(view, R.id.tv_privacy_phone, "field 'mPrivacyPhoneTv'", TextView.class);
    privacyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGreetingsDeet = Utils.findRequiredViewAsType(source, R.id.deet_greetings, "field 'mGreetingsDeet'", DisableEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_company, "field 'mPrivacyCompanyTv' and method 'onViewClicked'");
    target.mPrivacyCompanyTv = Utils.castView(view, R.id.tv_privacy_company, "field 'mPrivacyCompanyTv'", TextView.class);
    privacyCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_address, "field 'mPrivacyAddressTv' and method 'onViewClicked'");
    target.mPrivacyAddressTv = Utils.castView(view, R.id.tv_privacy_address, "field 'mPrivacyAddressTv'", TextView.class);
    privacyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row views are wired only for clicks; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.ll_privacy_phone, "method 'onViewClicked'");
    llPrivacyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_company, "method 'onViewClicked'");
    llPrivacyCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_address, "method 'onViewClicked'");
    llPrivacyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onViewClicked'");
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatSettingActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.mPrivacyPhoneTv = null;
    target.mGreetingsDeet = null;
    target.mPrivacyCompanyTv = null;
    target.mPrivacyAddressTv = null;

    // Removing each listener drops its reference to target, so the views no longer reach the
    // activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    privacyPhoneView.setOnClickListener(null);
    privacyPhoneView = null;
    privacyCompanyView.setOnClickListener(null);
    privacyCompanyView = null;
    privacyAddressView.setOnClickListener(null);
    privacyAddressView = null;
    llPrivacyPhoneView.setOnClickListener(null);
    llPrivacyPhoneView = null;
    llPrivacyCompanyView.setOnClickListener(null);
    llPrivacyCompanyView = null;
    llPrivacyAddressView.setOnClickListener(null);
    llPrivacyAddressView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
