/*
 * Shows a title, a message, confirm and cancel buttons and a close icon, built in onCreate from
 * values stored earlier. A trailing boolean passed as true to the constructor swaps the button
 * styles. Confirm then gets the outlined orange style and cancel the filled one. setContentGravity
 * must be called before the dialog is first shown, because the gravity is read only while the
 * views are built. Button taps go to the callback without dismissing; the close icon dismisses;
 * touches outside do not cancel.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

public class NormalTitleDialog extends Dialog {
    private final String TAG = NormalTitleDialog.class.getSimpleName();
    private Context context;
    private RelativeLayout container;
    private ImageView img_cancel;
    private TextView tv_message, btn_comfirm, btn_cancel,txt_title;
    private NormalDialogCallback callback;
    private String title;
    private String message;
    private String comfirmStr;
    private String cancelStr;
    private boolean mIsInverse = false;//是否左右按钮样式反转
    /**
     * -1 keeps the layout's own gravity for the message. Other values come from setContentGravity.
     */
    private int content_gravity = -1;

    public NormalTitleDialog(Context context, String title, String message, String comfirmStr, String cancelStr, NormalDialogCallback callback,boolean... isInverse) {
        super(context, R.style.mydialog);
        this.context = context;
        this.title = title;
        this.callback = callback;
        this.message = message;
        this.cancelStr = cancelStr;
        this.comfirmStr = comfirmStr;
        setCanceledOnTouchOutside(false);
        // isInverse is varargs, so leaving it out gives a zero-length array. Only a first value of
        // true turns inversion on, and any further values are ignored.
        if(ObjectUtils.isObjectNotNull(isInverse) && isInverse.length > 0 && isInverse[0]){
            this.mIsInverse = true;
        }else{
            this.mIsInverse = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_normal_title, null));
        container = (RelativeLayout) findViewById(R.id.container);
        img_cancel = (ImageView) findViewById(R.id.img_cancel);
        txt_title = (TextView) findViewById(R.id.txt_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        btn_comfirm = (TextView) findViewById(R.id.btn_comfirm);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        txt_title.setText(title);
        if(-1 != content_gravity){
            tv_message.setGravity(content_gravity);
        }
        tv_message.setText(message);
        // A null or empty label leaves the layout's text in place here, and the button is hidden
        // further down.
        if (! TextUtils.isEmpty(cancelStr)) {
            btn_cancel.setText(cancelStr);
        }
        if (! TextUtils.isEmpty(comfirmStr)) {
            btn_comfirm.setText(comfirmStr);
        }
        //按钮颜色反转
        if(mIsInverse){
            // This runs only when inverted; otherwise both buttons keep the backgrounds and
            // colours from the layout.
            btn_comfirm.setBackgroundResource(R.drawable.shape_stoken_orange_corner_4);
            btn_comfirm.setTextColor(ContextCompat.getColor(context,R.color.orange));
            btn_cancel.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
            btn_cancel.setTextColor(ContextCompat.getColor(context,R.color.white));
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
                // Taps are forwarded without dismissing, so the callback decides whether the
                // dialog closes.
                if (ObjectUtils.isObjectNotNull(callback)) {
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

        // Visibility is set after the listeners, so a hidden button keeps its listener but cannot
        // be tapped.
        if (TextUtils.isEmpty(cancelStr)) {
            btn_cancel.setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(comfirmStr)) {
            btn_comfirm.setVisibility(View.GONE);
        }
        // The cast requires the container's parent in dialog_normal_title to be a LinearLayout.
        // The width is the screen width less the pixel value of 40 dp, for example 1080 − 120 =
        // 960 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.width = Constant.mScreenWidth - WindowUtil.dp2px(context, 40);
        container.setLayoutParams(lp);
    }

    /**
     * This takes effect only if called before onCreate runs, which means before the first show().
     * After that the views are not built again, so a later call changes nothing on screen.
     */
    public void setContentGravity(int content_gravity){
        this.content_gravity = content_gravity;
    }

    public interface NormalDialogCallback {

        void onComfirm();

        void onCancel();

    }

}
