/*
 * Connects MyALiPayActivity's title text and its two image buttons to views under the given root
 * and sends clicks on both buttons to onViewClicked. Unbinding nulls the three fields, removes
 * both click listeners and drops the target, so a second unbind throws IllegalStateException.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MyALiPayActivity_ViewBinding implements Unbinder {
  private MyALiPayActivity target;

  private View imgRightView;

  private View ibtnLeftView;

  public MyALiPayActivity_ViewBinding(MyALiPayActivity target) {
    // With no root given, it searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyALiPayActivity_ViewBinding(final MyALiPayActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageButton.class);
    imgRightView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same onViewClicked handles both buttons and tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyALiPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgRight = null;
    target.ibtnLeft = null;

    // The button views are kept in fields only so their listeners can be removed here.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
