/*
 * Connects WalletActivity's eight view fields to its layout and sends clicks from five of them to
 * onViewClicked. Each clickable view is looked up, cast to its field's type, and also kept in a
 * field here, so unbind can remove its listener. unbind nulls the activity's fields and clears
 * every stored listener. It may run only once, because a second call finds target already null and
 * throws.
 */
package com.galtevia.yezonghui.main.mine.wallet;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View view2131296791;

  private View view2131298343;

  private View view2131298393;

  private View view2131298396;

  private View view2131298337;

  /**
   * Uses the window's decor view, so the layout must already be set. A missing required id throws
   * during lookup.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once, cast, stored here, and then
    // given the shared handler.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // A debouncing listener collapses rapid repeated taps, so a double tap on, for example, the
    // recharge text starts that screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title, refresh layout and balance are bound without listeners, so unbind only nulls
    // their fields.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.txt_right, "field 'mRightTv'", TextView.class);
    view2131298343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.txt_balance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txt_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txtTab1' and method 'onViewClicked'");
    target.txtTab1 = Utils.castView(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    view2131298393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txtTab2' and method 'onViewClicked'");
    target.txtTab2 = Utils.castView(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recharge text is the fifth click source, and the last stored view cleared in unbind.
    view = Utils.findRequiredView(source, R.id.txt_recharge_shopping_money, "field 'txt_recharge_shopping_money' and method 'onViewClicked'");
    target.txt_recharge_shopping_money = Utils.castView(view, R.id.txt_recharge_shopping_money, "field 'txt_recharge_shopping_money'", TextView.class);
    view2131298337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // The first call nulls target, so a repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.mRightTv = null;
    target.srlayout_main = null;
    target.txt_balance = null;
    target.txtTab1 = null;
    target.txtTab2 = null;
    target.txt_recharge_shopping_money = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // stored views no longer point back to it.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
    view2131298393.setOnClickListener(null);
    view2131298393 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
    view2131298337.setOnClickListener(null);
    view2131298337 = null;
  }
}
