/*
 * Shows a success screen for one of four outcomes: payment, withdrawal, adding a bank card or
 * removing one. It counts down three seconds and then closes with RESULT_OK. Callers launch it
 * through an actionStartForResult overload, which puts the outcome type into the comeType extra;
 * initView reads that extra to choose the title, image and texts, and initEvent starts the
 * countdown. The timer is cancelled whether the countdown ends, the user presses back or the
 * screen is destroyed, and the first two paths also report RESULT_OK to the caller.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.ObjectUtils;

/**
 * describe: 支付／提现等提交成功，3秒后自动返回
 */
public class SuccessWillJumpActivity extends BaseActivity {

    /**
     * 支付成功
     */
    public static final int COME_TYPE_PAY_SUCCESS = 0;
    /**
     * 提现
     */
    public static final int COME_TYPE_CASH_SUCCESS = 1;
    /**
     * 添加银行卡成功
     */
    public static final int COME_TYPE_ADD_CARD_SUCCESS = 2;
    /**
     * 删除银行卡成功
     */
    public static final int COME_TYPE_DELETE_CARD_SUCCESS = 3;

    /**
     * The countdown lasts 3000 ms with a tick every 1000 ms; initView's starting texts state the
     * same three seconds as a literal.
     */
    public static final int ALL_MILL_SECONDS = 3000;
    public static final int ONE_SECOND_MILL_SECONDS = 1000;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_hint)
    TextView txtHint;

    private static final String TAG = "SuccessWillJumpActivity";

    private CountDownTimer countDownTimer;

    private int comeType;

    /**
     * Without a type, the screen shows the payment-success variant.
     */
    public static void actionStartForResult(Activity activity,int requestCode) {
        actionStartForResult(activity,requestCode, COME_TYPE_PAY_SUCCESS);
    }
    public static void actionStartForResult(Activity activity,int requestCode, int type) {
        Intent i = new Intent(activity, SuccessWillJumpActivity.class);
        i.putExtra("comeType", type);
        activity.startActivityForResult(i,requestCode);
    }
    /**
     * Starting through the fragment sends the result to that fragment's onActivityResult rather
     * than to the host activity's.
     */
    public static void actionStartForResult(Fragment fragment,int requestCode, int type) {
        Intent i = new Intent(fragment.getContext(), SuccessWillJumpActivity.class);
        i.putExtra("comeType", type);
        fragment.startActivityForResult(i,requestCode);
    }


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        // A missing extra falls back to the payment variant; the final else handles
        // COME_TYPE_CASH_SUCCESS and also any unrecognised value.
        comeType = getIntent().getIntExtra("comeType", COME_TYPE_PAY_SUCCESS);
        if (comeType == COME_TYPE_PAY_SUCCESS) {
            txtTitle.setText("支付成功");
            imgLogo.setImageResource(R.drawable.img_holding);
            txtStatus.setText("支付成功!");
            txtTime.setText("3秒后返回数据并自动跳转...");
            txtHint.setVisibility(View.VISIBLE);
        }else if (comeType == COME_TYPE_ADD_CARD_SUCCESS) {
            txtTitle.setText("添加银行卡");
            imgLogo.setImageResource(R.drawable.img_submit_success);
            txtStatus.setText("银行卡绑定成功!");
            txtTime.setText("3秒后自动跳转...");
            txtHint.setVisibility(View.GONE);
        } else if (comeType == COME_TYPE_DELETE_CARD_SUCCESS) {
            txtTitle.setText("管理银行卡");
            imgLogo.setImageResource(R.drawable.img_submit_success);
            txtStatus.setText("解绑银行卡成功!");
            txtTime.setText("3秒后自动跳转...");
            txtHint.setVisibility(View.GONE);
        } else {
            txtTitle.setText("提现");
            imgLogo.setImageResource(R.drawable.img_submit_success);
            txtStatus.setText("提现申请已提交!");
            txtTime.setText("3秒后自动跳转...");
            txtHint.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {

    }


    @Override
    public void initEvent() {
        startTimeDown();
    }

    /**
     * 开始倒计时
     */
    private void startTimeDown() {
        countDownTimer = new CountDownTimer(ALL_MILL_SECONDS, ONE_SECOND_MILL_SECONDS) {
            @Override
            public void onTick(long l) {
                if (comeType == COME_TYPE_PAY_SUCCESS) {
                    // Integer division truncates the remaining time, so 2999 ms left shows as 2
                    // and 1999 ms shows as 1. Only the payment variant mentions returning data.
                    txtTime.setText(l/ONE_SECOND_MILL_SECONDS + "秒后返回数据并自动跳转...");
                }else {
                    txtTime.setText(l/ONE_SECOND_MILL_SECONDS + "秒后自动跳转...");
                }

            }

            @Override
            public void onFinish() {
                // Finishing goes through onBackPressed, so the timed exit and a manual back press
                // report the same RESULT_OK.
                onBackPressed();
            }
        };
        countDownTimer.start();
    }

    private void stopTimeDown() {
        // The null check covers a call made before startTimeDown has created the timer.
        if (ObjectUtils.isObjectNotNull(countDownTimer)) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        stopTimeDown();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from calling finish on an activity that is
        // already being destroyed.
        stopTimeDown();
        super.onDestroy();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_pay_success;
    }
}
