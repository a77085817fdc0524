/*
 * Wires an ApplyShelvesActivity to its layout: each widget field is looked up by id in a source
 * view and cast, and the back button, the goods row, the type text and the action text all get
 * click listeners that forward to the one onViewClicked(View) method. The activity must therefore
 * tell these four views apart by id. The four clickable views are also kept here, so unbind() can
 * detach their listeners after it nulls every widget field it set, after which the activity must
 * not touch those fields.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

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

public class ApplyShelvesActivity_ViewBinding implements Unbinder {
  private ApplyShelvesActivity target;

  private View clickIbtnLeft;
  private View clickLlayoutGoods;
  private View clickTxtType;
  private View clickTxtAction;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups find nothing.
   */
  public ApplyShelvesActivity_ViewBinding(ApplyShelvesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is missing from source, so a layout without any of
   * these ids fails here rather than later with a null field. The message strings only feed that
   * error text.
   */
  public ApplyShelvesActivity_ViewBinding(final ApplyShelvesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    clickIbtnLeft = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_goods, "field 'llayout_goods' and method 'onViewClicked'");
    target.llayout_goods = Utils.castView(view, R.id.llayout_goods, "field 'llayout_goods'", LinearLayout.class);
    clickLlayoutGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.txtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txtGoodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_type, "field 'txtType' and method 'onViewClicked'");
    target.txtType = Utils.castView(view, R.id.txt_type, "field 'txtType'", TextView.class);
    clickTxtType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onViewClicked'");
    target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
    clickTxtAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etxtCommon = Utils.findRequiredViewAsType(source, R.id.etxt_common, "field 'etxtCommon'", EditText.class);
    target.etxtShop = Utils.findRequiredViewAsType(source, R.id.etxt_shop, "field 'etxtShop'", EditText.class);
    target.etxtVip = Utils.findRequiredViewAsType(source, R.id.etxt_vip, "field 'etxtVip'", EditText.class);
    target.etxtAgent = Utils.findRequiredViewAsType(source, R.id.etxt_agent, "field 'etxtAgent'", EditText.class);
    target.etxt_buy_min = Utils.findRequiredViewAsType(source, R.id.etxt_buy_min, "field 'etxt_buy_min'", EditText.class);
    target.etxt_buy_max = Utils.findRequiredViewAsType(source, R.id.etxt_buy_max, "field 'etxt_buy_max'", EditText.class);
    target.etxtStock = Utils.findRequiredViewAsType(source, R.id.etxt_stock, "field 'etxtStock'", EditText.class);
  }

  /**
   * Can run only once: target is cleared first, so a second call hits the exception instead of
   * setting null on an activity that was already released.
   */
  @Override
  public void unbind() {
    ApplyShelvesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.llayout_goods = null;
    target.imgGoods = null;
    target.txtGoodsName = null;
    target.txtType = null;
    target.txtAction = null;
    target.etxtCommon = null;
    target.etxtShop = null;
    target.etxtVip = null;
    target.etxtAgent = null;
    target.etxt_buy_min = null;
    target.etxt_buy_max = null;
    target.etxtStock = null;

    // Listeners are removed from the saved views so the views no longer hold the activity through
    // the anonymous listener after unbinding.
    clickIbtnLeft.setOnClickListener(null);
    clickIbtnLeft = null;
    clickLlayoutGoods.setOnClickListener(null);
    clickLlayoutGoods = null;
    clickTxtType.setOnClickListener(null);
    clickTxtType = null;
    clickTxtAction.setOnClickListener(null);
    clickTxtAction = null;
  }
}
