/*
 * Builds, in code, a 280dp-wide white dialog with a centered title, the hint text and an orange
 * confirm button. Clicking the button only calls the callback, so closing the dialog is left to
 * the caller.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * Explains a withdrawal's progress: a title, the hint text and one confirm button.
 */
public class CashProgressHintDialog extends Dialog {

    /**
     * Called when the confirm button is clicked.
     */
    public interface HintDialogCallback {
        void onComfirm();
    }

    public CashProgressHintDialog(Context context, String title, String hintText, final HintDialogCallback callback) {
        super(context, R.style.mydialog);
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp of padding, for example 32px at density 2. The button uses half of it, 16px, above
        // and below its label.
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(17);
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv);
        TextView hintTv = new TextView(context);
        hintTv.setText(hintText);
        hintTv.setPadding(0, pad, 0, pad);
        root.addView(hintTv);
        TextView confirm = new TextView(context);
        confirm.setText(R.string.confirm);
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
        confirm.setPadding(pad, pad / 2, pad, pad / 2);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the button does nothing.
                if (callback != null) {
                    callback.onComfirm();
                }
            }
        });
        root.addView(confirm);
        // The width is fixed at 280dp, and the height wraps the title, hint and button.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
