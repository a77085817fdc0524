/*
 * Shows a message in a transparent-styled dialog with a header image and a confirm image. The
 * constructors only store the message (and, in one case, a callback). The views are inflated and
 * filled in onCreate, so the message appears at the first show. Tapping the confirm image closes
 * the dialog.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

public class ImageDialog extends Dialog {
    private Context context;
    private RelativeLayout container;
    private ImageView headIv,confirmIv;
    private TextView messageTv;
    private ImageDialogDialogCallback callback;
    private String message;

    public ImageDialog(Context context, String message, ImageDialogDialogCallback callback) {
        super(context, R.style.bg_transparent_dialog);
        this.context = context;
        this.callback = callback;
        this.message = message;
    }
    /**
     * This constructor takes no callback, so the callback field stays null.
     */
    public ImageDialog(Context context, String message) {
        super(context, R.style.bg_transparent_dialog);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_image, null));
        container = (RelativeLayout) findViewById(R.id.container);
        headIv = (ImageView) findViewById(R.id.iv_head);
        confirmIv = (ImageView) findViewById(R.id.iv_comfirm);
        messageTv = (TextView) findViewById(R.id.tv_message);
        messageTv.setText(message);

        // Closing goes through dismiss(), so any dismiss listener set on the dialog is still
        // notified.
        confirmIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The cast requires the container's parent in dialog_image to be a RelativeLayout, or it
        // throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        container.setLayoutParams(lp);
    }

    public interface ImageDialogDialogCallback {
        void onComfirm();
    }

}
