/*
 * Connects CentralWarehouseActivity's view fields to views in its layout and wires twenty-one
 * clickable views to the activity's single onViewClicked handler. The constructor looks up each id
 * under a root view, casts the view to the field's type and stores it on the activity. For every
 * clickable view it also keeps a reference of its own and installs a debouncing listener that
 * forwards the clicked view. unbind reverses all of this exactly once: it clears the activity's
 * fields, removes each listener through the stored references and drops them, and a second call
 * throws.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.galtevia.yezonghui.view.CustomConvenientBanner;
import com.galtevia.yezonghui.view.ExpandRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements ButterKnife's Unbinder; unbind is the only place where the bindings and click
 * listeners set up here are released.
 */
public class CentralWarehouseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set in the constructor and nulled by unbind, so
   * null means the bindings are already cleared.
   */
  private CentralWarehouseActivity target;

  /**
   * References kept for each view that gets a click listener, apart from the activity's fields, so
   * unbind can still detach listeners after those fields are nulled; the last four have no
   * activity field at all.
   */
  private View ibtnLeftView;
  private View searchGoodsRlView;
  private View contactCustomerServiceIvView;
  private View ibtnLeft1View;
  private View searchGoodsRl1View;
  private View contactCustomerServiceIv1View;
  private View selectedBrandsMoreRlView;
  private View hotSaleMoreRlView;
  private View flashSalePlaceHolderIvView;
  private View flashSaleMoreTvView;
  private View vGrayTopView;
  private View btnCloseInView;
  private View tvCountInView;
  private View btnDecInView;
  private View btnAddInView;
  private View txtJoinShoppingCartView;
  private View txtBuyNowView;
  private View productClassificationView;
  private View keyAccountSectionView;
  private View manufacturerOfClassificationView;
  private View industryCustomView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or the first required lookup throws.
   */
  public CentralWarehouseActivity_ViewBinding(CentralWarehouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it and calls back into
   * it.
   */
  public CentralWarehouseActivity_ViewBinding(final CentralWarehouseActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped first, cast into the field, saved in its own
    // reference, then given a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is absent or the view has
    // another type; the quoted description is what that message names.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTopBarLl = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mTopBarLl'", LinearLayout.class);
    // The description names both the field and the method, so a missing view is reported in terms
    // of both bindings.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    // castView checks the view that was already found against ImageButton and reports a mismatch
    // with a descriptive IllegalStateException instead of a bare ClassCastException.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // Saved before the listener is set, so unbind can reach this view even after ibtnLeft on the
    // activity has been nulled.
    ibtnLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // previous one, which keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards to the same handler, so onViewClicked must tell
        // the sources apart by the view it receives, such as by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_goods, "field 'mSearchGoodsRl' and method 'onViewClicked'");
    target.mSearchGoodsRl = Utils.castView(view, R.id.rl_search_goods, "field 'mSearchGoodsRl'", RelativeLayout.class);
    searchGoodsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_customer_service, "field 'mContactCustomerServiceIv' and method 'onViewClicked'");
    target.mContactCustomerServiceIv = Utils.castView(view, R.id.iv_contact_customer_service, "field 'mContactCustomerServiceIv'", ImageView.class);
    contactCustomerServiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The top-bar set appears twice, with the second copy's ids suffixed 1 (bar, back button,
    // search, customer service); each copy is bound on its own and both route to the same handler.
    target.mTopBarLl1 = Utils.findRequiredViewAsType(source, R.id.ll_top_bar1, "field 'mTopBarLl1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left1, "field 'ibtnLeft1' and method 'onViewClicked'");
    target.ibtnLeft1 = Utils.castView(view, R.id.ibtn_left1, "field 'ibtnLeft1'", ImageButton.class);
    ibtnLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_goods1, "field 'mSearchGoodsRl1' and method 'onViewClicked'");
    target.mSearchGoodsRl1 = Utils.castView(view, R.id.rl_search_goods1, "field 'mSearchGoodsRl1'", RelativeLayout.class);
    searchGoodsRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_customer_service1, "field 'mContactCustomerServiceIv1' and method 'onViewClicked'");
    target.mContactCustomerServiceIv1 = Utils.castView(view, R.id.iv_contact_customer_service1, "field 'mContactCustomerServiceIv1'", ImageView.class);
    contactCustomerServiceIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.mBannerTopCcb = Utils.findRequiredViewAsType(source, R.id.convenient_banner_top, "field 'mBannerTopCcb'", CustomConvenientBanner.class);
    target.mBannerTopIv = Utils.findRequiredViewAsType(source, R.id.iv_banner_placeholder_top, "field 'mBannerTopIv'", ImageView.class);
    // Banners, placeholder images and expandable lists are bound for display only; none of them
    // gets a listener here.
    target.mFunctionModulesExpandRv = Utils.findRequiredViewAsType(source, R.id.expandrv_function_modules, "field 'mFunctionModulesExpandRv'", ExpandRecyclerView.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner_middle, "field 'mConvenientBanner'", CustomConvenientBanner.class);
    target.mMiddleAdIv = Utils.findRequiredViewAsType(source, R.id.iv_banner_placeholder_middle, "field 'mMiddleAdIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_selected_brands_more, "field 'mSelectedBrandsMoreRl' and method 'onViewClicked'");
    target.mSelectedBrandsMoreRl = Utils.castView(view, R.id.rl_selected_brands_more, "field 'mSelectedBrandsMoreRl'", RelativeLayout.class);
    selectedBrandsMoreRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBrandSelectionExpandRv = Utils.findRequiredViewAsType(source, R.id.expandrv_brand_selection, "field 'mBrandSelectionExpandRv'", ExpandRecyclerView.class);
    target.mHotSaleLl = Utils.findRequiredViewAsType(source, R.id.ll_hot_sale, "field 'mHotSaleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_hot_sale_more, "field 'mHotSaleMoreRl' and method 'onViewClicked'");
    target.mHotSaleMoreRl = Utils.castView(view, R.id.rl_hot_sale_more, "field 'mHotSaleMoreRl'", RelativeLayout.class);
    hotSaleMoreRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHotSaleExpandRv = Utils.findRequiredViewAsType(source, R.id.expandrv_hot_sale, "field 'mHotSaleExpandRv'", ExpandRecyclerView.class);
    // The flash sale placeholder image is itself clickable, while the flash sale container and
    // list below it are bound only as fields.
    view = Utils.findRequiredView(source, R.id.iv_flash_sale_place_holder, "field 'mFlashSalePlaceHolderIv' and method 'onViewClicked'");
    target.mFlashSalePlaceHolderIv = Utils.castView(view, R.id.iv_flash_sale_place_holder, "field 'mFlashSalePlaceHolderIv'", ImageView.class);
    flashSalePlaceHolderIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlashSaleLl = Utils.findRequiredViewAsType(source, R.id.ll_flash_sale, "field 'mFlashSaleLl'", LinearLayout.class);
    target.mFlashSaleExpandRv = Utils.findRequiredViewAsType(source, R.id.expandrv_flash_sale, "field 'mFlashSaleExpandRv'", ExpandRecyclerView.class);
    // This more link is a TextView, whereas the brand and hot sale more links above are
    // RelativeLayouts; the handler sees each of them only as a View.
    view = Utils.findRequiredView(source, R.id.tv_flash_sale_more, "field 'mFlashSaleMoreTv' and method 'onViewClicked'");
    target.mFlashSaleMoreTv = Utils.castView(view, R.id.tv_flash_sale_more, "field 'mFlashSaleMoreTv'", TextView.class);
    flashSaleMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flayout_type = Utils.findRequiredViewAsType(source, R.id.flayout_type, "field 'flayout_type'", FrameLayout.class);
    // Assigned without castView because the field is typed as View, so any view with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.v_gray_top, "field 'v_gray_top' and method 'onViewClicked'");
    target.v_gray_top = view;
    vGrayTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The *_in views from here to txt_buy_now are all required as well; each lookup throws if the
    // layout lacks that id.
    target.img_head_in = Utils.findRequiredViewAsType(source, R.id.img_head_in, "field 'img_head_in'", ImageView.class);
    target.tv_model_name_in = Utils.findRequiredViewAsType(source, R.id.tv_model_name_in, "field 'tv_model_name_in'", TextView.class);
    target.tv_amount_in = Utils.findRequiredViewAsType(source, R.id.tv_amount_in, "field 'tv_amount_in'", TextView.class);
    // The close, count, minus and plus controls from here on all share onViewClicked, so the
    // handler has to route by id to keep their actions distinct.
    view = Utils.findRequiredView(source, R.id.btn_close_in, "field 'btn_close_in' and method 'onViewClicked'");
    target.btn_close_in = Utils.castView(view, R.id.btn_close_in, "field 'btn_close_in'", ImageView.class);
    btnCloseInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.priceview_in = Utils.findRequiredViewAsType(source, R.id.priceview_in, "field 'priceview_in'", BuyerThreePriceView.class);
    target.llayout_type_page1 = Utils.findRequiredViewAsType(source, R.id.llayout_type_page1, "field 'llayout_type_page1'", LinearLayout.class);
    target.txt_type_page_model1 = Utils.findRequiredViewAsType(source, R.id.txt_type_page_model1, "field 'txt_type_page_model1'", TextView.class);
    target.tflayoutTypePage1 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page1, "field 'tflayoutTypePage1'", TagFlowLayout.class);
    target.llayout_type_page2 = Utils.findRequiredViewAsType(source, R.id.llayout_type_page2, "field 'llayout_type_page2'", LinearLayout.class);
    target.txt_type_page_model2 = Utils.findRequiredViewAsType(source, R.id.txt_type_page_model2, "field 'txt_type_page_model2'", TextView.class);
    target.tflayoutTypePage2 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page2, "field 'tflayoutTypePage2'", TagFlowLayout.class);
    // A TextView, yet it gets a click listener like the buttons around it, so taps on the count
    // text also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_count_in, "field 'tv_count_in' and method 'onViewClicked'");
    target.tv_count_in = Utils.castView(view, R.id.tv_count_in, "field 'tv_count_in'", TextView.class);
    tvCountInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dec_in, "field 'btn_dec_in' and method 'onViewClicked'");
    target.btn_dec_in = Utils.castView(view, R.id.btn_dec_in, "field 'btn_dec_in'", ImageView.class);
    btnDecInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_in, "field 'btn_add_in' and method 'onViewClicked'");
    target.btn_add_in = Utils.castView(view, R.id.btn_add_in, "field 'btn_add_in'", ImageView.class);
    btnAddInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mJoinBuyLl = Utils.findRequiredViewAsType(source, R.id.ll_join_buy, "field 'mJoinBuyLl'", LinearLayout.class);
    // Join-cart and buy-now are the last clickable fields before the click-only views, and both
    // forward in the same way as all the others.
    view = Utils.findRequiredView(source, R.id.txt_join_shopping_cart, "field 'txt_join_shopping_cart' and method 'onViewClicked'");
    target.txt_join_shopping_cart = Utils.castView(view, R.id.txt_join_shopping_cart, "field 'txt_join_shopping_cart'", TextView.class);
    txtJoinShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_buy_now, "field 'txt_buy_now' and method 'onViewClicked'");
    target.txt_buy_now = Utils.castView(view, R.id.txt_buy_now, "field 'txt_buy_now'", TextView.class);
    txtBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGuessULikeIv = Utils.findRequiredViewAsType(source, R.id.iv_guess_u_like, "field 'mGuessULikeIv'", ImageView.class);
    // The field name and the id differ: the generic recyclerview id backs mRecommendRv, so
    // changing that id in the layout breaks this binding.
    target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecommendRv'", RecyclerView.class);
    // These four views are bound for clicks only; no activity field holds them, so the stored
    // reference is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.iv_product_classification, "method 'onViewClicked'");
    productClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_account_section, "method 'onViewClicked'");
    keyAccountSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_manufacturer_of_classification, "method 'onViewClicked'");
    manufacturerOfClassificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_industry_custom, "method 'onViewClicked'");
    industryCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's fields first and the listeners second; because target is nulled at the
   * start, a repeated call fails instead of running again.
   */
  @Override
  public void unbind() {
    CentralWarehouseActivity target = this.target;
    // Guards against a double unbind: after the first call target is null, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so the binding counts as cleared even if a later step in this
    // method throws.
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object itself
    // stays reachable.
    target.mNestedScrollView = null;
    target.mTopBarLl = null;
    target.ibtnLeft = null;
    target.mSearchGoodsRl = null;
    target.mContactCustomerServiceIv = null;
    target.mTopBarLl1 = null;
    target.ibtnLeft1 = null;
    target.mSearchGoodsRl1 = null;
    target.mContactCustomerServiceIv1 = null;
    target.srlayout_main = null;
    target.mBannerTopCcb = null;
    target.mBannerTopIv = null;
    target.mFunctionModulesExpandRv = null;
    target.mConvenientBanner = null;
    target.mMiddleAdIv = null;
    target.mSelectedBrandsMoreRl = null;
    target.mBrandSelectionExpandRv = null;
    target.mHotSaleLl = null;
    target.mHotSaleMoreRl = null;
    target.mHotSaleExpandRv = null;
    target.mFlashSalePlaceHolderIv = null;
    target.mFlashSaleLl = null;
    target.mFlashSaleExpandRv = null;
    target.mFlashSaleMoreTv = null;
    target.flayout_type = null;
    // v_gray_top is cleared here as a field, and its listener is removed below through
    // vGrayTopView.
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
    target.mJoinBuyLl = null;
    target.txt_join_shopping_cart = null;
    target.txt_buy_now = null;
    target.mGuessULikeIv = null;
    target.mRecommendRv = null;

    // Removing each listener cuts the link from the view back to the activity through the captured
    // target.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    searchGoodsRlView.setOnClickListener(null);
    searchGoodsRlView = null;
    contactCustomerServiceIvView.setOnClickListener(null);
    contactCustomerServiceIvView = null;
    ibtnLeft1View.setOnClickListener(null);
    ibtnLeft1View = null;
    searchGoodsRl1View.setOnClickListener(null);
    searchGoodsRl1View = null;
    contactCustomerServiceIv1View.setOnClickListener(null);
    contactCustomerServiceIv1View = null;
    selectedBrandsMoreRlView.setOnClickListener(null);
    selectedBrandsMoreRlView = null;
    hotSaleMoreRlView.setOnClickListener(null);
    hotSaleMoreRlView = null;
    flashSalePlaceHolderIvView.setOnClickListener(null);
    flashSalePlaceHolderIvView = null;
    flashSaleMoreTvView.setOnClickListener(null);
    flashSaleMoreTvView = null;
    vGrayTopView.setOnClickListener(null);
    vGrayTopView = null;
    btnCloseInView.setOnClickListener(null);
    btnCloseInView = null;
    tvCountInView.setOnClickListener(null);
    tvCountInView = null;
    btnDecInView.setOnClickListener(null);
    btnDecInView = null;
    btnAddInView.setOnClickListener(null);
    btnAddInView = null;
    txtJoinShoppingCartView.setOnClickListener(null);
    txtJoinShoppingCartView = null;
    txtBuyNowView.setOnClickListener(null);
    txtBuyNowView = null;
    productClassificationView.setOnClickListener(null);
    productClassificationView = null;
    keyAccountSectionView.setOnClickListener(null);
    keyAccountSectionView = null;
    manufacturerOfClassificationView.setOnClickListener(null);
    manufacturerOfClassificationView = null;
    // The last stored reference is dropped; this binding object now holds no views and cannot be
    // unbound again.
    industryCustomView.setOnClickListener(null);
    industryCustomView = null;
  }
}
