/*
 * Connects the activity's view fields and click handling to its layout. The two-argument
 * constructor looks up each view by id under a root view, casts it to the field's type and assigns
 * it to the activity. It gives the four clickable views a debouncing listener that forwards to
 * onViewClicked, and keeps them in fields so they can be released later. unbind reverses all of
 * this once; a second call throws because the target has already been cleared.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.CreateFreightScrollView;

public class CreateOrEditFreightTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CreateOrEditFreightTemplateActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewIbtnLeft;

  private View viewTxtAddRule;

  private View viewTxtDelete;

  private View viewTxtComplete;

  @UiThread
  public CreateOrEditFreightTemplateActivity_ViewBinding(
      CreateOrEditFreightTemplateActivity target) {
    // The one-argument form searches the activity window's decor view, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrEditFreightTemplateActivity_ViewBinding(
      final CreateOrEditFreightTemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, naming both the field and
    // the click method that need it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    viewIbtnLeft = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps on one view
    // triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CreateFreightScrollView.class);
    target.etxtTemplateName = Utils.findRequiredViewAsType(source, R.id.etxt_template_name, "field 'etxtTemplateName'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_rule, "field 'txt_add_rule' and method 'onViewClicked'");
    target.txt_add_rule = Utils.castView(view, R.id.txt_add_rule, "field 'txt_add_rule'", TextView.class);
    viewTxtAddRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'onViewClicked'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    viewTxtDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLine is declared as a plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.txt_complete, "field 'txtComplete' and method 'onViewClicked'");
    target.txtComplete = Utils.castView(view, R.id.txt_complete, "field 'txtComplete'", TextView.class);
    viewTxtComplete = view;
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
    CreateOrEditFreightTemplateActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.scrollView = null;
    target.etxtTemplateName = null;
    target.recyclerview = null;
    target.txt_add_rule = null;
    target.txtDelete = null;
    target.vLine = null;
    target.txtComplete = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // cleared.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewTxtAddRule.setOnClickListener(null);
    viewTxtAddRule = null;
    viewTxtDelete.setOnClickListener(null);
    viewTxtDelete = null;
    viewTxtComplete.setOnClickListener(null);
    viewTxtComplete = null;
  }
}
