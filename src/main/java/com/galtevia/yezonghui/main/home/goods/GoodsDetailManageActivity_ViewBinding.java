/*
 * Binds views from a GoodsDetailManageActivity layout into the activity's fields and sends clicks
 * on nine of those views to the activity's single onViewClicked method. The constructor finds each
 * id under the source view. The required-view lookups throw if an id is missing or has the wrong
 * type, so every id listed here must exist in the layout. Each clickable view is also kept in a
 * private field, so unbind can detach its listener after the target's fields are nulled. unbind
 * works once, and a second call throws.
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
import com.galtevia.yezonghui.view.BaseScrollView;
import com.galtevia.yezonghui.view.SellerThreePriceView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsDetailManageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value here means the bindings are already
   * cleared.
   */
  private GoodsDetailManageActivity target;

  /**
   * These references outlive the nulling of the target's fields in unbind, so the listeners can
   * still be removed. They are the only handle on img_go_top, which has no field on the activity.
   */
  private View ibtnMenuLeftView;
  private View ibtnMenuRightView;
  private View llayoutPriceHintView;
  private View txtSelectGoodsModelView;
  private View llayoutSaledHintView;
  private View txtUpActionView;
  private View imgGoTopView;
  private View vGrayTopView;
  private View btnCloseInView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set before this
   * binding is created, or every required lookup fails.
   */
  public GoodsDetailManageActivity_ViewBinding(GoodsDetailManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailManageActivity_ViewBinding(final GoodsDetailManageActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each view that gets both a field and a click listener.
    View view;
    target.rlayout_top = Utils.findRequiredViewAsType(source, R.id.rlayout_top, "field 'rlayout_top'", RelativeLayout.class);
    // The description string is the text shown in the exception if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.ibtn_menu_left, "field 'ibtn_menu_left' and method 'onViewClicked'");
    // castView checks the found view against ImageButton and throws if the layout uses another
    // type.
    target.ibtn_menu_left = Utils.castView(view, R.id.ibtn_menu_left, "field 'ibtn_menu_left'", ImageButton.class);
    ibtnMenuLeftView = view;
    // The debouncing listener ignores a click that comes right after another debounced click,
    // before the re-enable is posted to the main thread, so a rapid double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through, and the activity tells them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_menu_right, "field 'ibtn_menu_right' and method 'onViewClicked'");
    target.ibtn_menu_right = Utils.castView(view, R.id.ibtn_menu_right, "field 'ibtn_menu_right'", ImageButton.class);
    ibtnMenuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only bindings: these views are looked up and cast but get no listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BaseScrollView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
    target.priceview = Utils.findRequiredViewAsType(source, R.id.priceview, "field 'priceview'", SellerThreePriceView.class);
    view = Utils.findRequiredView(source, R.id.llayout_price_hint, "field 'llayout_price_hint' and method 'onViewClicked'");
    target.llayout_price_hint = Utils.castView(view, R.id.llayout_price_hint, "field 'llayout_price_hint'", LinearLayout.class);
    llayoutPriceHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select_goods_model, "field 'txt_select_goods_model' and method 'onViewClicked'");
    target.txt_select_goods_model = Utils.castView(view, R.id.txt_select_goods_model, "field 'txt_select_goods_model'", TextView.class);
    txtSelectGoodsModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_start_count = Utils.findRequiredViewAsType(source, R.id.txt_start_count, "field 'txt_start_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_saled_hint, "field 'llayout_saled_hint' and method 'onViewClicked'");
    target.llayout_saled_hint = Utils.castView(view, R.id.llayout_saled_hint, "field 'llayout_saled_hint'", LinearLayout.class);
    llayoutSaledHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_saled_count = Utils.findRequiredViewAsType(source, R.id.txt_saled_count, "field 'txt_saled_count'", TextView.class);
    target.txt_place_of_delivery = Utils.findRequiredViewAsType(source, R.id.txt_place_of_delivery, "field 'txt_place_of_delivery'", TextView.class);
    target.mShowPutawayLl = Utils.findRequiredViewAsType(source, R.id.ll_show_putaway, "field 'mShowPutawayLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_up_action, "field 'txt_up_action' and method 'onViewClicked'");
    target.txt_up_action = Utils.castView(view, R.id.txt_up_action, "field 'txt_up_action'", TextView.class);
    txtUpActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flayout_type = Utils.findRequiredViewAsType(source, R.id.flayout_type, "field 'flayout_type'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.v_gray_top, "field 'v_gray_top' and method 'onViewClicked'");
    // Bound as a plain View, so no cast is needed.
    target.v_gray_top = view;
    vGrayTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_head_in = Utils.findRequiredViewAsType(source, R.id.img_head_in, "field 'img_head_in'", ImageView.class);
    target.tv_model_name_in = Utils.findRequiredViewAsType(source, R.id.tv_model_name_in, "field 'tv_model_name_in'", TextView.class);
    target.tv_amount_in = Utils.findRequiredViewAsType(source, R.id.tv_amount_in, "field 'tv_amount_in'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_in, "field 'btn_close_in' and method 'onViewClicked'");
    target.btn_close_in = Utils.castView(view, R.id.btn_close_in, "field 'btn_close_in'", ImageView.class);
    btnCloseInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceview_in = Utils.findRequiredViewAsType(source, R.id.priceview_in, "field 'priceview_in'", SellerThreePriceView.class);
    target.llayout_type_page1 = Utils.findRequiredViewAsType(source, R.id.llayout_type_page1, "field 'llayout_type_page1'", LinearLayout.class);
    target.txt_type_page_model1 = Utils.findRequiredViewAsType(source, R.id.txt_type_page_model1, "field 'txt_type_page_model1'", TextView.class);
    target.tflayoutTypePage1 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page1, "field 'tflayoutTypePage1'", TagFlowLayout.class);
    target.llayout_type_page2 = Utils.findRequiredViewAsType(source, R.id.llayout_type_page2, "field 'llayout_type_page2'", LinearLayout.class);
    target.txt_type_page_model2 = Utils.findRequiredViewAsType(source, R.id.txt_type_page_model2, "field 'txt_type_page_model2'", TextView.class);
    target.tflayoutTypePage2 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page2, "field 'tflayoutTypePage2'", TagFlowLayout.class);
    target.tv_count_in = Utils.findRequiredViewAsType(source, R.id.tv_count_in, "field 'tv_count_in'", TextView.class);
    target.btn_dec_in = Utils.findRequiredViewAsType(source, R.id.btn_dec_in, "field 'btn_dec_in'", ImageView.class);
    target.btn_add_in = Utils.findRequiredViewAsType(source, R.id.btn_add_in, "field 'btn_add_in'", ImageView.class);
    target.flayout_main = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayout_main'", FrameLayout.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
    // Only a listener is attached here, and the description names only the method because the
    // activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.img_go_top, "method 'onViewClicked'");
    imgGoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared first, which marks the binding as spent
    // before any field is touched.
    GoodsDetailManageActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields of an activity that may
    // have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view hierarchy that was bound.
    target.rlayout_top = null;
    target.ibtn_menu_left = null;
    target.ibtn_menu_right = null;
    target.scrollView = null;
    target.convenientBanner = null;
    target.txt_goods_name = null;
    target.priceview = null;
    target.llayout_price_hint = null;
    target.txt_select_goods_model = null;
    target.txt_start_count = null;
    target.llayout_saled_hint = null;
    target.txt_saled_count = null;
    target.txt_place_of_delivery = null;
    target.mShowPutawayLl = null;
    target.txt_up_action = null;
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
    target.lin_bottom = null;

    // Removes each listener so the views no longer hold anonymous classes that capture the
    // activity, then drops the view reference itself.
    ibtnMenuLeftView.setOnClickListener(null);
    ibtnMenuLeftView = null;
    ibtnMenuRightView.setOnClickListener(null);
    ibtnMenuRightView = null;
    llayoutPriceHintView.setOnClickListener(null);
    llayoutPriceHintView = null;
    txtSelectGoodsModelView.setOnClickListener(null);
    txtSelectGoodsModelView = null;
    llayoutSaledHintView.setOnClickListener(null);
    llayoutSaledHintView = null;
    txtUpActionView.setOnClickListener(null);
    txtUpActionView = null;
    vGrayTopView.setOnClickListener(null);
    vGrayTopView = null;
    btnCloseInView.setOnClickListener(null);
    btnCloseInView = null;
    imgGoTopView.setOnClickListener(null);
    imgGoTopView = null;
  }
}
