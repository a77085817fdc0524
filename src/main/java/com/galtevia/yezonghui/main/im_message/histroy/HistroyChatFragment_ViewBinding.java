/*
 * Connects the fragment's list view and empty-conversation text view to views in the given root
 * view, and unbind sets both fields back to null.
 */
package com.galtevia.yezonghui.main.im_message.histroy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtevia.yezonghui.R;

public class HistroyChatFragment_ViewBinding implements Unbinder {
  private HistroyChatFragment target;

  @UiThread
  public HistroyChatFragment_ViewBinding(HistroyChatFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a SwipeMenuListView.
    // The quoted field text is used in that error message.
    target.mSwipeMenuListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mSwipeMenuListView'", SwipeMenuListView.class);
    target.emptyConversationTv = Utils.findRequiredViewAsType(source, R.id.empty_conversation_tv, "field 'emptyConversationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistroyChatFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeMenuListView = null;
    target.emptyConversationTv = null;
  }
}
