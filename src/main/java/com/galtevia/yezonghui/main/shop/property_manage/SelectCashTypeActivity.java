/*
 * Lets the user choose a bank card or Alipay, either to withdraw money or to add a new account of
 * that kind, depending on the comeType extra. actionStartForResult packs the maximum amount and
 * the mode, and initView reads them back and sets the title. A tap opens CashActivity with method
 * 0 for a bank card or 1 for Alipay, or opens the matching add-account screen. Whatever that
 * screen returns, this activity passes its result code back to its own caller and closes.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

/**
 * 选择提现方式的界面
 */
public class SelectCashTypeActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.llayout_cash_bank)
    LinearLayout llayoutCashBank;
    @BindView(R.id.llayout_alipay)
    LinearLayout llayoutAlipay;

    private double maxMoney;    //最大提现金额
    /**
     * Any value other than COME_TYPE_SELECT_CASH_TYPE is handled as add mode, both for the title
     * and for the click targets.
     */
    private int comeType;

    public static final int COME_TYPE_SELECT_CASH_TYPE = 0;    //目的地界面为选择提现方式界面
    public static final int COME_TYPE_SELECT_ADD_CASH_TYPE = 1;    //目的地界面为选择添加提现方式界面

    /**
     * These codes go to the child screens, but onActivityResult does not check them; it relays
     * only the result code.
     */
    public static final int REQUEST_CODE_CASH = 0x00;
    public static final int REQUEST_CODE_ADD_BANK = 0x01;
    public static final int REQUEST_CODE_ADD_ALIPAY = 0x02;

    /**
     * The extra keys must match those read in initView, and context must be an Activity so that a
     * result can come back.
     */
    public static void actionStartForResult(Activity context, double maxMoney, int comeType, int requestCode) {
        Intent intent = new Intent(context, SelectCashTypeActivity.class);
        intent.putExtra("maxMoney", maxMoney);
        intent.putExtra("comeType", comeType);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_cash_type;
    }

    @Override
    public void initView() {
        // Missing extras default to 0, which means withdraw mode with a maximum amount of 0.
        comeType = getIntent().getIntExtra("comeType", 0);
        maxMoney = getIntent().getDoubleExtra("maxMoney", 0);

        if (comeType == COME_TYPE_SELECT_CASH_TYPE) {
            txtTitle.setText("提现方式");
        } else {
            txtTitle.setText("添加提现方式");
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.ibtn_left, R.id.llayout_cash_bank, R.id.llayout_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.llayout_cash_bank:
                if (comeType == COME_TYPE_SELECT_CASH_TYPE) {
                    // maxMoney is passed on unchanged, and the third argument selects the
                    // withdrawal method: 0 for a bank card, 1 for Alipay.
                    CashActivity.actionStartForResult(this, maxMoney, 0, REQUEST_CODE_CASH);
                } else {
                    AddBankCardActivity.actionStartForResult(this, REQUEST_CODE_ADD_BANK, REQUEST_CODE_ADD_BANK);
                }
                break;
            case R.id.llayout_alipay:
                if (comeType == COME_TYPE_SELECT_CASH_TYPE) {
                    CashActivity.actionStartForResult(this, maxMoney, 1, REQUEST_CODE_CASH);
                } else {
                    AddALiPayAccountActivity.actionStartForResult(this, REQUEST_CODE_ADD_ALIPAY);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is forwarded and the child's Intent data is dropped. The screen finishes
        // even after a cancel, so the user goes straight back to the caller.
        setResult(resultCode);
        finish();
    }
}
