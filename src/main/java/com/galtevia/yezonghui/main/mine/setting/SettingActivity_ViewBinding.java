/*
 * Connects the settings screen's layout to SettingActivity. Each needed view is looked up by id
 * and cast to the type its field expects, and clicks from four views are sent to the activity's
 * single onViewClicked handler. Every clickable view is also kept in a field of this class so that
 * unbind can later remove its listener. unbind must run at most once; afterwards the activity's
 * view fields are null.
 */
package com.galtevia.yezonghui.main.mine.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.view.RoundCornersImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296791;

  private View view2131298409;

  private View view2131298343;

  private View view2131298079;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set; if
   * a required id is absent from that hierarchy, the lookup throws.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, and its message names both the field and
    // the handler. The found view is stored so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    view2131296791 = view;
    // A DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap calls
    // onViewClicked only once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRoundCornersImageView = Utils.findRequiredViewAsType(source, R.id.round_corners_iv, "field 'mRoundCornersImageView'", RoundCornersImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.test_iv, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onViewClicked'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view2131298409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131298343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkMusic = Utils.findRequiredViewAsType(source, R.id.check_music, "field 'checkMusic'", ToggleButton.class);
    target.checkShock = Utils.findRequiredViewAsType(source, R.id.check_shock, "field 'checkShock'", ToggleButton.class);
    // This view has a click handler but no activity field. It is held only in this class, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_webview, "method 'onViewClicked'");
    view2131298079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The first call nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.mRoundCornersImageView = null;
    target.mImageView = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.checkMusic = null;
    target.checkShock = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity, whose view
    // fields were already nulled above.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131298409.setOnClickListener(null);
    view2131298409 = null;
    view2131298343.setOnClickListener(null);
    view2131298343 = null;
    view2131298079.setOnClickListener(null);
    view2131298079 = null;
  }
}
