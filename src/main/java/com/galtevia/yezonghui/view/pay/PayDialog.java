/*
 * Bottom-sheet dialog, built in code, that asks for the numeric pay password. It holds a close
 * link, a title, a masked digit field limited to six characters and a forget-password link. A text
 * watcher on the field hands the text to the PasswordListener as soon as it reaches six
 * characters. The dialog stays open, so the caller decides whether to dismiss it or call
 * clearPassword to let the user retry. The window is pinned to the bottom edge at full width with
 * a bottom animation style.
 */
package com.galtevia.yezonghui.view.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * Asks for the 6-digit pay password. When the sixth digit is typed the listener gets the password
 * (as typed); "忘记密码?" reports forgetPwdClick. The caller dismisses it.
 */
public class PayDialog extends Dialog {

    public static final int PASSWORD_LENGTH = 6;

    public interface PasswordListener {
        void forgetPwdClick();

        void fullPwd(String pwd);
    }

    private final EditText mPwdEt;
    private PasswordListener mPasswordListener;

    public PayDialog(Context context) {
        super(context, R.style.dialog_no_title_style);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels: at density 3.0 this is 48 px, and the cast drops any fraction.
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        top.addView(close);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        // Width 0 with weight 1 lets the title take the room left in the row after the close link.
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(top);

        mPwdEt = new EditText(context);
        // The number class with the password variation gives a digit keyboard and masks the typed
        // characters.
        mPwdEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Typed or pasted text longer than six characters is cut at six, so the watcher never sees
        // a longer text.
        mPwdEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mPwdEt.setGravity(Gravity.CENTER);
        mPwdEt.setHint("6位数字密码");
        mPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text settles at exactly six characters, including after
                // deleting one and retyping it; shorter text is ignored.
                if (s.length() == PASSWORD_LENGTH && mPasswordListener != null) {
                    mPasswordListener.fullPwd(s.toString());
                }
            }
        });
        root.addView(mPwdEt);

        TextView forget = new TextView(context);
        forget.setText("忘记密码?");
        forget.setTextColor(0xFF1E88E5);
        forget.setGravity(Gravity.END);
        forget.setPadding(0, pad / 2, 0, 0);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPasswordListener != null) {
                    mPasswordListener.forgetPwdClick();
                }
            }
        });
        root.addView(forget);

        setContentView(root);
        Window window = getWindow();
        // The layout changes to the window are applied only when getWindow returns a window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_bottom_animation_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Spans the screen width so the sheet lies along the whole bottom edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public void setPasswordListener(PasswordListener listener) {
        mPasswordListener = listener;
    }

    public void clearPassword() {
        // Emptying the field runs the watcher with length 0, which does not call fullPwd.
        mPwdEt.setText("");
    }
}
