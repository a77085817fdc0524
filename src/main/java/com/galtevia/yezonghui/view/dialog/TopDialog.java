/*
 * Wraps a view built by the caller in a full-width dialog whose window covers the screen, with the
 * content pushed down by a top padding. The short constructor uses a height of 400 dp and no
 * padding.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.WindowUtil;

public class TopDialog extends Dialog {
    public static final int DIALOG_HEIGHT = 400;
    public TopDialog(Context context, View view) {
        this(context, view, DIALOG_HEIGHT, 0);
    }

    public TopDialog(Context context, View view, int height, int paddingTop) {
        super(context, R.style.dialog_no_title_style);
        setContentView(view);
        // The cast expects setContentView to have left FrameLayout.LayoutParams on the view.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // WRAP_CONTENT and MATCH_PARENT pass through unchanged; any other height is taken as dp
        // and converted through WindowUtil.dp2px.
        if (height == FrameLayout.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else if (height == FrameLayout.LayoutParams.MATCH_PARENT) {
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = WindowUtil.dp2px(context, height);
        }
        view.setLayoutParams(layoutParams);
        Window window = getWindow();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.x = 0;
        wl.y = 800;
        // paddingTop is in pixels and is applied to the decor view, so the content starts that far
        // below the top of the window.
        window.getDecorView().setPadding(0, paddingTop, 0, 0);

        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);
    }

}
