/*
 * Connects MyCashAccountActivity's annotated fields to views in its layout and sends clicks on the
 * back button, the add-account text and the right header text to its onViewClicked. Every lookup
 * is required and fails at once if its id is missing, so binding must happen after the content
 * view is set. The three clickable views are kept so unbind can remove their listeners. unbind
 * clears the fields and listeners once and throws if it is called again.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MyCashAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the binding has already been released.
   */
  private MyCashAccountActivity target;

  private View ibtnLeftClickView;

  private View txtAddCashAccountClickView;

  private View txtRightClickView;

  /**
   * Searches the whole window's decor view, so it works only once the activity's layout has been
   * inflated.
   */
  public MyCashAccountActivity_ViewBinding(MyCashAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCashAccountActivity_ViewBinding(final MyCashAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
    // The debouncing listener ignores further clicks until the main thread has reset it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and tab bar have no click handler, so they are only cast and assigned, not kept.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_add_cash_account, "field 'txt_add_cash_account' and method 'onViewClicked'");
    target.txt_add_cash_account = Utils.castView(view, R.id.txt_add_cash_account, "field 'txt_add_cash_account'", TextView.class);
    txtAddCashAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    txtRightClickView = view;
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
    MyCashAccountActivity target = this.target;
    // Reading target into a local first lets the fields below be cleared after this.target has
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.tablayout = null;
    target.txt_add_cash_account = null;
    target.txtRight = null;

    // Removing the listeners stops the views from keeping the released activity reachable through
    // the click callbacks.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    txtAddCashAccountClickView.setOnClickListener(null);
    txtAddCashAccountClickView = null;
    txtRightClickView.setOnClickListener(null);
    txtRightClickView = null;
  }
}
