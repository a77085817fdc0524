/*
 * Connects an activity's layout to its fields. The constructor looks up each id under a root view
 * and stores the typed view in the activity. Sixteen of these views get click listeners, and all
 * of them call the activity's onViewClicked. unbind undoes this by nulling the fields and
 * detaching the listeners, so the constructor must run after the layout is set and unbind must run
 * once when the activity is done with its views. The sixteen clickable views are also held here,
 * because unbind clears the activity's fields before it removes the listeners.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.ActiveTimeView;
import com.galtevia.yezonghui.view.BaseScrollView;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActiveGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null value is how a second unbind
   * call is detected.
   */
  private ActiveGoodsDetailActivity target;

  /**
   * Kept beside the activity field so unbind still has the view after it has nulled the activity's
   * own field; the fifteen fields below serve the same purpose for the other clickable views.
   */
  private View ibtnMenuLeftClickView;

  private View ibtnMenuRightClickView;

  private View llayoutActiveHintClickView;

  private View llayoutPhoneClickView;

  private View txtReceiveCouponClickView;

  private View llayoutFreightClickView;

  private View txtSelectGoodsModelClickView;

  private View txtComeInShopClickView;

  private View imgGoTopClickView;

  private View vGrayTopClickView;

  private View btnCloseInClickView;

  private View tvCountInClickView;

  private View btnDecInClickView;

  private View btnAddInClickView;

  private View txtConnectCustomerServiceClickView;

  private View txtRushActionClickView;

  /**
   * Uses the window's decor view as the search root, so it must run after the content view is set;
   * otherwise the layout ids are not found and the first required lookup throws.
   */
  public ActiveGoodsDetailActivity_ViewBinding(ActiveGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source, so source may be the decor view or any view that contains
   * every id used here.
   */
  public ActiveGoodsDetailActivity_ViewBinding(final ActiveGoodsDetailActivity target, View source
  ) {
    this.target = target;

    // Required lookup: it throws if the id is missing under source or the view is not a
    // RelativeLayout, so a layout change that drops or retypes a view fails here at bind time
    // rather than later.
    target.rlayout_top = Utils.findRequiredViewAsType(source, R.id.rlayout_top, "field 'rlayout_top'", RelativeLayout.class);
    View view;
    // The description string names both the field and the click method, and it only shows up in
    // the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.ibtn_menu_left, "field 'ibtn_menu_left' and method 'onViewClicked'");
    // Casts the same view found above rather than looking it up again, checking that it is an
    // ImageButton.
    target.ibtn_menu_left = Utils.castView(view, R.id.ibtn_menu_left, "field 'ibtn_menu_left'", ImageButton.class);
    // Stored so unbind can later remove the listener that is set next.
    ibtnMenuLeftClickView = view;
    // A debouncing listener ignores a second click that arrives before the main thread has reset
    // its shared flag, so a fast double tap on this or any other bound view reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the clicked view itself, so onViewClicked must tell the sixteen
        // views apart by the view or its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_menu_right, "field 'ibtn_menu_right' and method 'onViewClicked'");
    target.ibtn_menu_right = Utils.castView(view, R.id.ibtn_menu_right, "field 'ibtn_menu_right'", ImageButton.class);
    ibtnMenuRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The view under scrollView must be a BaseScrollView; a layout that declares another scroll
    // view class under this id makes binding throw.
    target. scrollView = Utils.findRequiredViewAsType(source,R.id.scrollView, "field 'scrollView'", BaseScrollView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_active_hint, "field 'llayout_active_hint' and method 'onViewClicked'");
    target.llayout_active_hint = Utils.castView(view, R.id.llayout_active_hint, "field 'llayout_active_hint'", LinearLayout.class);
    llayoutActiveHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_phone, "field 'llayout_phone' and method 'onViewClicked'");
    target.llayout_phone = Utils.castView(view, R.id.llayout_phone, "field 'llayout_phone'", LinearLayout.class);
    llayoutPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_receive_coupon, "field 'txt_receive_coupon' and method 'onViewClicked'");
    target.txt_receive_coupon = Utils.castView(view, R.id.txt_receive_coupon, "field 'txt_receive_coupon'", TextView.class);
    txtReceiveCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_freight, "field 'llayout_freight' and method 'onViewClicked'");
    target.llayout_freight = Utils.castView(view, R.id.llayout_freight, "field 'llayout_freight'", LinearLayout.class);
    llayoutFreightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txt_freight_hint = Utils.findRequiredViewAsType(source, R.id.txt_freight_hint, "field 'txt_freight_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_select_goods_model, "field 'txt_select_goods_model' and method 'onViewClicked'");
    target.txt_select_goods_model = Utils.castView(view, R.id.txt_select_goods_model, "field 'txt_select_goods_model'", TextView.class);
    txtSelectGoodsModelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img_shop_logo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'img_shop_logo'", ImageView.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    // The layout id is tv_come_in_shop while the field is txt_come_in_shop, so renaming either
    // side means keeping this pairing in step.
    view = Utils.findRequiredView(source, R.id.tv_come_in_shop, "field 'txt_come_in_shop' and method 'onViewClicked'");
    target.txt_come_in_shop = Utils.castView(view, R.id.tv_come_in_shop, "field 'txt_come_in_shop'", TextView.class);
    txtComeInShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_express_score = Utils.findRequiredViewAsType(source, R.id.tv_express_score, "field 'tv_express_score'", TextView.class);
    target.tv_goods_score = Utils.findRequiredViewAsType(source, R.id.tv_goods_score, "field 'tv_goods_score'", TextView.class);
    target.tv_sever_score = Utils.findRequiredViewAsType(source, R.id.tv_sever_score, "field 'tv_sever_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_go_top, "field 'img_go_top' and method 'onViewClicked'");
    target.img_go_top = Utils.castView(view, R.id.img_go_top, "field 'img_go_top'", ImageView.class);
    imgGoTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flayout_type = Utils.findRequiredViewAsType(source, R.id.flayout_type, "field 'flayout_type'", FrameLayout.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted; it still
    // gets a click listener like the others.
    view = Utils.findRequiredView(source, R.id.v_gray_top, "field 'v_gray_top' and method 'onViewClicked'");
    target.v_gray_top = view;
    vGrayTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img_head_in = Utils.findRequiredViewAsType(source, R.id.img_head_in, "field 'img_head_in'", ImageView.class);
    target.tv_model_name_in = Utils.findRequiredViewAsType(source, R.id.tv_model_name_in, "field 'tv_model_name_in'", TextView.class);
    target.tv_amount_in = Utils.findRequiredViewAsType(source, R.id.tv_amount_in, "field 'tv_amount_in'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_in, "field 'btn_close_in' and method 'onViewClicked'");
    target.btn_close_in = Utils.castView(view, R.id.btn_close_in, "field 'btn_close_in'", ImageView.class);
    btnCloseInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.priceview_in = Utils.findRequiredViewAsType(source, R.id.priceview_in, "field 'priceview_in'", BuyerThreePriceView.class);
    target.llayout_type_page1 = Utils.findRequiredViewAsType(source, R.id.llayout_type_page1, "field 'llayout_type_page1'", LinearLayout.class);
    target.txt_type_page_model1 = Utils.findRequiredViewAsType(source, R.id.txt_type_page_model1, "field 'txt_type_page_model1'", TextView.class);
    // The id tflayout_type_page1 feeds the field tflayoutTypePage1, and the page 2 pair below
    // follows the same mapping.
    target.tflayoutTypePage1 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page1, "field 'tflayoutTypePage1'", TagFlowLayout.class);
    target.llayout_type_page2 = Utils.findRequiredViewAsType(source, R.id.llayout_type_page2, "field 'llayout_type_page2'", LinearLayout.class);
    target.txt_type_page_model2 = Utils.findRequiredViewAsType(source, R.id.txt_type_page_model2, "field 'txt_type_page_model2'", TextView.class);
    target.tflayoutTypePage2 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page2, "field 'tflayoutTypePage2'", TagFlowLayout.class);
    // A TextView that also takes clicks, unlike the model name and amount texts bound just above
    // it.
    view = Utils.findRequiredView(source, R.id.tv_count_in, "field 'tv_count_in' and method 'onViewClicked'");
    target.tv_count_in = Utils.castView(view, R.id.tv_count_in, "field 'tv_count_in'", TextView.class);
    tvCountInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dec_in, "field 'btn_dec_in' and method 'onViewClicked'");
    target.btn_dec_in = Utils.castView(view, R.id.btn_dec_in, "field 'btn_dec_in'", ImageView.class);
    btnDecInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_in, "field 'btn_add_in' and method 'onViewClicked'");
    target.btn_add_in = Utils.castView(view, R.id.btn_add_in, "field 'btn_add_in'", ImageView.class);
    btnAddInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flayout_main = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayout_main'", FrameLayout.class);
    target.tv_active_remark = Utils.findRequiredViewAsType(source, R.id.tv_active_remark, "field 'tv_active_remark'", TextView.class);
    target.rlayout_price_time = Utils.findRequiredViewAsType(source, R.id.rlayout_price_time, "field 'rlayout_price_time'", RelativeLayout.class);
    target.txt_end_time_title = Utils.findRequiredViewAsType(source, R.id.txt_end_time_title, "field 'txt_end_time_title'", TextView.class);
    target.txt_price_active_out = Utils.findRequiredViewAsType(source, R.id.txt_price_active_out, "field 'txt_price_active_out'", TextView.class);
    target.txt_price_old_out = Utils.findRequiredViewAsType(source, R.id.txt_price_old_out, "field 'txt_price_old_out'", TextView.class);
    target.txt_buyed_count = Utils.findRequiredViewAsType(source, R.id.txt_buyed_count, "field 'txt_buyed_count'", TextView.class);
    // ActiveTimeView is a custom view class; as with every typed lookup, a layout that uses a
    // different class under atv_active makes binding throw.
    target.atv_active = Utils.findRequiredViewAsType(source, R.id.atv_active, "field 'atv_active'", ActiveTimeView.class);
    // The id tv_flash_sale_over is stored in mFlashSaleOverTv, so the two names must be changed
    // together.
    target.mFlashSaleOverTv = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale_over, "field 'mFlashSaleOverTv'", TextView.class);
    target.txt_start_count = Utils.findRequiredViewAsType(source, R.id.txt_start_count, "field 'txt_start_count'", TextView.class);
    target.txt_leaved_count = Utils.findRequiredViewAsType(source, R.id.txt_leaved_count, "field 'txt_leaved_count'", TextView.class);
    target.txt_place_of_delivery = Utils.findRequiredViewAsType(source, R.id.txt_place_of_delivery, "field 'txt_place_of_delivery'", TextView.class);
    target.llayout_price_active_in = Utils.findRequiredViewAsType(source, R.id.llayout_price_active_in, "field 'llayout_price_active_in'", LinearLayout.class);
    target.txt_price_active_in = Utils.findRequiredViewAsType(source, R.id.txt_price_active_in, "field 'txt_price_active_in'", TextView.class);
    target.txt_price_old_in = Utils.findRequiredViewAsType(source, R.id.txt_price_old_in, "field 'txt_price_old_in'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_connect_customer_service, "field 'txt_connect_customer_service' and method 'onViewClicked'");
    target.txt_connect_customer_service = Utils.castView(view, R.id.txt_connect_customer_service, "field 'txt_connect_customer_service'", TextView.class);
    txtConnectCustomerServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last clickable view; with the fifteen above it this makes sixteen, matching the sixteen
    // held click views that unbind detaches.
    view = Utils.findRequiredView(source, R.id.txt_rush_action, "field 'txt_rush_action' and method 'onViewClicked'");
    target.txt_rush_action = Utils.castView(view, R.id.txt_rush_action, "field 'txt_rush_action'", TextView.class);
    txtRushActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups are display-only and get no listener, so unbind only nulls their
    // fields.
    target.shop_type_view = Utils.findRequiredViewAsType(source, R.id.shop_type_view, "field 'shop_type_view'", ShopTypeView.class);
    target.llayout_shop_tax = Utils.findRequiredViewAsType(source, R.id.llayout_shop_tax, "field 'llayout_shop_tax'", LinearLayout.class);
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the field can be cleared first while the activity's fields
    // stay reachable through the local.
    ActiveGoodsDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity holds no views after unbinding; a view
    // added to the constructor needs a matching line here.
    target.rlayout_top = null;
    target.ibtn_menu_left = null;
    target.ibtn_menu_right = null;
    target.  scrollView=null;
    target.convenientBanner = null;
    target.txt_goods_name = null;
    target.llayout_active_hint = null;
    target.llayout_phone = null;
    target.txt_phone = null;
    target.txt_receive_coupon = null;
    target.llayout_freight = null;
    target.txt_freight_hint = null;
    target.txt_select_goods_model = null;
    target.img_shop_logo = null;
    target.txt_shop_name = null;
    target.txt_come_in_shop = null;
    target.tv_express_score = null;
    target.tv_goods_score = null;
    target.tv_sever_score = null;
    target.img_go_top = null;
    target.flayout_type = null;
    target.v_gray_top = null;
    target.img_head_in = null;
    target.tv_model_name_in = null;
    target.tv_amount_in = null;
    target.btn_close_in = null;
    target.priceview_in = null;
    target.llayout_type_page1 = null;
    target.txt_type_page_model1 = null;
    target.tflayoutTypePage1 = null;
    target.llayout_type_page2 = null;
    target.txt_type_page_model2 = null;
    target.tflayoutTypePage2 = null;
    target.tv_count_in = null;
    target.btn_dec_in = null;
    target.btn_add_in = null;
    target.flayout_main = null;
    target.tv_active_remark = null;
    target.rlayout_price_time = null;
    target.txt_end_time_title = null;
    target.txt_price_active_out = null;
    target.txt_price_old_out = null;
    target.txt_buyed_count = null;
    target.atv_active = null;
    target.mFlashSaleOverTv = null;
    target.txt_start_count = null;
    target.txt_leaved_count = null;
    target.txt_place_of_delivery = null;
    target.llayout_price_active_in = null;
    target.txt_price_active_in = null;
    target.txt_price_old_in = null;
    target.txt_connect_customer_service = null;
    target.txt_rush_action = null;
    target.shop_type_view = null;
    target.llayout_shop_tax = null;
    target.tv_tax = null;

    // Removing the listener drops the anonymous listener, which keeps a reference to the activity;
    // without this the view would keep the activity reachable, and a late click would still call
    // onViewClicked.
    ibtnMenuLeftClickView.setOnClickListener(null);
    // Nulls the held view too, so this binder no longer references it either.
    ibtnMenuLeftClickView = null;
    ibtnMenuRightClickView.setOnClickListener(null);
    ibtnMenuRightClickView = null;
    llayoutActiveHintClickView.setOnClickListener(null);
    llayoutActiveHintClickView = null;
    llayoutPhoneClickView.setOnClickListener(null);
    llayoutPhoneClickView = null;
    txtReceiveCouponClickView.setOnClickListener(null);
    txtReceiveCouponClickView = null;
    llayoutFreightClickView.setOnClickListener(null);
    llayoutFreightClickView = null;
    txtSelectGoodsModelClickView.setOnClickListener(null);
    txtSelectGoodsModelClickView = null;
    txtComeInShopClickView.setOnClickListener(null);
    txtComeInShopClickView = null;
    imgGoTopClickView.setOnClickListener(null);
    imgGoTopClickView = null;
    vGrayTopClickView.setOnClickListener(null);
    vGrayTopClickView = null;
    btnCloseInClickView.setOnClickListener(null);
    btnCloseInClickView = null;
    tvCountInClickView.setOnClickListener(null);
    tvCountInClickView = null;
    btnDecInClickView.setOnClickListener(null);
    btnDecInClickView = null;
    btnAddInClickView.setOnClickListener(null);
    btnAddInClickView = null;
    txtConnectCustomerServiceClickView.setOnClickListener(null);
    txtConnectCustomerServiceClickView = null;
    // These calls rely on the constructor having completed: each held view is non-null then,
    // because the required lookups throw rather than return null.
    txtRushActionClickView.setOnClickListener(null);
    txtRushActionClickView = null;
  }
}
