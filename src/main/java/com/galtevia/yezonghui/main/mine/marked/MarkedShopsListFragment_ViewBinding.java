/*
 * Finds each required view in the shop-list layout, assigns it to the matching field of a
 * MarkedShopsListFragment, and sends delete-text clicks to the fragment's batch-unmark handler
 * onViewClicked. The fragment's view fields are usable only between this constructor and unbind.
 * unbind nulls them, detaches the listener, and throws if it is called again.
 */
package com.galtevia.yezonghui.main.mine.marked;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarkedShopsListFragment_ViewBinding implements Unbinder {
  private MarkedShopsListFragment target;

  /**
   * Holds the delete view on its own so its listener can be removed even after target.txt_delete
   * is set to null.
   */
  private View txtDeleteView;

  public MarkedShopsListFragment_ViewBinding(final MarkedShopsListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.rlayout_bottom = Utils.findRequiredViewAsType(source, R.id.rlayout_bottom, "field 'rlayout_bottom'", RelativeLayout.class);
    target.cbox_select_all = Utils.findRequiredViewAsType(source, R.id.cbox_select_all, "field 'cbox_select_all'", CheckBox.class);
    // A single lookup feeds both the typed field and the click wiring. The string names both for
    // the error thrown when the id is missing.
    View view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txt_delete' and method 'onViewClicked'");
    target.txt_delete = Utils.castView(view, R.id.txt_delete, "field 'txt_delete'", TextView.class);
    txtDeleteView = view;
    // Debounced, so a quick double tap on delete sends only one batch request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MarkedShopsListFragment target = this.target;
    // Guards against double unbind, since this.target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.v_line = null;
    target.rlayout_bottom = null;
    target.cbox_select_all = null;
    target.txt_delete = null;
    target.srlayoutMain = null;

    // Clearing the listener releases its hold on the fragment.
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;
  }
}
