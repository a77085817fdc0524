/*
 * Looks up each required view in the inflated goods-list layout and stores it into the matching
 * field of a MarkedGoodsListFragment, then routes clicks on the delete text to the fragment's
 * onViewClicked. The constructor runs against a layout that already exists. unbind reverses it by
 * nulling the fragment's fields and detaching the click listener, and it works only once.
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

public class MarkedGoodsListFragment_ViewBinding implements Unbinder {
  private MarkedGoodsListFragment target;

  /**
   * Kept apart from target.txt_delete so unbind can still detach the listener after that field has
   * been nulled.
   */
  private View txtDeleteView;

  public MarkedGoodsListFragment_ViewBinding(final MarkedGoodsListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.rlayout_bottom = Utils.findRequiredViewAsType(source, R.id.rlayout_bottom, "field 'rlayout_bottom'", RelativeLayout.class);
    target.cbox_select_all = Utils.findRequiredViewAsType(source, R.id.cbox_select_all, "field 'cbox_select_all'", CheckBox.class);
    // One lookup serves both the field and the click handler. The description string names both,
    // for the error raised when the id is absent.
    View view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txt_delete' and method 'onViewClicked'");
    target.txt_delete = Utils.castView(view, R.id.txt_delete, "field 'txt_delete'", TextView.class);
    txtDeleteView = view;
    // A debounced listener, so rapid repeat taps do not fire onViewClicked twice.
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
    MarkedGoodsListFragment target = this.target;
    // A second call fails fast instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.v_line = null;
    target.rlayout_bottom = null;
    target.cbox_select_all = null;
    target.txt_delete = null;
    target.srlayoutMain = null;

    // Detaching the listener drops its reference to the fragment.
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;
  }
}
