/*
 * Shows one message with an optional confirm button, at a width taken from the screen width minus
 * a margin. The constructor only stores the texts and the callback. The views are inflated and
 * filled in onCreate, so they exist only once the dialog is first shown. A confirm tap goes to the
 * callback, and this code does not dismiss the dialog.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.Constant;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.WindowUtil;

public class HintDialog extends Dialog {
    private final String TAG = HintDialog.class.getSimpleName();
    private Context context;
    private RelativeLayout container;
    private TextView tv_message, btn_comfirm;
    private HintDialogCallback callback;
    private String message;
    /**
     * A null or empty value hides the confirm button.
     */
    private String comfirmStr;

    public HintDialog(Context context,  String message,String comfirmStr, HintDialogCallback callback) {
        super(context, R.style.mydialog);
        this.context = context;
        this.callback = callback;
        this.message = message;
        this.comfirmStr = comfirmStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_hint, null));
        container = (RelativeLayout) findViewById(R.id.container);
        tv_message = (TextView) findViewById(R.id.txt_msg);
        btn_comfirm = (TextView) findViewById(R.id.txt_confirm);
        tv_message.setText(message);
        // With no confirm text the dialog has no button at all, so the callback cannot be reached
        // from here.
        if (TextUtils.isEmpty(comfirmStr)){
            btn_comfirm.setVisibility(View.GONE);
        }else {
            btn_comfirm.setText(comfirmStr);
        }

        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback turns the tap into a no-op.
                if(ObjectUtils.isObjectNotNull(callback)){
                    callback.onComfirm();
                }
            }
        });

        if (TextUtils.isEmpty(comfirmStr)){
            btn_comfirm.setVisibility(View.GONE);
        }
        // The cast requires the container's parent in dialog_hint to be a LinearLayout, or it
        // throws ClassCastException. The width is the screen width less the pixel value of 40 dp
        // from WindowUtil.dp2px. For example, 1080 px minus 120 px gives 960 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.width = Constant.mScreenWidth - WindowUtil.dp2px(context, 40);
        container.setLayoutParams(lp);
    }

    public interface HintDialogCallback {
        void onComfirm();
    }

}
