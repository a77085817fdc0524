/*
 * Binds the views of a goods detail screen into fields of a GoodsDetailActivity and later releases
 * them. The constructor looks up each view by resource id under a source view, casts it to the
 * field's type and stores it on the activity. Twenty-one of those views also get a debouncing
 * click listener that forwards to the activity's single onViewClicked method, and each of those
 * views is also kept in a field of this class. unbind reverses both steps: it nulls the activity's
 * view fields and detaches every listener. It may run only once per instance.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.BaseScrollView;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release the bindings through
 * unbind without knowing the activity's field layout.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views. It stays set from construction until unbind, and a
     * null value is what marks this binding as already released.
     */
    private GoodsDetailActivity target;

    /**
     * Each of these fields holds one view that was given a click listener. They exist so that
     * unbind can remove those listeners, which it does in the same order the constructor set them
     * up. They hold views, not ids, and are read nowhere else.
     */
    private View view2131296793;
    private View view2131296794;
    private View view2131297183;
    private View view2131297180;
    private View view2131298335;
    private View view2131297154;
    private View view2131298359;
    private View view2131298228;
    private View view2131297795;
    private View view2131296849;
    private View view2131298272;
    private View view2131298458;
    private View view2131296341;
    private View view2131297811;
    private View view2131296343;
    private View view2131296336;
    private View view2131297897;
    private View view2131297772;
    private View view2131298380;
    private View view2131298180;
    private View view2131297062;

    /**
     * Uses the window's decor view as the search root, so it must be called after the activity's
     * content layout has been set. Before that, the required lookups below find nothing and throw.
     */
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup searches under source, which may be any view whose subtree contains the ids
     * below. target is final because the anonymous listeners capture it. They keep a reference to
     * the activity even after this.target is cleared, until unbind detaches them.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing under source
        // or the view is not of the given class. The quoted text names the field in that message.
        // One failed lookup aborts the whole constructor, leaving earlier activity fields set and
        // later ones untouched.
        target.rlayout_top = Utils.findRequiredViewAsType(source, R.id.rlayout_top, "field 'rlayout_top'", RelativeLayout.class);
        // Clickable views are fetched as plain View first and then cast. This lets the same
        // reference be stored both as the activity's typed field and as this class's listener
        // field. castView throws IllegalStateException if the class does not match.
        View view = Utils.findRequiredView(source, R.id.ibtn_menu_left, "field 'ibtn_menu_left' and method 'onViewClicked'");
        target.ibtn_menu_left = Utils.castView(view, R.id.ibtn_menu_left, "field 'ibtn_menu_left'", ImageButton.class);
        // Saved here rather than read back from the activity, because unbind nulls the activity
        // fields before it detaches listeners.
        view2131296793 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled. Its guard is a static flag, so it applies across all these listeners: two quick
        // taps on different buttons can collapse into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same onViewClicked with the
                // clicked view as its argument. The activity can therefore tell the 21 sources
                // apart only through that view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_menu_right, "field 'ibtn_menu_right' and method 'onViewClicked'");
        target.ibtn_menu_right = Utils.castView(view, R.id.ibtn_menu_right, "field 'ibtn_menu_right'", ImageButton.class);
        view2131296794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // scrollView, the banner, its radio group and the web view get no listener here. Any
        // handlers they need must be attached after this constructor returns.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BaseScrollView.class);
        // The id is convenient_banner while the field is mConvenientBanner. The quoted description
        // names the field, so a lookup error reports the field name rather than the missing id.
        target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
        // Same pattern: id radio_menu is stored in field mBannerRg, and the error text would say
        // mBannerRg.
        target.mBannerRg = Utils.findRequiredViewAsType(source, R.id.radio_menu, "field 'mBannerRg'", RadioGroup.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
        target.txt_goods_name1 = Utils.findRequiredViewAsType(source, R.id.txt_goods_name1, "field 'txt_goods_name1'", TextView.class);
        // Two BuyerThreePriceView instances are bound here under ids priceview1 and priceview, and
        // a third later as priceview_in. Each is a separate view with its own field.
        target.priceview1 = Utils.findRequiredViewAsType(source, R.id.priceview1, "field 'priceview1'", BuyerThreePriceView.class);
        target.priceview = Utils.findRequiredViewAsType(source, R.id.priceview, "field 'priceview'", BuyerThreePriceView.class);
        target.mPriceLl = Utils.findRequiredViewAsType(source, R.id.llayout_price, "field 'mPriceLl'", LinearLayout.class);
        target.mGoodsDesRl = Utils.findRequiredViewAsType(source, R.id.rl_goods_des, "field 'mGoodsDesRl'", RelativeLayout.class);
        // llayout_price_hint is a LinearLayout made clickable through its listener. It calls the
        // same onViewClicked as the menu buttons above.
        view = Utils.findRequiredView(source, R.id.llayout_price_hint, "field 'llayout_price_hint' and method 'onViewClicked'");
        target.llayout_price_hint = Utils.castView(view, R.id.llayout_price_hint, "field 'llayout_price_hint'", LinearLayout.class);
        view2131297183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_phone, "field 'llayout_phone' and method 'onViewClicked'");
        target.llayout_phone = Utils.castView(view, R.id.llayout_phone, "field 'llayout_phone'", LinearLayout.class);
        view2131297180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // txt_phone is bound for display only. Among the phone views, only llayout_phone got a
        // listener just above.
        target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_receive_coupon, "field 'txt_receive_coupon' and method 'onViewClicked'");
        target.txt_receive_coupon = Utils.castView(view, R.id.txt_receive_coupon, "field 'txt_receive_coupon'", TextView.class);
        view2131298335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_freight, "field 'llayout_freight' and method 'onViewClicked'");
        target.llayout_freight = Utils.castView(view, R.id.llayout_freight, "field 'llayout_freight'", LinearLayout.class);
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_freight_hint = Utils.findRequiredViewAsType(source, R.id.txt_freight_hint, "field 'txt_freight_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_select_goods_model, "field 'txt_select_goods_model' and method 'onViewClicked'");
        target.txt_select_goods_model = Utils.castView(view, R.id.txt_select_goods_model, "field 'txt_select_goods_model'", TextView.class);
        view2131298359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The start count, sold-count block, sold count and delivery place are display-only
        // bindings. None of them gets a listener or a saved reference in this class.
        target.txt_start_count = Utils.findRequiredViewAsType(source, R.id.txt_start_count, "field 'txt_start_count'", TextView.class);
        target.llayout_saled_hint = Utils.findRequiredViewAsType(source, R.id.llayout_saled_hint, "field 'llayout_saled_hint'", LinearLayout.class);
        target.txt_saled_count = Utils.findRequiredViewAsType(source, R.id.txt_saled_count, "field 'txt_saled_count'", TextView.class);
        target.txt_place_of_delivery = Utils.findRequiredViewAsType(source, R.id.txt_place_of_delivery, "field 'txt_place_of_delivery'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_goods_comment, "field 'txt_goods_comment' and method 'onViewClicked'");
        target.txt_goods_comment = Utils.castView(view, R.id.txt_goods_comment, "field 'txt_goods_comment'", TextView.class);
        view2131298228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The comment preview block is bound here for display: layout, avatar, user name, content,
        // type, a RecyclerView, model, date and the look-more text. Only txt_goods_comment above
        // is clickable.
        target.llayout_comment = Utils.findRequiredViewAsType(source, R.id.llayout_comment, "field 'llayout_comment'", LinearLayout.class);
        target.img_user_logo = Utils.findRequiredViewAsType(source, R.id.img_user_logo, "field 'img_user_logo'", ImageView.class);
        target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
        target.txt_comment_content = Utils.findRequiredViewAsType(source, R.id.txt_comment_content, "field 'txt_comment_content'", TextView.class);
        target.txt_comment_type = Utils.findRequiredViewAsType(source, R.id.txt_comment_type, "field 'txt_comment_type'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.txt_goods_model = Utils.findRequiredViewAsType(source, R.id.txt_goods_model, "field 'txt_goods_model'", TextView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.txt_lookmore_comment = Utils.findRequiredViewAsType(source, R.id.txt_lookmore_comment, "field 'txt_lookmore_comment'", TextView.class);
        target.img_shop_logo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'img_shop_logo'", ImageView.class);
        target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
        // The id here is tv_come_in_shop while the field is txt_come_in_shop. Because the quoted
        // description names the field, an error for this lookup reports txt_come_in_shop even
        // though the id searched for was tv_come_in_shop.
        view = Utils.findRequiredView(source, R.id.tv_come_in_shop, "field 'txt_come_in_shop' and method 'onViewClicked'");
        target.txt_come_in_shop = Utils.castView(view, R.id.tv_come_in_shop, "field 'txt_come_in_shop'", TextView.class);
        view2131297795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three score text views are display-only and are not saved in this class.
        target.tv_express_score = Utils.findRequiredViewAsType(source, R.id.tv_express_score, "field 'tv_express_score'", TextView.class);
        target.tv_goods_score = Utils.findRequiredViewAsType(source, R.id.tv_goods_score, "field 'tv_goods_score'", TextView.class);
        target.tv_sever_score = Utils.findRequiredViewAsType(source, R.id.tv_sever_score, "field 'tv_sever_score'", TextView.class);
        // img_go_top and txt_mark are click sources placed among display-only views. As with the
        // others, their view is saved so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.img_go_top, "field 'img_go_top' and method 'onViewClicked'");
        target.img_go_top = Utils.castView(view, R.id.img_go_top, "field 'img_go_top'", ImageView.class);
        view2131296849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_mark, "field 'txt_mark' and method 'onViewClicked'");
        target.txt_mark = Utils.castView(view, R.id.txt_mark, "field 'txt_mark'", TextView.class);
        view2131298272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flayout_type = Utils.findRequiredViewAsType(source, R.id.flayout_type, "field 'flayout_type'", FrameLayout.class);
        // v_gray_top is stored as a plain View with no cast. The presence check in
        // findRequiredView is therefore the only validation, and any view class under that id is
        // accepted.
        view = Utils.findRequiredView(source, R.id.v_gray_top, "field 'v_gray_top' and method 'onViewClicked'");
        target.v_gray_top = view;
        view2131298458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fields ending in _in are bound from the same source as the rest: a header image,
        // model name, amount text, close button and price view. They are followed by two type
        // pages, each with a label and a TagFlowLayout.
        target.img_head_in = Utils.findRequiredViewAsType(source, R.id.img_head_in, "field 'img_head_in'", ImageView.class);
        target.tv_model_name_in = Utils.findRequiredViewAsType(source, R.id.tv_model_name_in, "field 'tv_model_name_in'", TextView.class);
        target.tv_amount_in = Utils.findRequiredViewAsType(source, R.id.tv_amount_in, "field 'tv_amount_in'", TextView.class);
        // btn_close_in is one of the click sources in the _in group. Like every other listener, it
        // reaches onViewClicked only with the clicked view.
        view = Utils.findRequiredView(source, R.id.btn_close_in, "field 'btn_close_in' and method 'onViewClicked'");
        target.btn_close_in = Utils.castView(view, R.id.btn_close_in, "field 'btn_close_in'", ImageView.class);
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.priceview_in = Utils.findRequiredViewAsType(source, R.id.priceview_in, "field 'priceview_in'", BuyerThreePriceView.class);
        // The two type pages are bound with the same three-view shape: a LinearLayout, a TextView
        // and a TagFlowLayout. A change to one page's ids or types usually needs the same change
        // to the other.
        target.llayout_type_page1 = Utils.findRequiredViewAsType(source, R.id.llayout_type_page1, "field 'llayout_type_page1'", LinearLayout.class);
        target.txt_type_page_model1 = Utils.findRequiredViewAsType(source, R.id.txt_type_page_model1, "field 'txt_type_page_model1'", TextView.class);
        target.tflayoutTypePage1 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page1, "field 'tflayoutTypePage1'", TagFlowLayout.class);
        target.llayout_type_page2 = Utils.findRequiredViewAsType(source, R.id.llayout_type_page2, "field 'llayout_type_page2'", LinearLayout.class);
        target.txt_type_page_model2 = Utils.findRequiredViewAsType(source, R.id.txt_type_page_model2, "field 'txt_type_page_model2'", TextView.class);
        target.tflayoutTypePage2 = Utils.findRequiredViewAsType(source, R.id.tflayout_type_page2, "field 'tflayoutTypePage2'", TagFlowLayout.class);
        // The count text and the decrement and add buttons are three separate click sources, all
        // routed to onViewClicked. Telling decrement from add depends on the view passed in.
        view = Utils.findRequiredView(source, R.id.tv_count_in, "field 'tv_count_in' and method 'onViewClicked'");
        target.tv_count_in = Utils.castView(view, R.id.tv_count_in, "field 'tv_count_in'", TextView.class);
        view2131297811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dec_in, "field 'btn_dec_in' and method 'onViewClicked'");
        target.btn_dec_in = Utils.castView(view, R.id.btn_dec_in, "field 'btn_dec_in'", ImageView.class);
        view2131296343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_in, "field 'btn_add_in' and method 'onViewClicked'");
        target.btn_add_in = Utils.castView(view, R.id.btn_add_in, "field 'btn_add_in'", ImageView.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // flayout_main is display-only. The four bottom actions that follow are all clickable.
        target.flayout_main = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayout_main'", FrameLayout.class);
        // Join-cart, buy-now, cart and customer-service clicks all go to the same handler. The
        // binding order here matches the order unbind later detaches listeners in, which keeps the
        // two lists easy to compare.
        view = Utils.findRequiredView(source, R.id.tv_join_shopping_cart, "field 'tv_join_shopping_cart' and method 'onViewClicked'");
        target.tv_join_shopping_cart = Utils.castView(view, R.id.tv_join_shopping_cart, "field 'tv_join_shopping_cart'", TextView.class);
        view2131297897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tv_buy_now' and method 'onViewClicked'");
        target.tv_buy_now = Utils.castView(view, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
        view2131297772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_shoping_cart, "field 'txt_shoping_cart' and method 'onViewClicked'");
        target.txt_shoping_cart = Utils.castView(view, R.id.txt_shoping_cart, "field 'txt_shoping_cart'", TextView.class);
        view2131298380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_connect_customer_service, "field 'txt_connect_customer_service' and method 'onViewClicked'");
        target.txt_connect_customer_service = Utils.castView(view, R.id.txt_connect_customer_service, "field 'txt_connect_customer_service'", TextView.class);
        view2131298180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here the menu layout, shop type view, tax views and group-purchase views are bound
        // without listeners. The CountdownView is only assigned here; nothing in this class starts
        // or stops it.
        target.mGoodsDetailMenuLl = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_menu, "field 'mGoodsDetailMenuLl'", LinearLayout.class);
        target.shop_type_view = Utils.findRequiredViewAsType(source, R.id.shop_type_view, "field 'shop_type_view'", ShopTypeView.class);
        target.llayout_shop_tax = Utils.findRequiredViewAsType(source, R.id.llayout_shop_tax, "field 'llayout_shop_tax'", LinearLayout.class);
        target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
        target.mGroupPurchaseRl = Utils.findRequiredViewAsType(source, R.id.rl_group_purchase, "field 'mGroupPurchaseRl'", RelativeLayout.class);
        target.mGroupPurchasePriceNowTv = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'mGroupPurchasePriceNowTv'", TextView.class);
        target.mGroupPurchasePriceOldTv = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'mGroupPurchasePriceOldTv'", TextView.class);
        target.mGroupPurchaseSoldNumTv = Utils.findRequiredViewAsType(source, R.id.tv_sold_num, "field 'mGroupPurchaseSoldNumTv'", TextView.class);
        target.mGroupPurchaseAlerdyTv = Utils.findRequiredViewAsType(source, R.id.tv_group_purchase_alerdy, "field 'mGroupPurchaseAlerdyTv'", TextView.class);
        target.mGroupPurchaseLl = Utils.findRequiredViewAsType(source, R.id.group_purchase_ll, "field 'mGroupPurchaseLl'", LinearLayout.class);
        target.mGroupPurchaseCdv = Utils.findRequiredViewAsType(source, R.id.group_purchase_countdownview, "field 'mGroupPurchaseCdv'", CountdownView.class);
        // Last clickable view. Adding another one needs three changes: a new listener field, a
        // listener set up here, and matching lines in unbind. Without the unbind lines, the
        // listener stays attached and keeps the activity referenced.
        view = Utils.findRequiredView(source, R.id.ll_coupon_deliverying, "field 'mCouponDeliveryingLl' and method 'onViewClicked'");
        target.mCouponDeliveryingLl = Utils.castView(view, R.id.ll_coupon_deliverying, "field 'mCouponDeliveryingLl'", LinearLayout.class);
        view2131297062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Release order is fixed: mark the binding released, clear the activity's view fields, then
     * detach listeners from the saved views.
     */
    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call is rejected by the check above. The
        // local copy keeps the activity reachable for the rest of this method.
        this.target = null;

        // Nulling each bound field drops the activity's references to its views, so code that
        // touches them after unbind sees null rather than a stale view. This list must match the
        // constructor's assignments, including the display-only ones.
        target.rlayout_top = null;
        target.ibtn_menu_left = null;
        target.ibtn_menu_right = null;
        target.scrollView = null;
        target.mConvenientBanner = null;
        target.mBannerRg = null;
        target.mWebView = null;
        target.txt_goods_name = null;
        target.txt_goods_name1 = null;
        target.priceview1 = null;
        target.priceview = null;
        target.mPriceLl = null;
        target.mGoodsDesRl = null;
        target.llayout_price_hint = null;
        target.llayout_phone = null;
        target.txt_phone = null;
        target.txt_receive_coupon = null;
        target.llayout_freight = null;
        target.txt_freight_hint = null;
        target.txt_select_goods_model = null;
        target.txt_start_count = null;
        target.llayout_saled_hint = null;
        target.txt_saled_count = null;
        target.txt_place_of_delivery = null;
        target.txt_goods_comment = null;
        target.llayout_comment = null;
        target.img_user_logo = null;
        target.txt_user_name = null;
        target.txt_comment_content = null;
        target.txt_comment_type = null;
        target.recyclerview = null;
        target.txt_goods_model = null;
        target.txt_date = null;
        target.txt_lookmore_comment = null;
        target.img_shop_logo = null;
        target.txt_shop_name = null;
        target.txt_come_in_shop = null;
        target.tv_express_score = null;
        target.tv_goods_score = null;
        target.tv_sever_score = null;
        target.img_go_top = null;
        target.txt_mark = null;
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
        target.tv_join_shopping_cart = null;
        target.tv_buy_now = null;
        target.txt_shoping_cart = null;
        target.txt_connect_customer_service = null;
        target.mGoodsDetailMenuLl = null;
        target.shop_type_view = null;
        target.llayout_shop_tax = null;
        target.tv_tax = null;
        target.mGroupPurchaseRl = null;
        target.mGroupPurchasePriceNowTv = null;
        target.mGroupPurchasePriceOldTv = null;
        target.mGroupPurchaseSoldNumTv = null;
        target.mGroupPurchaseAlerdyTv = null;
        target.mGroupPurchaseLl = null;
        target.mGroupPurchaseCdv = null;
        target.mCouponDeliveryingLl = null;

        // Listeners are removed through the saved views rather than the activity fields, which are
        // already null at this point. Each removal also drops the anonymous listener that holds
        // the activity.
        view2131296793.setOnClickListener(null);
        view2131296793 = null;
        view2131296794.setOnClickListener(null);
        view2131296794 = null;
        view2131297183.setOnClickListener(null);
        view2131297183 = null;
        view2131297180.setOnClickListener(null);
        view2131297180 = null;
        view2131298335.setOnClickListener(null);
        view2131298335 = null;
        view2131297154.setOnClickListener(null);
        view2131297154 = null;
        view2131298359.setOnClickListener(null);
        view2131298359 = null;
        view2131298228.setOnClickListener(null);
        view2131298228 = null;
        view2131297795.setOnClickListener(null);
        view2131297795 = null;
        view2131296849.setOnClickListener(null);
        view2131296849 = null;
        view2131298272.setOnClickListener(null);
        view2131298272 = null;
        view2131298458.setOnClickListener(null);
        view2131298458 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
        view2131297811.setOnClickListener(null);
        view2131297811 = null;
        view2131296343.setOnClickListener(null);
        view2131296343 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131297897.setOnClickListener(null);
        view2131297897 = null;
        view2131297772.setOnClickListener(null);
        view2131297772 = null;
        view2131298380.setOnClickListener(null);
        view2131298380 = null;
        view2131298180.setOnClickListener(null);
        view2131298180 = null;
        // Last saved view. After it is nulled, this binding holds neither the activity nor any of
        // its views.
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
    }
}
