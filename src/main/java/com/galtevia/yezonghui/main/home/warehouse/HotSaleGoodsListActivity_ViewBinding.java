/*
 * Wires the hot-sale goods list activity's views to its fields and routes clicks on twelve of them
 * to the activity's single onViewClicked method, which tells them apart by the view passed in. The
 * constructor looks up every view by id under a root view and fails fast if an id is absent or has
 * the wrong type. It also keeps each clicked view in its own field so that unbind can detach the
 * listener later. unbind first nulls the activity's view fields and then removes the click
 * listeners, so those views no longer hold the listeners that reference the activity.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.support.annotation.UiThread;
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
import com.galtevia.yezonghui.view.MaxHeightRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HotSaleGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private HotSaleGoodsListActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove those listeners. The
   * matching fields on the activity are cleared separately.
   */
  private View ibtnLeftClickView;
  private View cartRlClickView;
  private View dealTvClickView;
  private View vGrayTopClickView;
  private View btnCloseInClickView;
  private View tvCountInClickView;
  private View btnDecInClickView;
  private View btnAddInClickView;
  private View txtJoinShoppingCartClickView;
  private View txtBuyNowClickView;
  private View cartGrayTopClickView;
  private View clearCartClickView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public HotSaleGoodsListActivity_ViewBinding(HotSaleGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls back into it on
   * click.
   */
  @UiThread
  public HotSaleGoodsListActivity_ViewBinding(final HotSaleGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that both fills a field and takes a click is first found with findRequiredView and
    // then cast with castView. The description string goes into the exception message if the id is
    // missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
    // ButterKnife's debouncing listener passes each accepted click to doClick with the clicked
    // view. Because every listener calls the same onViewClicked, that method has to switch on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mDealRl = Utils.findRequiredViewAsType(source, R.id.rl_deal, "field 'mDealRl'", RelativeLayout.class);
    target.mCartIv = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'mCartIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'mCartRl' and method 'onViewClicked'");
    target.mCartRl = Utils.castView(view, R.id.rl_cart, "field 'mCartRl'", RelativeLayout.class);
    cartRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'mDealTv' and method 'onViewClicked'");
    target.mDealTv = Utils.castView(view, R.id.tv_deal, "field 'mDealTv'", TextView.class);
    dealTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flayout_type = Utils.findRequiredViewAsType(source, R.id.flayout_type, "field 'flayout_type'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.v_gray_top, "field 'v_gray_top' and method 'onViewClicked'");
    // v_gray_top is stored as a plain View, so no cast is needed here.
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
    target.tflayoutTypePage1 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page1, "field 'tflayoutTypePage1'", TagFlowLayout.class);
    target.llayout_type_page2 = Utils.findRequiredViewAsType(source, R.id.llayout_type_page2, "field 'llayout_type_page2'", LinearLayout.class);
    target.txt_type_page_model2 = Utils.findRequiredViewAsType(source, R.id.txt_type_page_model2, "field 'txt_type_page_model2'", TextView.class);
    target.tflayoutTypePage2 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page2, "field 'tflayoutTypePage2'", TagFlowLayout.class);
    // This text view showing a count is itself clickable and is routed to the same handler as the
    // buttons around it.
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
    target.mJoinBuyLl = Utils.findRequiredViewAsType(source, R.id.ll_join_buy, "field 'mJoinBuyLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_join_shopping_cart, "field 'txt_join_shopping_cart' and method 'onViewClicked'");
    target.txt_join_shopping_cart = Utils.castView(view, R.id.txt_join_shopping_cart, "field 'txt_join_shopping_cart'", TextView.class);
    txtJoinShoppingCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_buy_now, "field 'txt_buy_now' and method 'onViewClicked'");
    target.txt_buy_now = Utils.castView(view, R.id.txt_buy_now, "field 'txt_buy_now'", TextView.class);
    txtBuyNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCartLl = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'mCartLl'", LinearLayout.class);
    // Id v_cart_gray_top fills the field mCartView, and error messages name the field rather than
    // the id. Its listener is tracked in cartGrayTopClickView.
    view = Utils.findRequiredView(source, R.id.v_cart_gray_top, "field 'mCartView' and method 'onViewClicked'");
    target.mCartView = view;
    cartGrayTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cart, "field 'mCartClearLl' and method 'onViewClicked'");
    target.mCartClearLl = Utils.castView(view, R.id.ll_clear_cart, "field 'mCartClearLl'", LinearLayout.class);
    clearCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up last and given no click handling; it is cleared in unbind along with the other
    // fields.
    target.mMaxHeightRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_sale_max_height_rv, "field 'mMaxHeightRecyclerView'", MaxHeightRecyclerView.class);
  }

  @Override
  public void unbind() {
    HotSaleGoodsListActivity target = this.target;
    // Throwing here stops unbind from running twice, which would otherwise hit the already nulled
    // tracking fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected even while the activity object is still
    // referenced.
    target.ibtnLeft = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.mDealRl = null;
    target.mCartIv = null;
    target.mCartRl = null;
    target.mAmountTv = null;
    target.mDealTv = null;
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
    target.mJoinBuyLl = null;
    target.txt_join_shopping_cart = null;
    target.txt_buy_now = null;
    target.mCartLl = null;
    target.mCartView = null;
    target.mCartClearLl = null;
    target.mMaxHeightRecyclerView = null;

    // Each listener is removed through its tracking field before that field is nulled. Reversing
    // the two lines of any pair would throw a NullPointerException.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    cartRlClickView.setOnClickListener(null);
    cartRlClickView = null;
    dealTvClickView.setOnClickListener(null);
    dealTvClickView = null;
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
    txtJoinShoppingCartClickView.setOnClickListener(null);
    txtJoinShoppingCartClickView = null;
    txtBuyNowClickView.setOnClickListener(null);
    txtBuyNowClickView = null;
    cartGrayTopClickView.setOnClickListener(null);
    cartGrayTopClickView = null;
    clearCartClickView.setOnClickListener(null);
    clearCartClickView = null;
  }
}
