/*
 * Connects the fragment's annotated fields to views found under the source view, and routes clicks
 * on the select-all checkbox and the delete label to onViewClicked. The two clickable views are
 * kept in fields so unbind can detach their listeners. unbind also nulls every bound field and
 * works only once.
 */
package com.galtevia.yezonghui.main.im_message.histroy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtevia.yezonghui.R;

public class ConversationListFragment_ViewBinding implements Unbinder {
  private ConversationListFragment target;

  private View view2131296382;

  private View view2131297830;

  /**
   * Each required lookup fails with an error naming the field when the view is absent or has the
   * wrong type.
   */
  public ConversationListFragment_ViewBinding(final ConversationListFragment target, View source) {
    this.target = target;

    View view;
    target.mMainChattingLv = Utils.findRequiredViewAsType(source, R.id.main_chatting_lv, "field 'mMainChattingLv'", SwipeMenuListView.class);
    target.mEmptyConversationTv = Utils.findRequiredViewAsType(source, R.id.empty_conversation_tv, "field 'mEmptyConversationTv'", TextView.class);
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.rlayout_bottom, "field 'mBottomRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cbox_select_all, "field 'mSelectCb' and method 'onViewClicked'");
    target.mSelectCb = Utils.castView(view, R.id.cbox_select_all, "field 'mSelectCb'", CheckBox.class);
    view2131296382 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onViewClicked'");
    target.mDeleteTv = Utils.castView(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
    view2131297830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConversationListFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainChattingLv = null;
    target.mEmptyConversationTv = null;
    target.mBottomRl = null;
    target.mSelectCb = null;
    target.mDeleteTv = null;

    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131297830.setOnClickListener(null);
    view2131297830 = null;
  }
}
