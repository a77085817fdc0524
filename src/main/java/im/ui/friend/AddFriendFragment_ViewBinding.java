/*
 * Binds AddFriendFragment's list, loading area, title bar, search box and search button from the
 * given root view. The tv_search view is also given a click listener that forwards to the
 * fragment's onViewClicked, which routes it to doSearch. unbind nulls every field and removes that
 * listener. Because the target is cleared first, a second unbind throws IllegalStateException.
 */
package im.ui.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

import im.common.view.SearchEditText;
import im.common.view.TitleBar;

public class AddFriendFragment_ViewBinding implements Unbinder {
  private AddFriendFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View tvSearchView;

  public AddFriendFragment_ViewBinding(final AddFriendFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.address_contactlist, "field 'mListView'", ListView.class);
    target.loadingTipsArea = Utils.findRequiredViewAsType(source, R.id.loading_tips_area, "field 'loadingTipsArea'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", SearchEditText.class);
    // Looked up once as a plain View, so the same instance both becomes mSearchTv through castView
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.tv_search, "field 'mSearchTv'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start several
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.mListView = null;
    target.loadingTipsArea = null;
    target.titleBar = null;
    target.mSearchView = null;
    target.mSearchTv = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbinding.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
