/*
 * Binds a ContactsFragment's view fields to views found by id in a given root view, and later
 * clears them. The constructor does all the lookups at once. unbind() then nulls the same seven
 * fields, so the fragment stops holding views from that root. unbind() may be called only once for
 * each binding.
 */
package com.galtevia.yezonghui.main.im_message.contacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

import im.common.view.SearchEditText;
import im.common.view.TitleBar;
import im.ui.contact.BladeView;
import im.ui.contact.PinnedHeaderListView;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind(), then null; that null is what marks the
   * binding as cleared.
   */
  private ContactsFragment target;

  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is not in source or the view has
    // the wrong class. The quoted field name only goes into that error message. A layout without
    // any one of these ids therefore fails here.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.address_contactlist, "field 'mListView'", PinnedHeaderListView.class);
    target.mLetterListView = Utils.findRequiredViewAsType(source, R.id.mLetterListView, "field 'mLetterListView'", BladeView.class);
    target.mLoadingTipsArea = Utils.findRequiredViewAsType(source, R.id.loading_tips_area, "field 'mLoadingTipsArea'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchEditText.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mSearchTv'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind() finds target already null and throws, because the line below clears it
    // before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterListView = null;
    target.mLoadingTipsArea = null;
    target.titleBar = null;
    target.searchView = null;
    target.mSearchTv = null;
    target.empty = null;
  }
}
