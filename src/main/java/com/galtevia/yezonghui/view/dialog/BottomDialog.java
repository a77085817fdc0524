package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galtevia.yezonghui.R;

/**
 * A dialog that slides up from the bottom, full width, showing the given view; its height is
 * wrap-content unless given (in pixels, or a LayoutParams constant).
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, View contentView) {
        this(context, contentView, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BottomDialog(Context context, View contentView, int height) {
        super(context, R.style.dialog_no_title_style);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_bottom_animation_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = height;
            window.setAttributes(lp);
        }
    }
}
