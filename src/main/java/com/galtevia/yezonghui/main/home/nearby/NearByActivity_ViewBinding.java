/*
 * Binds the three views of NearByActivity by id and routes clicks on the back button and the
 * right-hand text to onViewClicked. Each required lookup fails if the id is missing or the view
 * has the wrong type. unbind clears the fields and listeners and may be called only once.
 */
package com.galtevia.yezonghui.main.home.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class NearByActivity_ViewBinding implements Unbinder {
  private NearByActivity target;

  private View viewIbtnLeft;

  private View viewTxtRight;

  @UiThread
  public NearByActivity_ViewBinding(NearByActivity activity) {
    // The single-argument form binds against the decor view of the activity window, so the layout
    // must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NearByActivity_ViewBinding(final NearByActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    viewIbtnLeft = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap leads to a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'etxtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    viewTxtRight = view;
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
    NearByActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.etxtSearch = null;
    target.txtRight = null;

    // The kept view references let the listeners be detached after the fields of the target have
    // been nulled.
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewTxtRight.setOnClickListener(null);
    viewTxtRight = null;
  }
}
