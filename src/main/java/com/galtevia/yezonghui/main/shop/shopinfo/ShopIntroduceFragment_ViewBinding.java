/*
 * Binds the shop introduction fragment's text views and two layout rows to its fields. Clicks on
 * both rows go to onViewClicked, which switches on the view id. unbind clears the fields and
 * listeners and may run only once.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class ShopIntroduceFragment_ViewBinding implements Unbinder {
  private ShopIntroduceFragment target;

  private View rlayoutDateView;

  private View rlayoutConnectServiceView;

  @UiThread
  public ShopIntroduceFragment_ViewBinding(final ShopIntroduceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.txtShopIntro = Utils.findRequiredViewAsType(source, R.id.txt_shop_intro, "field 'txtShopIntro'", TextView.class);
    target.txt_goods_comment_percent = Utils.findRequiredViewAsType(source, R.id.txt_goods_comment_percent, "field 'txt_goods_comment_percent'", TextView.class);
    target.txtProvinceCity = Utils.findRequiredViewAsType(source, R.id.txt_province_city, "field 'txtProvinceCity'", TextView.class);
    target.txtShopDate = Utils.findRequiredViewAsType(source, R.id.txt_shop_date, "field 'txtShopDate'", TextView.class);
    // The date row is bound to the field rlayoutAddress and also forwards its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlayout_date, "field 'rlayoutAddress' and method 'onViewClicked'");
    target.rlayoutAddress = Utils.castView(view, R.id.rlayout_date, "field 'rlayoutAddress'", RelativeLayout.class);
    // Kept so unbind can detach this row's listener.
    rlayoutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The connect-service row triggers dialling through onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlayout_connect_service, "field 'rlayoutConnectService' and method 'onViewClicked'");
    target.rlayoutConnectService = Utils.castView(view, R.id.rlayout_connect_service, "field 'rlayoutConnectService'", RelativeLayout.class);
    // Kept so unbind can detach this row's listener.
    rlayoutConnectServiceView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopIntroduceFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtShopIntro = null;
    target.txt_goods_comment_percent = null;
    target.txtProvinceCity = null;
    target.txtShopDate = null;
    target.rlayoutAddress = null;
    target.rlayoutConnectService = null;
    target.txt_phone = null;

    // Detaches both listeners so the views no longer reference the fragment.
    rlayoutDateView.setOnClickListener(null);
    rlayoutDateView = null;
    rlayoutConnectServiceView.setOnClickListener(null);
    rlayoutConnectServiceView = null;
  }
}
