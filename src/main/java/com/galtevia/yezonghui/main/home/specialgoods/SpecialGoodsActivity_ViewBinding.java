/*
 * Binds a SpecialGoodsActivity's back button, search field and right-hand text to its fields.
 * Clicks on the back button and on the text are routed to onViewClicked. unbind clears the fields
 * and removes both listeners, and may be called only once.
 */
package com.galtevia.yezonghui.main.home.specialgoods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.yezonghui.R;

public class SpecialGoodsActivity_ViewBinding implements Unbinder {
    private SpecialGoodsActivity target;

    private View ibtnLeftClickView;
    private View mTxtRightClickView;

    public SpecialGoodsActivity_ViewBinding(SpecialGoodsActivity target) {
        // Given only the activity, this constructor searches the window's decor view for the ids,
        // so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialGoodsActivity_ViewBinding(final SpecialGoodsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same onViewClicked, which switches on the view id to
                // either go back or search.
                target.onViewClicked(v);
            }
        });
        target.mEtxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'mEtxtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_right, "field 'mTxtRight' and method 'onViewClicked'");
        target.mTxtRight = Utils.castView(view, R.id.txt_right, "field 'mTxtRight'", TextView.class);
        mTxtRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SpecialGoodsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.mEtxtSearch = null;
        target.mTxtRight = null;

        // Removing the listeners drops the views' references to them, and each listener captures
        // the activity.
        ibtnLeftClickView.setOnClickListener(null);
        ibtnLeftClickView = null;
        mTxtRightClickView.setOnClickListener(null);
        mTxtRightClickView = null;
    }
}
