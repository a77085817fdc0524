/*
 * Shows a sign-in summary that a tap outside does not close. It gives the number of consecutive
 * days signed in and the beans earned today, and swaps the first days of a seven-icon row to their
 * signed-in images. The views are built in onCreate, so they exist only once the dialog is shown.
 * The confirm button dismisses the dialog and then notifies DialogCallback.onComfirm.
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

public class SignInDialog extends Dialog {
    private Context context;

    /**
     * 已经签到的天数
     */
    private int days;

    /**
     * 获取液豆的数量
     */
    private int integral;
    private DialogCallback callback;

    private TextView tv_sign_in_days;
    private TextView tv_sign_get_integral_count;
    private TextView tv_confirm;

    private ImageView iv_day1;
    private ImageView iv_day2;
    private ImageView iv_day3;
    private ImageView iv_day4;
    private ImageView iv_day5;
    private ImageView iv_day6;
    private ImageView iv_day7;
    private RelativeLayout container;

    public SignInDialog(Context context, int days, int integral, DialogCallback callback) {
        super(context, R.style.bg_transparent_dialog);
        this.context = context;
        this.days = days;
        this.integral = integral;
        this.callback = callback;
        // Only taps outside the window are ignored; nothing here changes whether the back key can
        // cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null);
        setContentView(contentView);
        container = contentView.findViewById(R.id.container);
        tv_sign_in_days = contentView.findViewById(R.id.tv_sign_in_days);
        tv_sign_get_integral_count = contentView.findViewById(R.id.tv_sign_get_integral_count);
        iv_day1 = contentView.findViewById(R.id.iv_day1);
        iv_day2 = contentView.findViewById(R.id.iv_day2);
        iv_day3 = contentView.findViewById(R.id.iv_day3);
        iv_day4 = contentView.findViewById(R.id.iv_day4);
        iv_day5 = contentView.findViewById(R.id.iv_day5);
        iv_day6 = contentView.findViewById(R.id.iv_day6);
        iv_day7 = contentView.findViewById(R.id.iv_day7);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the callback runs with the dialog already
                // closing; callback may be null.
                dismiss();
                if (callback != null) {
                    callback.onComfirm();
                }
            }
        });

        // The cast requires the container's parent in dialog_sign_in to be a RelativeLayout; any
        // other parent throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        container.setLayoutParams(layoutParams);
        setViewByValue();
    }

    private void setViewByValue() {
        tv_sign_in_days.setText("已经连续签到" + days + "天");
        tv_sign_get_integral_count.setText("今天获取" + integral + "颗液豆");
        // The cases have no break, so execution falls through from the matched day down to case 1.
        // For example, days 3 sets day3, day2 and day1, while day4 to day7 keep their layout
        // images. Values above 7 or below 1 reach only default and no icon changes, e.g. 8 days
        // leaves all seven unmarked.
        switch (days) {
            case 7:
                iv_day7.setImageResource(R.drawable.ic_sign_in_day7);
            case 6:
                iv_day6.setImageResource(R.drawable.ic_sign_in_day6);
            case 5:
                iv_day5.setImageResource(R.drawable.ic_sign_in_day5);
            case 4:
                iv_day4.setImageResource(R.drawable.ic_sign_in_day4);
            case 3:
                iv_day3.setImageResource(R.drawable.ic_sign_in_day3);
            case 2:
                iv_day2.setImageResource(R.drawable.ic_sign_in_day2);
            case 1:
                iv_day1.setImageResource(R.drawable.ic_sign_in_day1);
            default:
                break;
        }
    }

    public interface DialogCallback {
        /**
         * 确认
         */
        void onComfirm();
    }
}
