/*
 * Binds SpecialGoodsFragment's annotated fields to views found in the given source view, and
 * routes clicks on the three period layouts to onViewClicked. Each lookup names its field in a
 * description string, which is used in the error when a view is missing or has the wrong type.
 * unbind reverses all of this once: it clears the fields and detaches the click listeners, and a
 * second call throws.
 */
package com.galtevia.yezonghui.main.home.specialgoods;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SpecialGoodsFragment_ViewBinding implements Unbinder {
  private SpecialGoodsFragment target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * target's fields have been set to null.
   */
  private View llayoutTab1View;
  private View llayoutTab2View;
  private View llayoutTab3View;

  @UiThread
  public SpecialGoodsFragment_ViewBinding(final SpecialGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.txtTab1Title = Utils.findRequiredViewAsType(source, R.id.txt_tab1_title, "field 'txtTab1Title'", TextView.class);
    target.txtTab1Content = Utils.findRequiredViewAsType(source, R.id.txt_tab1_content, "field 'txtTab1Content'", TextView.class);
    // One lookup serves both the field and the click handler, so the description string names
    // both.
    view = Utils.findRequiredView(source, R.id.llayout_tab1, "field 'llayoutTab1' and method 'onViewClicked'");
    target.llayoutTab1 = Utils.castView(view, R.id.llayout_tab1, "field 'llayoutTab1'", LinearLayout.class);
    llayoutTab1View = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a burst of
    // taps calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab2Title = Utils.findRequiredViewAsType(source, R.id.txt_tab2_title, "field 'txtTab2Title'", TextView.class);
    target.txtTab2Content = Utils.findRequiredViewAsType(source, R.id.txt_tab2_content, "field 'txtTab2Content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab2, "field 'llayoutTab2' and method 'onViewClicked'");
    target.llayoutTab2 = Utils.castView(view, R.id.llayout_tab2, "field 'llayoutTab2'", LinearLayout.class);
    llayoutTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTab3Title = Utils.findRequiredViewAsType(source, R.id.txt_tab3_title, "field 'txtTab3Title'", TextView.class);
    target.txtTab3Content = Utils.findRequiredViewAsType(source, R.id.txt_tab3_content, "field 'txtTab3Content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab3, "field 'llayoutTab3' and method 'onViewClicked'");
    target.llayoutTab3 = Utils.castView(view, R.id.llayout_tab3, "field 'llayoutTab3'", LinearLayout.class);
    llayoutTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound without any click listener.
    target.flayoutMain = Utils.findRequiredViewAsType(source, R.id.flayout_main, "field 'flayoutMain'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mCurrentDateLl = Utils.findRequiredViewAsType(source, R.id.ll_current_date, "field 'mCurrentDateLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpecialGoodsFragment target = this.target;
    // target also acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTab1Title = null;
    target.txtTab1Content = null;
    target.llayoutTab1 = null;
    target.txtTab2Title = null;
    target.txtTab2Content = null;
    target.llayoutTab2 = null;
    target.txtTab3Title = null;
    target.txtTab3Content = null;
    target.llayoutTab3 = null;
    target.flayoutMain = null;
    target.mTabLayout = null;
    target.mCurrentDateLl = null;

    // Clearing the listeners drops their references to target, so these views no longer call into
    // the fragment.
    llayoutTab1View.setOnClickListener(null);
    llayoutTab1View = null;
    llayoutTab2View.setOnClickListener(null);
    llayoutTab2View = null;
    llayoutTab3View.setOnClickListener(null);
    llayoutTab3View = null;
  }
}
