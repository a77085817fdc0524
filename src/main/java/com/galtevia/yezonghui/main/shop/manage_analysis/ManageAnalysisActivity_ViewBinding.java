/*
 * Connects ManageAnalysisActivity to its layout with ButterKnife. The constructor looks up the
 * back button, title and refresh layout by id, stores them in the activity's fields and wires the
 * back button's click to onViewClicked. unbind clears those fields and removes the listener. The
 * back button view is also kept in its own field because unbind still needs it after the target's
 * fields have been nulled.
 */
package com.galtevia.yezonghui.main.shop.manage_analysis;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManageAnalysisActivity_ViewBinding implements Unbinder {
    private ManageAnalysisActivity target;

    private View view2131296791;

    @UiThread
    public ManageAnalysisActivity_ViewBinding(ManageAnalysisActivity target) {
        // Binds against the window's decor view, so the whole content of the activity is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageAnalysisActivity_ViewBinding(final ManageAnalysisActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296791 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.srlayoutMain = Utils.findRequiredViewAsType(source, R.id.srlayout_main, "field 'srlayoutMain'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ManageAnalysisActivity target = this.target;
        // A second unbind fails here instead of touching a target that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.txtTitle = null;
        target.srlayoutMain = null;

        view2131296791.setOnClickListener(null);
        view2131296791 = null;
    }
}
