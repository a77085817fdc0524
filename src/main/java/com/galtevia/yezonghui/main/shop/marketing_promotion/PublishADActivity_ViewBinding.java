/*
 * Binds the views of PublishADActivity's layout to the activity's fields and sends clicks on
 * thirteen of them to the activity's one onViewClicked handler. unbind undoes all of this. The
 * constructor looks up each required id under a root view, checks it against the field's type and
 * assigns it. Each view that also takes clicks is kept in a field of this object, so its listener
 * can be removed after the activity's fields are cleared. Any missing id or wrong view type stops
 * the binding in the constructor. unbind may run only once, and afterwards the activity's bound
 * fields are null.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.CustomViewSwitch;

public class PublishADActivity_ViewBinding implements Unbinder {
  /**
   * Set only while bound; unbind reads and clears it, and uses its null value to detect a second
   * unbind.
   */
  private PublishADActivity target;

  /**
   * References to the clickable views, kept apart from the activity's fields so unbind can still
   * detach their listeners after those fields are set to null.
   */
  private View ibtnLeftView;
  private View llayoutAdLocationView;
  private View llayoutBeginTimeView;
  private View llayoutEndTimeView;
  private View llayoutJumpUrlView;
  private View llayoutJumpShopView;
  private View llayoutJumpGoodsView;
  private View mShowPictureLlView;
  private View txtPublishView;
  private View llayoutSelectGoodsView;
  private View cvsAdImageView;
  private View ivCheckView;
  private View txtCheckView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content can be
   * found; the content view must already be set or the lookups throw.
   */
  public PublishADActivity_ViewBinding(PublishADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in layout-independent order; the first failing lookup throws, leaving the
   * activity's later fields unset.
   */
  public PublishADActivity_ViewBinding(final PublishADActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes only into the exception message when the id is absent under
    // source, naming both the field and the click method it feeds.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageButton and throws with the field description if
    // the layout declares a different type.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // Saved before attaching the listener so unbind has the exact view to detach, independent of
    // the activity field.
    ibtnLeftView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the UI thread has
    // finished with the previous one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click reaches this same method with the tapped view, so the activity must
        // tell the thirteen sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and type check for views that need a field but no
    // click handler.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The field and id names are identical here, unlike most of the camel-case fields around it;
    // the description string records the field name exactly as the activity declares it.
    view = Utils.findRequiredView(source, R.id.llayout_ad_location, "field 'llayout_ad_location' and method 'onViewClicked'");
    target.llayout_ad_location = Utils.castView(view, R.id.llayout_ad_location, "field 'llayout_ad_location'", LinearLayout.class);
    llayoutAdLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAdLocation = Utils.findRequiredViewAsType(source, R.id.txt_ad_location, "field 'txtAdLocation'", TextView.class);
    target.txtAdBeginTimeRight = Utils.findRequiredViewAsType(source, R.id.txt_ad_begin_time_right, "field 'txtAdBeginTimeRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_begin_time, "field 'llayoutBeginTime' and method 'onViewClicked'");
    target.llayoutBeginTime = Utils.castView(view, R.id.llayout_begin_time, "field 'llayoutBeginTime'", LinearLayout.class);
    llayoutBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAdEndTimeRight = Utils.findRequiredViewAsType(source, R.id.txt_ad_end_time_right, "field 'txtAdEndTimeRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_end_time, "field 'llayoutEndTime' and method 'onViewClicked'");
    target.llayoutEndTime = Utils.castView(view, R.id.llayout_end_time, "field 'llayoutEndTime'", LinearLayout.class);
    llayoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
    target.txtUploadImg = Utils.findRequiredViewAsType(source, R.id.txt_upload_img, "field 'txtUploadImg'", TextView.class);
    target.imgUrlCheckStatus = Utils.findRequiredViewAsType(source, R.id.img_url_check_status, "field 'imgUrlCheckStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_jump_url, "field 'llayoutJumpUrl' and method 'onViewClicked'");
    target.llayoutJumpUrl = Utils.castView(view, R.id.llayout_jump_url, "field 'llayoutJumpUrl'", LinearLayout.class);
    llayoutJumpUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShopCheckStatus = Utils.findRequiredViewAsType(source, R.id.img_shop_check_status, "field 'imgShopCheckStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_jump_shop, "field 'llayoutJumpShop' and method 'onViewClicked'");
    target.llayoutJumpShop = Utils.castView(view, R.id.llayout_jump_shop, "field 'llayoutJumpShop'", LinearLayout.class);
    llayoutJumpShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgGoodsCheckStatus = Utils.findRequiredViewAsType(source, R.id.img_goods_check_status, "field 'imgGoodsCheckStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_jump_goods, "field 'llayoutJumpGoods' and method 'onViewClicked'");
    target.llayoutJumpGoods = Utils.castView(view, R.id.llayout_jump_goods, "field 'llayoutJumpGoods'", LinearLayout.class);
    llayoutJumpGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPictureShowImgStatus = Utils.findRequiredViewAsType(source, R.id.img_picture_show_status, "field 'mPictureShowImgStatus'", ImageView.class);
    // The field name mShowPictureLl does not follow the id llayout_show_picture, so searching for
    // one will not find the other.
    view = Utils.findRequiredView(source, R.id.llayout_show_picture, "field 'mShowPictureLl' and method 'onViewClicked'");
    target.mShowPictureLl = Utils.castView(view, R.id.llayout_show_picture, "field 'mShowPictureLl'", LinearLayout.class);
    mShowPictureLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etxtUrl = Utils.findRequiredViewAsType(source, R.id.etxt_url, "field 'etxtUrl'", EditText.class);
    // The publish text acts as a button: it is bound both as a TextView field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.txt_publish, "field 'txtPublish' and method 'onViewClicked'");
    target.txtPublish = Utils.castView(view, R.id.txt_publish, "field 'txtPublish'", TextView.class);
    txtPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_select_goods, "field 'llayoutSelectGoods' and method 'onViewClicked'");
    target.llayoutSelectGoods = Utils.castView(view, R.id.llayout_select_goods, "field 'llayoutSelectGoods'", LinearLayout.class);
    llayoutSelectGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CustomViewSwitch is the project's own view class; cvs_main is only assigned, while
    // cvs_ad_image below also takes clicks.
    target.cvs_main = Utils.findRequiredViewAsType(source, R.id.cvs_main, "field 'cvs_main'", CustomViewSwitch.class);
    target.txt_select_goods = Utils.findRequiredViewAsType(source, R.id.txt_select_goods, "field 'txt_select_goods'", TextView.class);
    target.llayout_result = Utils.findRequiredViewAsType(source, R.id.llayout_result, "field 'llayout_result'", LinearLayout.class);
    target.txt_apply_result = Utils.findRequiredViewAsType(source, R.id.txt_apply_result, "field 'txt_apply_result'", TextView.class);
    target.img_icon_right = Utils.findRequiredViewAsType(source, R.id.img_icon_right, "field 'img_icon_right'", ImageView.class);
    // A custom view bound as a click source uses the same castView check, so its layout element
    // must be a CustomViewSwitch or a subclass.
    view = Utils.findRequiredView(source, R.id.cvs_ad_image, "field 'cvs_ad_image' and method 'onViewClicked'");
    target.cvs_ad_image = Utils.castView(view, R.id.cvs_ad_image, "field 'cvs_ad_image'", CustomViewSwitch.class);
    cvsAdImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_img_hint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'tv_img_hint'", TextView.class);
    target.txt_charge_standard = Utils.findRequiredViewAsType(source, R.id.txt_charge_standard, "field 'txt_charge_standard'", TextView.class);
    target.txt_charge_days = Utils.findRequiredViewAsType(source, R.id.txt_charge_days, "field 'txt_charge_days'", TextView.class);
    target.llayout_back_integral = Utils.findRequiredViewAsType(source, R.id.llayout_back_integral, "field 'llayout_back_integral'", LinearLayout.class);
    target.txt_back_integral = Utils.findRequiredViewAsType(source, R.id.txt_back_integral, "field 'txt_back_integral'", TextView.class);
    target.txt_integral_money = Utils.findRequiredViewAsType(source, R.id.txt_integral_money, "field 'txt_integral_money'", TextView.class);
    // iv_check and txt_check are separate click sources with separate listeners; the handler
    // receives whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClicked'");
    target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_check, "field 'txt_check' and method 'onViewClicked'");
    target.txt_check = Utils.castView(view, R.id.txt_check, "field 'txt_check'", TextView.class);
    txtCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_integral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txt_integral'", TextView.class);
    target.txt_need_pay_money = Utils.findRequiredViewAsType(source, R.id.txt_need_pay_money, "field 'txt_need_pay_money'", TextView.class);
    target.llayout_integral = Utils.findRequiredViewAsType(source, R.id.llayout_integral, "field 'llayout_integral'", LinearLayout.class);
    target.tv_integral_title = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tv_integral_title'", TextView.class);
    // Once this returns, every listed activity field is non-null and every clickable view has a
    // debounced listener.
    target.llayout_bottom_for_publish = Utils.findRequiredViewAsType(source, R.id.llayout_bottom_for_publish, "field 'llayout_bottom_for_publish'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublishADActivity target = this.target;
    // A second call finds target already null and throws instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this object marks itself unbound even if a later
    // step throws.
    this.target = null;

    // After these forty assignments, activity code that reads any bound field gets null; it must
    // not touch them once unbind has run.
    target.ibtnLeft = null;
    target.txtTitle = null;
    target.llayout_ad_location = null;
    target.txtAdLocation = null;
    target.txtAdBeginTimeRight = null;
    target.llayoutBeginTime = null;
    target.txtAdEndTimeRight = null;
    target.llayoutEndTime = null;
    target.imgAd = null;
    target.txtUploadImg = null;
    target.imgUrlCheckStatus = null;
    target.llayoutJumpUrl = null;
    target.imgShopCheckStatus = null;
    target.llayoutJumpShop = null;
    target.imgGoodsCheckStatus = null;
    target.llayoutJumpGoods = null;
    target.mPictureShowImgStatus = null;
    target.mShowPictureLl = null;
    target.etxtUrl = null;
    target.txtPublish = null;
    target.llayoutSelectGoods = null;
    target.cvs_main = null;
    target.txt_select_goods = null;
    target.llayout_result = null;
    target.txt_apply_result = null;
    target.img_icon_right = null;
    target.cvs_ad_image = null;
    target.tv_img_hint = null;
    target.txt_charge_standard = null;
    target.txt_charge_days = null;
    target.llayout_back_integral = null;
    target.txt_back_integral = null;
    target.txt_integral_money = null;
    target.iv_check = null;
    target.txt_check = null;
    target.txt_integral = null;
    target.txt_need_pay_money = null;
    target.llayout_integral = null;
    target.tv_integral_title = null;
    target.llayout_bottom_for_publish = null;

    // Removing the listener stops a late click on a view that outlives the activity from calling
    // onViewClicked on the unbound activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    llayoutAdLocationView.setOnClickListener(null);
    llayoutAdLocationView = null;
    llayoutBeginTimeView.setOnClickListener(null);
    llayoutBeginTimeView = null;
    llayoutEndTimeView.setOnClickListener(null);
    llayoutEndTimeView = null;
    llayoutJumpUrlView.setOnClickListener(null);
    llayoutJumpUrlView = null;
    llayoutJumpShopView.setOnClickListener(null);
    llayoutJumpShopView = null;
    llayoutJumpGoodsView.setOnClickListener(null);
    llayoutJumpGoodsView = null;
    mShowPictureLlView.setOnClickListener(null);
    mShowPictureLlView = null;
    txtPublishView.setOnClickListener(null);
    txtPublishView = null;
    llayoutSelectGoodsView.setOnClickListener(null);
    llayoutSelectGoodsView = null;
    cvsAdImageView.setOnClickListener(null);
    cvsAdImageView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    txtCheckView.setOnClickListener(null);
    // Listener removal is the final step, so every saved view field is null once unbind returns.
    txtCheckView = null;
  }
}
