/*
 * Binds the views of a MyMarkActivity layout to that activity's fields and sends clicks on four of
 * them to its onViewClicked method, and unbind undoes all of this. The constructor looks up each
 * view under the source root and stores it in a target field. It also keeps each clickable view in
 * a private field so unbind can remove its listener later. unbind can run only once, because a
 * second call throws.
 */
package com.galtevia.yezonghui.main.mine.marked;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class MyMarkActivity_ViewBinding implements Unbinder {
  private MyMarkActivity target;

  private View view2131296791;

  private View view2131298343;

  private View view2131298393;

  private View view2131298396;

  public MyMarkActivity_ViewBinding(MyMarkActivity target) {
    // This constructor uses the window's decor view as the root, so the activity's content must be
    // set before it runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyMarkActivity_ViewBinding(final MyMarkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing under source; the
    // description names both the field and the click method, so the error points to either use.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // DebouncingOnClickListener forwards the click to doClick. All four listeners call the same
    // onViewClicked, so that method must tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title view gets no listener, so no private field keeps it for unbind.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131298343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txtTab1' and method 'onViewClicked'");
    target.txtTab1 = Utils.castView(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    view2131298393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txtTab2' and method 'onViewClicked'");
    target.txtTab2 = Utils.castView(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyMarkActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails here rather than
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.txtTab1 = null;
    target.txtTab2 = null;

    // Each listener is removed so the view no longer holds an anonymous listener that refers to
    // the activity.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
    view2131298393.setOnClickListener(null);
    view2131298393 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
  }
}
