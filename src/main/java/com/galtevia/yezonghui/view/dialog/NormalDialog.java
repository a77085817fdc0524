/*
 * Shows a message with optional confirm and cancel buttons and a close icon, at a width taken from
 * the screen width. Every constructor ends in the six-argument one, which inflates and binds the
 * views at once. Because of that, setMessage, setConfirmDisable, getMessageTv and
 * changeConfirmTvText work right after construction, before show. Button taps only reach the
 * callback and do not dismiss; the close icon dismisses. Touches outside the dialog do not cancel
 * it.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.Constant;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.WindowUtil;

public class NormalDialog extends Dialog {
    private final String TAG = NormalDialog.class.getSimpleName();
    /**
     * DEFAULT_GRAVITY (-1) keeps the gravity from the layout. Any other value is passed to
     * TextView.setGravity.
     */
    private int messageGravity = DEFAULT_GRAVITY;
    public static final int DEFAULT_GRAVITY = -1;
    private Context context;
    private RelativeLayout container;
    private ImageView img_cancel;
    private TextView mMessageTv, btn_comfirm, btn_cancel;
    private NormalDialogCallback callback;
    private String message;
    private String comfirmStr;
    private String cancelStr;

    public NormalDialog(Context context, String message, String comfirmStr, String cancelStr,int messageGravity, NormalDialogCallback callback) {
        super(context, R.style.mydialog);
        this.context = context;
        this.callback = callback;
        this.message = message;
        this.cancelStr = cancelStr;
        this.comfirmStr = comfirmStr;
        this.messageGravity = messageGravity;
        // The views are built here rather than in onCreate, so the public setters below find
        // non-null views even before the first show.
        initView();
        setCanceledOnTouchOutside(false);
    }

    public NormalDialog(Context context, String message, String comfirmStr,NormalDialogCallback callback){
        // Passes a null cancel text, so the cancel button is hidden and only confirm can show, if
        // its text is non-empty.
        this(context,message,comfirmStr,null,callback);
    }

    public NormalDialog(Context context, String message, String comfirmStr, String cancelStr, NormalDialogCallback callback) {
        this(context, message, comfirmStr, cancelStr,DEFAULT_GRAVITY,callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_normal, null));
        container = (RelativeLayout) findViewById(R.id.container);
        img_cancel = (ImageView) findViewById(R.id.img_cancel);
        mMessageTv = (TextView) findViewById(R.id.tv_message);
        btn_comfirm = (TextView) findViewById(R.id.btn_comfirm);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        if(messageGravity != DEFAULT_GRAVITY){
            mMessageTv.setGravity(messageGravity);
        }
        mMessageTv.setText(message);
        // A null or empty label hides that button. Its click listener is still attached but cannot
        // be tapped.
        if (TextUtils.isEmpty(cancelStr)) {
            btn_cancel.setVisibility(View.GONE);
        } else {
            btn_cancel.setText(cancelStr);
        }
        if (TextUtils.isEmpty(comfirmStr)) {
            btn_comfirm.setVisibility(View.GONE);
        } else {
            btn_comfirm.setText(comfirmStr);
        }

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isObjectNotNull(callback)) {
                    // Neither button dismisses the dialog; the callback has to call dismiss if it
                    // should close.
                    callback.onCancel();
                }
            }
        });
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isObjectNotNull(callback)) {
                    callback.onComfirm();
                }
            }
        });

        if (TextUtils.isEmpty(cancelStr)) {
            btn_cancel.setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(comfirmStr)) {
            btn_comfirm.setVisibility(View.GONE);
        }
        // The cast requires the container's parent in dialog_normal to be a LinearLayout. The
        // width is the screen width less the pixel value of 40 dp. For example, 1080 px minus 120
        // px gives 960 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container
                .getLayoutParams();
        lp.width = Constant.mScreenWidth - WindowUtil.dp2px(context, 40);
        container.setLayoutParams(lp);

    }

    /**
     * Replaces the message given to the constructor. This works before show because the views
     * already exist.
     */
    public void  setMessage(String message){
        mMessageTv.setText(message);
    }

    public void  setMessage(SpannableStringBuilder spannableStringBuilder){
        mMessageTv.setText(spannableStringBuilder);
    }

    /**
     * Disables confirm but keeps its label. Nothing in this class enables it again.
     */
    public void  setConfirmDisable(){
        btn_comfirm.setEnabled(false);
    }
    /**
     * Returns the live TextView, so changes the caller makes to it show in the dialog directly.
     */
    public TextView getMessageTv(){
        return mMessageTv;
    }

    /**
     * Changes the label and disables the button in one step, so later taps no longer reach
     * onComfirm.
     */
    public void changeConfirmTvText(String message){
        btn_comfirm.setText(message);
        btn_comfirm.setEnabled(false);
    }

    public interface NormalDialogCallback {

        void onComfirm();

        void onCancel();

    }

}
