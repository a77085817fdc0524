/*
 * Binds the views of the goods snapshot detail screen into fields of GoodsDetailSnapshotActivity.
 * It also routes clicks on the two menu buttons, the look-last text and the go-to-top image to the
 * activity's onViewClicked. The binding constructor looks up every required view in the source
 * hierarchy and fails at once if one is absent or has the wrong type. unbind reverses that work.
 * The four clicked views are kept in fields only so unbind can detach their listeners, and unbind
 * may succeed only once per binding.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.BaseScrollView;

public class GoodsDetailSnapshotActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private GoodsDetailSnapshotActivity target;

  private View view2131296793;

  private View view2131296794;

  private View view2131298269;

  private View view2131296849;

  public GoodsDetailSnapshotActivity_ViewBinding(GoodsDetailSnapshotActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailSnapshotActivity_ViewBinding(final GoodsDetailSnapshotActivity target, View source) {
    this.target = target;

    View view;
    target.rlayout_top = Utils.findRequiredViewAsType(source, R.id.rlayout_top, "field 'rlayout_top'", RelativeLayout.class);
    // findRequiredView throws with the quoted description if the id is not in the layout, so a
    // layout that drops this view fails here and not later through a null field.
    view = Utils.findRequiredView(source, R.id.ibtn_menu_left, "field 'ibtn_menu_left' and method 'onViewClicked'");
    target.ibtn_menu_left = Utils.castView(view, R.id.ibtn_menu_left, "field 'ibtn_menu_left'", ImageButton.class);
    view2131296793 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_menu_right, "field 'ibtn_menu_right' and method 'onViewClicked'");
    target.ibtn_menu_right = Utils.castView(view, R.id.ibtn_menu_right, "field 'ibtn_menu_right'", ImageButton.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_look_last, "field 'txt_look_last' and method 'onViewClicked'");
    target.txt_look_last = Utils.castView(view, R.id.txt_look_last, "field 'txt_look_last'", TextView.class);
    view2131298269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BaseScrollView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.txt_goods_name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_model = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'txt_model'", TextView.class);
    target.flayout_main = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayout_main'", FrameLayout.class);
    // Only a click handler is bound for the go-top image; the activity gets no field for it, so
    // the lookup description names just the method.
    view = Utils.findRequiredView(source, R.id.img_go_top, "method 'onViewClicked'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailSnapshotActivity target = this.target;
    // A second unbind call fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayout_top = null;
    target.ibtn_menu_left = null;
    target.ibtn_menu_right = null;
    target.txt_title = null;
    target.txt_look_last = null;
    target.scrollView = null;
    target.convenientBanner = null;
    target.txt_goods_name = null;
    target.txt_price = null;
    target.txt_model = null;
    target.flayout_main = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, so these
    // views no longer keep the activity reachable.
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131298269.setOnClickListener(null);
    view2131298269 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
  }
}
