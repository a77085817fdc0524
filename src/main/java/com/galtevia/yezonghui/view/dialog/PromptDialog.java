/*
 * Shows a bottom prompt, 500 pixels tall, with an icon and a message, and dismisses it on
 * one-second ticks driven from a background thread. showPromptDialog starts a thread that posts a
 * message every second to a Handler on the thread that built the dialog. The handler decrements
 * the shared mTime, which starts at 3. In COUNTDOWN mode it writes the remaining seconds into the
 * lower text and dismisses when mTime reaches 0; in NORMAL mode it dismisses on the first tick.
 * IDisappeared, when given, is called right after the dismiss.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * 底部提示框
 */

public class PromptDialog extends Dialog {

    private ImageView mPromptIv;
    private TextView mPromptDesTv;
    private TextView mPromptStringTv;
    private int mIcId;
    private String mDesString;
    private Context mContext;
    /**
     * Shared between the ticker thread, which only reads it to decide whether to keep posting, and
     * the handler, which is the only code that decrements it.
     */
    private int mTime = 3;
    private String mMessage;

    public enum PROMPT_TYPE {
        NORMAL, COUNTDOWN
    }

    private PROMPT_TYPE mTYPE;
    private IDisappeared mIDisappeared;

    public interface IDisappeared {
        void onDisappeared();
    }

    /**
     * Sets the icon and the message on views that the base constructor creates, which is why
     * this(context) must run first.
     */
    public PromptDialog(Context context, int iconId, String message, String desString) {
        this(context);
        mIcId = iconId;
        mMessage = message;
        mDesString = desString;
        mPromptIv.setImageResource(mIcId);
        mPromptDesTv.setText(mMessage);
    }

    public PromptDialog(Context context, int iconId, String message, String desString, IDisappeared disappeared) {
        this(context);
        mIcId = iconId;
        mMessage = message;
        mDesString = desString;
        mPromptIv.setImageResource(mIcId);
        mPromptDesTv.setText(mMessage);
        mIDisappeared = disappeared;
    }

    public PromptDialog(Context context) {
        super(context, R.style.dialog_no_title_style);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_prompt, null);
        mPromptIv = view.findViewById(R.id.iv_prompt);
        mPromptDesTv = view.findViewById(R.id.tv_prompt_des);
        mPromptStringTv = view.findViewById(R.id.tv_prompt_string);
        setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // A raw pixel height, not scaled by screen density.
        layoutParams.height = 500;
        view.setLayoutParams(layoutParams);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);
    }

    /**
     * mTYPE must be set before ticks arrive. Each call starts another ticker thread, and ticks
     * from all of them decrement the same mTime; each thread ends once mTime reaches 0.
     */
    public void showPromptDialog(PROMPT_TYPE type) {
        mTYPE = type;
        this.show();
        new Thread(new MyThread()).start();
    }

    public Handler getHandler() {
        return handler;
    }

    public class MyThread implements Runnable {
        @Override
        public void run() {
            // The loop has no exit of its own: it stops only after the handler has brought mTime
            // down to 0. Any exception from sleep, interruption included, is swallowed, so ticking
            // continues.
            while (mTime > 0) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Created with the no-argument constructor, it binds to the Looper of the thread that
     * constructs the dialog, so the view updates and the dismiss run on that thread.
     */
    final Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mTime--;
                    if (mTYPE == PROMPT_TYPE.COUNTDOWN) {
                        // Trace from mTime 3: the first tick leaves 2 and shows 2, the second
                        // shows 1, and the third reaches 0 and dismisses, about three seconds
                        // after show.
                        if (mTime > 0) {
                            mPromptStringTv.setText(String.format(mContext.getString(R.string.automatic_jump), mTime));
                        } else if (mTime == 0) {
                            PromptDialog.this.dismiss();
                            if (mIDisappeared != null) {
                                mIDisappeared.onDisappeared();
                            }
                        }
                    } else {
                        // NORMAL dismisses when the first tick lowers mTime from 3 to 2, about one
                        // second after show; the later ticks, at 1 and 0, match nothing.
                        if (mTime == 2) {
                            PromptDialog.this.dismiss();
                            if (mIDisappeared != null) {
                                mIDisappeared.onDisappeared();
                            }
                        }
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };

}
