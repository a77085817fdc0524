/*
 * Fills FreightTemplateListActivity's view fields with views looked up by id, under the window's
 * decor view or under a given root. It also routes taps on the back button, the create-template
 * text and both default rows to onViewClicked through DebouncingOnClickListener. Every lookup is
 * required, so it has to run after the activity's layout is set. unbind nulls the target's fields
 * and removes the four listeners, and a second call throws IllegalStateException.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class FreightTemplateListActivity_ViewBinding implements Unbinder {
  private FreightTemplateListActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ibtnLeftView;
  private View txtCreateTemplateView;
  private View rlayoutDef1View;
  private View rlayoutDef2View;

  @UiThread
  public FreightTemplateListActivity_ViewBinding(FreightTemplateListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreightTemplateListActivity_ViewBinding(final FreightTemplateListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // The debouncing listener ignores rapid repeat taps before calling onViewClicked, which helps
    // avoid launching the editor or finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // recyclerview must be bound before initView runs, since initView sets its layout manager and
    // adapter.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_create_template, "field 'txtCreateTemplate' and method 'onViewClicked'");
    target.txtCreateTemplate = Utils.castView(view, R.id.txt_create_template, "field 'txtCreateTemplate'", TextView.class);
    txtCreateTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCheckStatusDef1 = Utils.findRequiredViewAsType(source, R.id.img_check_status_def1, "field 'imgCheckStatusDef1'", ImageView.class);
    target.txtTitleDef1 = Utils.findRequiredViewAsType(source, R.id.txt_title_def1, "field 'txtTitleDef1'", TextView.class);
    target.txtContentDef1 = Utils.findRequiredViewAsType(source, R.id.txt_content_def1, "field 'txtContentDef1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_def1, "field 'rlayoutDef1' and method 'onViewClicked'");
    target.rlayoutDef1 = Utils.castView(view, R.id.rlayout_def1, "field 'rlayoutDef1'", RelativeLayout.class);
    rlayoutDef1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCheckStatusDef2 = Utils.findRequiredViewAsType(source, R.id.img_check_status_def2, "field 'imgCheckStatusDef2'", ImageView.class);
    target.txtTitleDef2 = Utils.findRequiredViewAsType(source, R.id.txt_title_def2, "field 'txtTitleDef2'", TextView.class);
    target.txtContentDef2 = Utils.findRequiredViewAsType(source, R.id.txt_content_def2, "field 'txtContentDef2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_def2, "field 'rlayoutDef2' and method 'onViewClicked'");
    target.rlayoutDef2 = Utils.castView(view, R.id.rlayout_def2, "field 'rlayoutDef2'", RelativeLayout.class);
    rlayoutDef2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightTemplateListActivity target = this.target;
    // target is cleared first, so any later call to unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.recyclerview = null;
    target.txtCreateTemplate = null;
    target.imgCheckStatusDef1 = null;
    target.txtTitleDef1 = null;
    target.txtContentDef1 = null;
    target.rlayoutDef1 = null;
    target.imgCheckStatusDef2 = null;
    target.txtTitleDef2 = null;
    target.txtContentDef2 = null;
    target.rlayoutDef2 = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from keeping
    // it alive through these views.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    txtCreateTemplateView.setOnClickListener(null);
    txtCreateTemplateView = null;
    rlayoutDef1View.setOnClickListener(null);
    rlayoutDef1View = null;
    rlayoutDef2View.setOnClickListener(null);
    rlayoutDef2View = null;
  }
}
