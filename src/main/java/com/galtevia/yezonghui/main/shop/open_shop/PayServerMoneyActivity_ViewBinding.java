/*
 * Finds the activity's six views by id under a root view and assigns them to its fields, checking
 * each view's type. Clicks on the back button, the term row and the pay button go to onViewClicked
 * through debouncing listeners. unbind reverses this once: it clears the fields and listeners, and
 * a second call throws IllegalStateException.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.PayChannelListView;

public class PayServerMoneyActivity_ViewBinding implements Unbinder {
  private PayServerMoneyActivity target;

  private View ibtnLeftView;

  private View llayoutOpenShopYearsView;

  private View btnPayImmediatelyView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public PayServerMoneyActivity_ViewBinding(PayServerMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayServerMoneyActivity_ViewBinding(final PayServerMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent; the view is kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on pay does not start
    // two flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_open_shop_years, "field 'llayoutOpenShopYears' and method 'onViewClicked'");
    target.llayoutOpenShopYears = Utils.castView(view, R.id.llayout_open_shop_years, "field 'llayoutOpenShopYears'", LinearLayout.class);
    llayoutOpenShopYearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pclvMain = Utils.findRequiredViewAsType(source, R.id.pclv_main, "field 'pclvMain'", PayChannelListView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_immediately, "field 'btnPayImmediately' and method 'onViewClicked'");
    target.btnPayImmediately = Utils.castView(view, R.id.btn_pay_immediately, "field 'btnPayImmediately'", Button.class);
    btnPayImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets target be nulled first, so any later call fails fast.
    PayServerMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtYear = null;
    target.llayoutOpenShopYears = null;
    target.pclvMain = null;
    target.btnPayImmediately = null;

    // Removing the listeners stops these views from keeping the activity reachable.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    llayoutOpenShopYearsView.setOnClickListener(null);
    llayoutOpenShopYearsView = null;
    btnPayImmediatelyView.setOnClickListener(null);
    btnPayImmediatelyView = null;
  }
}
