/*
 * Connects MoneyManageActivity's view fields to the views in its layout by resource id, and sends
 * clicks on eleven of those views to the activity's onViewClicked. The constructors run the
 * lookups once, and unbind later releases them. Each clickable view is also kept in a field of
 * this class so unbind can detach its listener. Calling unbind clears the activity's fields, after
 * which the activity must not touch those views again. A second call to unbind throws.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyManageActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  private MoneyManageActivity target;

  /**
   * References to the eleven clickable views, kept only so unbind can remove their listeners; each
   * id here has a matching case in onViewClicked.
   */
  private View ibtnLeftView;
  private View llayoutBondView;
  private View llayoutTradingView;
  private View llayoutShopBalanceView;
  private View brandBusinessEarningsView;
  private View llayoutSpecialFundsView;
  private View llayoutCashedView;
  private View llayoutBankCardView;
  private View llayoutInOutInfoView;
  private View llayoutTechnologyMoneryView;
  private View totalIncomeHintView;

  /**
   * Without an explicit root, the activity window's decor view is searched, so the activity's
   * layout must already be set when this runs.
   */
  public MoneyManageActivity_ViewBinding(MoneyManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneyManageActivity_ViewBinding(final MoneyManageActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the id is missing from the layout, using the
    // description string in the error message, so a renamed or removed layout id fails here at
    // bind time.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton before assigning it, instead of
    // failing later at the first use of the field.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before the previous one
    // is handled, so a quick double tap does not open a screen twice. The view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display text need no listener, so a single lookup that also checks the type
    // is enough and no reference is kept for unbind.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.txtAllMakeMonery = Utils.findRequiredViewAsType(source, R.id.txt_all_make_monery, "field 'txtAllMakeMonery'", TextView.class);
    target.txtBond = Utils.findRequiredViewAsType(source, R.id.txt_bond, "field 'txtBond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_bond, "field 'llayoutBond' and method 'onViewClicked'");
    target.llayoutBond = Utils.castView(view, R.id.llayout_bond, "field 'llayoutBond'", LinearLayout.class);
    llayoutBondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTrading = Utils.findRequiredViewAsType(source, R.id.txt_trading, "field 'txtTrading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_trading, "field 'llayoutTrading' and method 'onViewClicked'");
    target.llayoutTrading = Utils.castView(view, R.id.llayout_trading, "field 'llayoutTrading'", LinearLayout.class);
    llayoutTradingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtEnableCash = Utils.findRequiredViewAsType(source, R.id.txt_enable_cash, "field 'txtEnableCash'", TextView.class);
    // This row's click case reads mDataBean, so taps here do nothing until the activity has loaded
    // data.
    view = Utils.findRequiredView(source, R.id.llayout_shop_balance, "field 'llayout_shop_balance' and method 'onViewClicked'");
    target.llayout_shop_balance = Utils.castView(view, R.id.llayout_shop_balance, "field 'llayout_shop_balance'", LinearLayout.class);
    llayoutShopBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound and made clickable for every user, although the activity may hide this row when agent
    // permission is absent.
    view = Utils.findRequiredView(source, R.id.ll_brand_business_earnings, "field 'mBrandBusinessEarningsLl' and method 'onViewClicked'");
    target.mBrandBusinessEarningsLl = Utils.castView(view, R.id.ll_brand_business_earnings, "field 'mBrandBusinessEarningsLl'", LinearLayout.class);
    brandBusinessEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Holds the earnings amount, which the activity fills only in the agent branch.
    target.mEarningsTv = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'mEarningsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_special_funds, "field 'mSpecialFundsLl' and method 'onViewClicked'");
    target.mSpecialFundsLl = Utils.castView(view, R.id.llayout_special_funds, "field 'mSpecialFundsLl'", LinearLayout.class);
    llayoutSpecialFundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text for the special funds amount, written only when agent permission is present.
    target.mSpecialFundsTv = Utils.findRequiredViewAsType(source, R.id.tv_special_funds, "field 'mSpecialFundsTv'", TextView.class);
    target.txtCashed = Utils.findRequiredViewAsType(source, R.id.txt_cashed, "field 'txtCashed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_cashed, "field 'llayoutCashed' and method 'onViewClicked'");
    target.llayoutCashed = Utils.castView(view, R.id.llayout_cashed, "field 'llayoutCashed'", LinearLayout.class);
    llayoutCashedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Receives the bound or unbound text chosen from the bank card count.
    target.txtBankCard = Utils.findRequiredViewAsType(source, R.id.txt_bank_card, "field 'txtBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_bank_card, "field 'llayoutBankCard' and method 'onViewClicked'");
    target.llayoutBankCard = Utils.castView(view, R.id.llayout_bank_card, "field 'llayoutBankCard'", LinearLayout.class);
    llayoutBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtInOutInfo = Utils.findRequiredViewAsType(source, R.id.txt_in_out_info, "field 'txtInOutInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_in_out_info, "field 'llayoutInOutInfo' and method 'onViewClicked'");
    target.llayoutInOutInfo = Utils.castView(view, R.id.llayout_in_out_info, "field 'llayoutInOutInfo'", LinearLayout.class);
    llayoutInOutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Holds both the validity date and its warning color, which the activity sets after each load.
    target.txtTechnologyMonery = Utils.findRequiredViewAsType(source, R.id.txt_technology_monery, "field 'txtTechnologyMonery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_technology_monery, "field 'llayoutTechnologyMonery' and method 'onViewClicked'");
    target.llayoutTechnologyMonery = Utils.castView(view, R.id.llayout_technology_monery, "field 'llayoutTechnologyMonery'", LinearLayout.class);
    llayoutTechnologyMoneryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A TextView rather than a row layout, clicked to show the explanation of total income.
    view = Utils.findRequiredView(source, R.id.tv_total_income_hint, "field 'tv_total_income_hint' and method 'onViewClicked'");
    target.tv_total_income_hint = Utils.castView(view, R.id.tv_total_income_hint, "field 'tv_total_income_hint'", TextView.class);
    totalIncomeHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Meant to be called once, when the activity no longer needs its views.
   */
  @Override
  public void unbind() {
    MoneyManageActivity target = this.target;
    // Guards against a second unbind: target is null after the first call, so a repeat throws
    // IllegalStateException instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binder's own reference first, so even if a later line fails, the binding counts
    // as already released.
    this.target = null;

    // Setting each view field on the activity to null drops its references to the view hierarchy.
    // Any later access to these fields, for example a late load callback, would then find null.
    target.ibtnLeft = null;
    target.txtTitle = null;
    target.srlayout_main = null;
    target.txtAllMakeMonery = null;
    target.txtBond = null;
    target.llayoutBond = null;
    target.txtTrading = null;
    target.llayoutTrading = null;
    target.txtEnableCash = null;
    target.llayout_shop_balance = null;
    target.mBrandBusinessEarningsLl = null;
    target.mEarningsTv = null;
    target.mSpecialFundsLl = null;
    target.mSpecialFundsTv = null;
    target.txtCashed = null;
    target.llayoutCashed = null;
    target.txtBankCard = null;
    target.llayoutBankCard = null;
    target.txtInOutInfo = null;
    target.llayoutInOutInfo = null;
    target.txtTechnologyMonery = null;
    target.llayoutTechnologyMonery = null;
    target.tv_total_income_hint = null;

    // Each listener is removed because it holds the activity as target; after this no click can
    // reach onViewClicked.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    llayoutBondView.setOnClickListener(null);
    llayoutBondView = null;
    llayoutTradingView.setOnClickListener(null);
    llayoutTradingView = null;
    llayoutShopBalanceView.setOnClickListener(null);
    llayoutShopBalanceView = null;
    brandBusinessEarningsView.setOnClickListener(null);
    brandBusinessEarningsView = null;
    llayoutSpecialFundsView.setOnClickListener(null);
    llayoutSpecialFundsView = null;
    llayoutCashedView.setOnClickListener(null);
    llayoutCashedView = null;
    llayoutBankCardView.setOnClickListener(null);
    llayoutBankCardView = null;
    llayoutInOutInfoView.setOnClickListener(null);
    llayoutInOutInfoView = null;
    llayoutTechnologyMoneryView.setOnClickListener(null);
    llayoutTechnologyMoneryView = null;
    // The last of the eleven clickable views; clearing it completes the release of every reference
    // this binder kept.
    totalIncomeHintView.setOnClickListener(null);
    totalIncomeHintView = null;
  }
}
