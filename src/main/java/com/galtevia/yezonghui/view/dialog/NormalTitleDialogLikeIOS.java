/*
 * Shows a title, a message, a close icon and up to two buttons, left and right, with optional text
 * colours. The constructors chain down to the five-argument one, which stores the title, labels
 * and callback. The others then add a plain message, a styled SpannableStringBuilder message, or
 * colours. All fields are read once in onCreate while the views are built. Left and right taps go
 * to the callback without dismissing; the close icon dismisses; touches outside do not cancel.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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

public class NormalTitleDialogLikeIOS extends Dialog {
    private final String TAG = NormalTitleDialogLikeIOS.class.getSimpleName();
    private Context context;
    private RelativeLayout container;
    private ImageView img_cancel;
    private TextView tv_message, btn_left, btn_right, txt_title;
    private BtnClickCallback callback;
    private String title;
    private String message;
    private SpannableStringBuilder mMessageSsb;
    private String leftBtnStr;
    private String rightBtnStr;
    /**
     * 0 means no colour was given, so the layout's colour stays. As a result, an explicit 0, which
     * is fully transparent, is ignored as well.
     */
    private int titleTextColor, leftTextColor, rightTextColor;


    public NormalTitleDialogLikeIOS(Context context, String title, String leftBtnStr, String rightBtnStr, BtnClickCallback callback) {
        super(context, R.style.mydialog);
        this.context = context;
        this.title = title;
        this.callback = callback;
        this.rightBtnStr = rightBtnStr;
        this.leftBtnStr = leftBtnStr;
        setCanceledOnTouchOutside(false);
    }

    /**
     * This leaves message null; the spannable is shown in its place.
     */
    public NormalTitleDialogLikeIOS(Context context, String title, SpannableStringBuilder mMessageSsb, String leftBtnStr, String rightBtnStr, BtnClickCallback callback) {
        this(context, title, leftBtnStr, rightBtnStr, callback);
        this.mMessageSsb = mMessageSsb;
    }

    public NormalTitleDialogLikeIOS(Context context, String title, String message, String leftBtnStr, String rightBtnStr, BtnClickCallback callback) {
        this(context, title, leftBtnStr, rightBtnStr, callback);
        this.message = message;
    }

    /**
     * The title colour stays 0 here, so the title keeps the colour from the layout.
     */
    public NormalTitleDialogLikeIOS(Context context, String title, String message, String leftBtnStr, String rightBtnStr, int leftTextColor, int rightTextColor, BtnClickCallback callback) {
        this(context, title, message, leftBtnStr, rightBtnStr, callback);
        this.leftTextColor = leftTextColor;
        this.rightTextColor = rightTextColor;
    }

    public NormalTitleDialogLikeIOS(Context context, String title, String message, String leftBtnStr, String rightBtnStr, int titleTextColor, int leftTextColor, int rightTextColor, BtnClickCallback callback) {
        this(context, title, message, leftBtnStr, rightBtnStr, leftTextColor, rightTextColor, callback);
        this.titleTextColor = titleTextColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.like_ios_dialog_normal_title, null));
        container = (RelativeLayout) findViewById(R.id.container);
        img_cancel = (ImageView) findViewById(R.id.img_cancel);
        txt_title = (TextView) findViewById(R.id.txt_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        btn_left = (TextView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        View view_line = findViewById(R.id.view_line);
        txt_title.setText(title);
        // A set spannable takes priority over the plain message. LinkMovementMethod lets clickable
        // spans inside it respond to taps.
        if (mMessageSsb == null) {
            tv_message.setText(message);
        } else {
            tv_message.setText(mMessageSsb);
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // An empty label keeps the layout's text here, and the button is then hidden further down.
        if (!TextUtils.isEmpty(leftBtnStr)) {
            btn_left.setText(leftBtnStr);
        }
        if(titleTextColor != 0) {
            txt_title.setTextColor(titleTextColor);
        }

        if(leftTextColor != 0) {
            btn_left.setTextColor(leftTextColor);
        }
        if (!TextUtils.isEmpty(rightBtnStr)) {
            btn_right.setText(rightBtnStr);
        }
        if(rightTextColor != 0) {
            btn_right.setTextColor(rightTextColor);
        }

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog; the callback must call dismiss if it should
                // close.
                if (ObjectUtils.isObjectNotNull(callback)) {
                    callback.onRightBtnClick();
                }
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isObjectNotNull(callback)) {
                    callback.onLeftBtnClick();
                }
            }
        });

        // The divider is hidden when either button is missing, so it shows only when both buttons
        // are visible.
        if (TextUtils.isEmpty(rightBtnStr)) {
            btn_right.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(leftBtnStr)) {
            btn_left.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        // The cast requires the container's parent in like_ios_dialog_normal_title to be a
        // LinearLayout. The width is the screen width less the pixel value of 40 dp, for example
        // 1080 − 120 = 960 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.width = Constant.mScreenWidth - WindowUtil.dp2px(context, 40);
        container.setLayoutParams(lp);
    }

    /**
     * 左在右，点击按钮的回调
     */
    public interface BtnClickCallback {

        void onRightBtnClick();

        void onLeftBtnClick();

    }

}
