/*
 * Connects HomeFragment's view fields and click handling to the views of an inflated layout and
 * later disconnects them. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the fragment. Five clickable views also get a listener that
 * forwards to target.onViewClicked with the clicked view, so that method must tell them apart by
 * id. unbind reverses all of this once, clearing every field and listener.
 */
package com.galtevia.yezonghui.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.CustomConvenientBanner;
import com.galtevia.yezonghui.view.ExpandRecyclerView;
import com.galtevia.yezonghui.view.jdad.JDAdverView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private HomeFragment target;

  /**
   * The click views are kept in fields so that unbind can remove their listeners even after the
   * fragment's fields are set to null.
   */
  private View ibtnLeftClickView;

  private View txtSearchClickView;

  private View locationClickView;

  private View homeActivityClickView;

  private View iWantRecommendClickView;

  /**
   * source must contain every id used below. findRequiredView fails with an exception built from
   * the description string, which names the field or method that needed the missing view.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The same view lookup both fills the field and receives the click listener, so a view's id
    // and its handler stay tied together.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageButton and throws if the layout uses a different
    // widget type for this id.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onViewClicked'");
    target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
    txtSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mLocationTv' and method 'onViewClicked'");
    target.mLocationTv = Utils.castView(view, R.id.tv_location, "field 'mLocationTv'", TextView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call; no reference is kept
    // here beyond the fragment field.
    target.llayout_no_wifi = Utils.findRequiredViewAsType(source, R.id.llayout_no_wifi, "field 'llayout_no_wifi'", LinearLayout.class);
    target.srlayout_main = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayout_main'", SmartRefreshLayout.class);
    target.convenientBanner1 = Utils.findRequiredViewAsType(source, R.id.convenientBanner1, "field 'convenientBanner1'", CustomConvenientBanner.class);
    target.mBannerTopPlaceholderIv = Utils.findRequiredViewAsType(source, R.id.iv_banner_placeholder_top, "field 'mBannerTopPlaceholderIv'", ImageView.class);
    target.mFunctionModulesExpandRv = Utils.findRequiredViewAsType(source, R.id.expandrv_function_modules, "field 'mFunctionModulesExpandRv'", ExpandRecyclerView.class);
    target.jdad_home = Utils.findRequiredViewAsType(source, R.id.jdad_home, "field 'jdad_home'", JDAdverView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_activity, "field 'mHomeActivityIv' and method 'onViewClicked'");
    target.mHomeActivityIv = Utils.castView(view, R.id.iv_home_activity, "field 'mHomeActivityIv'", ImageView.class);
    homeActivityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview_active = Utils.findRequiredViewAsType(source, R.id.recyclerview_active, "field 'recyclerview_active'", ExpandRecyclerView.class);
    target.convenientBanner4 = Utils.findRequiredViewAsType(source, R.id.convenientBanner4, "field 'convenientBanner4'", CustomConvenientBanner.class);
    target.mBannerBottomPlaceholderIv = Utils.findRequiredViewAsType(source, R.id.iv_banner_placeholder_bottom, "field 'mBannerBottomPlaceholderIv'", ImageView.class);
    // Field names need not match ids here: mRecommendGoodsRv binds to R.id.recyclerview and
    // imgBootomMain to R.id.img_recommend. Renaming an id in the layout means changing the
    // matching line here.
    target.mRecommendGoodsRv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecommendGoodsRv'", RecyclerView.class);
    target.llayout_banner_menu1 = Utils.findRequiredViewAsType(source, R.id.llayout_banner_menu1, "field 'llayout_banner_menu1'", LinearLayout.class);
    target.llayout_banner_menu2 = Utils.findRequiredViewAsType(source, R.id.llayout_banner_menu2, "field 'llayout_banner_menu2'", LinearLayout.class);
    target.imgBootomMain = Utils.findRequiredViewAsType(source, R.id.img_recommend, "field 'imgBootomMain'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_recommend, "field 'txtTitle'", TextView.class);
    target.txtActionTitle = Utils.findRequiredViewAsType(source, R.id.txt_search_go_all_platform, "field 'txtActionTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_go_search, "field 'txtAction'", TextView.class);
    target.llayoutNoMatchGoods = Utils.findRequiredViewAsType(source, R.id.llayout_no_match_goods, "field 'llayoutNoMatchGoods'", LinearLayout.class);
    target.img_active_title = Utils.findRequiredViewAsType(source, R.id.img_active_title, "field 'img_active_title'", ImageView.class);
    target.img_recommend_title = Utils.findRequiredViewAsType(source, R.id.img_recommend_title, "field 'img_recommend_title'", ImageView.class);
    // This view is only clickable and has no field on the fragment. Its handler is the same
    // onViewClicked used by the other four click views.
    view = Utils.findRequiredView(source, R.id.llayout_i_want_recommend, "method 'onViewClicked'");
    iWantRecommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called only once per binding. Fields are cleared before listeners, and each step uses
   * the local copy of target taken first.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of silently doing nothing, because this.target was set to null
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is set back to null, so the fragment holds no views
    // after unbind. Any later use of these fields in the fragment will see null.
    target.ibtnLeft = null;
    target.txtSearch = null;
    target.mLocationTv = null;
    target.llayout_no_wifi = null;
    target.srlayout_main = null;
    target.convenientBanner1 = null;
    target.mBannerTopPlaceholderIv = null;
    target.mFunctionModulesExpandRv = null;
    target.jdad_home = null;
    target.mHomeActivityIv = null;
    target.recyclerview_active = null;
    target.convenientBanner4 = null;
    target.mBannerBottomPlaceholderIv = null;
    target.mRecommendGoodsRv = null;
    target.llayout_banner_menu1 = null;
    target.llayout_banner_menu2 = null;
    target.imgBootomMain = null;
    target.txtTitle = null;
    target.txtActionTitle = null;
    target.txtAction = null;
    target.llayoutNoMatchGoods = null;
    target.img_active_title = null;
    target.img_recommend_title = null;

    // Removing the listeners drops the inner classes' references to the fragment, so the views no
    // longer point back to it once unbound.
    ibtnLeftClickView.setOnClickListener(null);
    ibtnLeftClickView = null;
    txtSearchClickView.setOnClickListener(null);
    txtSearchClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    homeActivityClickView.setOnClickListener(null);
    homeActivityClickView = null;
    iWantRecommendClickView.setOnClickListener(null);
    iWantRecommendClickView = null;
  }
}
