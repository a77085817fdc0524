/*
 * Binds NewFriendsActivity's title bar buttons, title text and recycler view, sends clicks on the
 * back and add buttons to onViewClicked, and undoes all of this in unbind.
 */
package com.galtevia.yezonghui.main.im_message.new_friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class NewFriendsActivity_ViewBinding implements Unbinder {
  private NewFriendsActivity target;

  private View ibtnLeftView;
  private View imgRightView;

  @UiThread
  public NewFriendsActivity_ViewBinding(NewFriendsActivity activity) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendsActivity_ViewBinding(final NewFriendsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks ibtn_left. The quoted text names the field and the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    // The view is kept so that unbind can remove its click listener.
    ibtnLeftView = view;
    // Butterknife's DebouncingOnClickListener ignores a click that arrives before the previous
    // debounced click has been handled, which blocks rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageButton.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.imgRight = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from still calling onViewClicked on the activity
    // after unbinding.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
