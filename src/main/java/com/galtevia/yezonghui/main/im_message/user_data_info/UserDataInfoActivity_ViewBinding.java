/*
 * Connects UserDataInfoActivity's view fields and click handling to its layout, and releases them
 * again. The constructor looks up every required view in the source view, which by default is the
 * window's decor view, and assigns the activity fields. It routes clicks on the back, chat and
 * action views into onViewClicked, which switches on the view id. unbind may succeed only once: it
 * clears the target fields, then removes the click listeners.
 */
package com.galtevia.yezonghui.main.im_message.user_data_info;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDataInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserDataInfoActivity target;

  /**
   * Clickable views are kept apart from the activity fields so that unbind can still remove their
   * listeners after those fields are cleared.
   */
  private View ibtnLeftView;
  private View chatTvView;
  private View actionTvView;

  public UserDataInfoActivity_ViewBinding(UserDataInfoActivity target) {
    // Binds against the activity's decor view, so the content layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserDataInfoActivity_ViewBinding(final UserDataInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method only for the error thrown when the id is
    // missing from the layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener filters rapid repeat clicks before handing the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mAvatarCiv = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'mAvatarCiv'", CircleImageView.class);
    target.txtShop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'txtShop'", TextView.class);
    target.gotoShopTv = Utils.findRequiredViewAsType(source, R.id.tv_goto_shop, "field 'gotoShopTv'", TextView.class);
    target.txtChatName = Utils.findRequiredViewAsType(source, R.id.txt_chat_name, "field 'txtChatName'", TextView.class);
    target.txtUserType = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'txtUserType'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'mChatTv' and method 'onViewClicked'");
    target.mChatTv = Utils.castView(view, R.id.tv_chat, "field 'mChatTv'", TextView.class);
    chatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mActionTv' and method 'onViewClicked'");
    target.mActionTv = Utils.castView(view, R.id.tv_action, "field 'mActionTv'", TextView.class);
    actionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserDataInfoActivity target = this.target;
    // A second call fails at once instead of clearing an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.mAvatarCiv = null;
    target.txtShop = null;
    target.gotoShopTv = null;
    target.txtChatName = null;
    target.txtUserType = null;
    target.txtPhone = null;
    target.txtCompany = null;
    target.txtAddress = null;
    target.mChatTv = null;
    target.mActionTv = null;

    // Detaching the listeners stops the views from holding references back to the activity through
    // the anonymous click handlers.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    chatTvView.setOnClickListener(null);
    chatTvView = null;
    actionTvView.setOnClickListener(null);
    actionTvView = null;
  }
}
