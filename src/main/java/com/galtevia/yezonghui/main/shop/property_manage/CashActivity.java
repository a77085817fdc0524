/*
 * Withdraws balance to a bank card. The caller passes the largest amount that can be withdrawn and
 * whether the money comes from the ordinary balance or the business balance. The screen fetches
 * the default card of that kind through MoneyPresenter and checks the amount field as the user
 * types. Applying checks the card and the amount again, then opens a pay-password dialog. The MD5
 * hash of the entered password goes to requestCash or requestBillBalanceCash, depending on
 * mComeType. defaultBankCard is the shared state: it is filled by the presenter callback or by a
 * card picked from the list, and it decides the card row's text and what a click on it opens.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.BankCardListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetDefaultBankCardResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestCashView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestGetDefaultBankCardView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.MoneyEditText;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;

public class CashActivity extends BaseActivity implements
        IRequestGetDefaultBankCardView, IRequestCashView {

    /**
     * Values of the comeType extra. Every branch tests only for COME_TYPE_BANK, so any other value
     * takes the business-card paths.
     */
    public static final int COME_TYPE_BANK = 0;//银行卡
    public static final int COME_TYPE_BUSINESS_BANK = 1;//企业银行卡
    /**
     * Request codes dispatched in onActivityResult. They must stay distinct from one another for
     * the switch there to route results correctly.
     */
    public static final int REQUEST_CODE_ADD_BANK_CARD = 0;
    public static final int REQUEST_CODE_SELECT_BANK_CARD = 1;
    public static final int REQUEST_CODE_ADD_BUSINESS_BANK_CARD = 2;
    public static final int REQUEST_CODE_CASH_SUCCESS = 4;
    public static final int REQUEST_CODE_SET_PAY_PWD = 5;

    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txt_cash_type;
    TextView txtBankCard;
    MoneyEditText mMoneyEt;
    TextView txt_cash_hint;
    TextView txt_bottom_hint;
    TextView txtApplyCash;
    /**
     * Upper limit read from the launching intent. It defaults to 0 when the extra is missing, and
     * then no typed amount passes the text watcher's check.
     */
    private double maxMoney;
    /**
     * Last amount that parsed successfully. It is not reset when the field is emptied or a parse
     * fails; in those cases the apply button is disabled instead.
     */
    private double mMoney;
    private int mComeType;
    /**
     * Card used for the withdrawal. It is null until the presenter answers or a card is picked
     * from the list.
     */
    private GetDefaultBankCardResponse.DataBean defaultBankCard;
    private PayDialog mPayDialog;
    private NormalDialog mNormalDialog;

    /**
     * The caller receives, under its own requestCode, whatever the success screen returns, because
     * REQUEST_CODE_CASH_SUCCESS forwards that result unchanged.
     */
    public static void actionStartForResult(Activity activity, double maxMoney, int comeType, int requestCode) {
        Intent intent = new Intent(activity, CashActivity.class);
        intent.putExtra("maxMoney", maxMoney);
        intent.putExtra("comeType", comeType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    public void initView() {
        txtTitle.setText("提现");
        // Both extras are read before setMoneyUpper and showCanClickView, because both of those
        // use maxMoney.
        maxMoney = getIntent().getDoubleExtra("maxMoney", 0);
        mComeType = getIntent().getIntExtra("comeType", COME_TYPE_BANK);

        //设置最大值
        mMoneyEt.setMoneyUpper(maxMoney);
        showCanClickView();
        // Ordinary withdrawals hide the bottom hint. Business withdrawals show it and remove the
        // card row's compound drawables.
        if (mComeType == COME_TYPE_BANK) {
            txt_bottom_hint.setVisibility(View.GONE);
        } else {
            txt_bottom_hint.setVisibility(View.VISIBLE);
            txtBankCard.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void initEvent() {
        // Re-checks the amount on every edit. Empty text restores the normal hint and disables the
        // button. An amount in (0, maxMoney] enables the button; anything else shows the limit
        // hint. Example: with maxMoney 100, "100" enables the button, while "100.01" and "0"
        // disable it.
        mMoneyEt.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    showCanClickView();
                    txtApplyCash.setEnabled(false);
                } else {
                    // A NumberFormatException here leaves mMoney at its previous value; it only
                    // disables the button and shows a toast.
                    try {
                        mMoney = DoubleUtil.parseDouble(s.toString());
                        if (mMoney <= maxMoney && mMoney > 0) {
                            showCanClickView();
                            txtApplyCash.setEnabled(true);
                        } else {
                            showMaxCashView();
                            txtApplyCash.setEnabled(false);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        txtApplyCash.setEnabled(false);
                        ToastShow.showMessage("请输入合理的提现金额");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only the default card is requested at start. The amount limit comes from the intent.
        requestDefaultBankCard();
    }

    //请求默认银行卡
    private void requestDefaultBankCard() {
        // The presenter argument selects the kind of card: 0 for the ordinary card, 1 for the
        // business card.
        if (mComeType == COME_TYPE_BANK) {
            ((MoneyPresenter) mPresenter).requestGetDefaultBankCard(0);//普通余额提现时请求普通银行卡
        } else {
            ((MoneyPresenter) mPresenter).requestGetDefaultBankCard(1);//对公余额提现时请求对公银行卡
        }
    }

    //显示可点击型
    private void showCanClickView() {
        txt_cash_hint.setTextColor(ContextCompat.getColor(mContext, R.color.gray03));
        // The link text is found with indexOf, so it must stay the last part of the string. Both
        // spans run from its start to the end of the text.
        String maxMoneyText = "最多可提现到帐" + DoubleUtil.formatPriceAbs(maxMoney) + "元, " + "全部提现";
        SpannableString ss = new SpannableString(maxMoneyText);
        int startIndex = maxMoneyText.indexOf("全部提现");
        int endIndex = maxMoneyText.length();
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange)), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //全部提现
                mMoneyEt.setText(DoubleUtil.formatPriceAbs(maxMoney));
                mMoneyEt.moveCursor2End();
            }
        };
        ss.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_cash_hint.setText(ss);
        //设置部分文字点击事件
        txt_cash_hint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //显示最大值限制型
    private void showMaxCashView() {
        txt_cash_hint.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        // Checks run in this order: no balance at all beats a zero amount, which beats an
        // over-limit amount. Example: with maxMoney 50 and input 60, the over-limit message shows
        // 50.
        if (maxMoney <= 0) {
            txt_cash_hint.setText("当前暂无可用的提现余额哦");
        } else if (mMoney == 0) {
            txt_cash_hint.setText("提现金额不得为0");
        } else {
            txt_cash_hint.setText("提现金额不得超过" + DoubleUtil.doubleNoSCS(maxMoney) + "元");
        }
    }

    /**
     * Receives clicks from the view binding for the back button, the apply button and the card
     * row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_apply_cash:
                //申请提现
                checkValueAndRequest();
                break;
            // In ordinary mode, a complete card opens the card list so another can be picked;
            // otherwise the add-card screen opens. In business mode, only an existing but
            // incomplete card opens the add-card screen with its company filled in; a complete or
            // missing business card does nothing.
            case R.id.txt_bank_card:
                //银行卡布局
                if (mComeType == COME_TYPE_BANK) {
                    //普通余额提现
                    if (ObjectUtils.isObjectNotNull(defaultBankCard) && isBankCardIsOk(defaultBankCard)) {
                        //列表选择
                        MyBankCardActivity.actionStartForResult(this, REQUEST_CODE_SELECT_BANK_CARD, 1);
                    } else {
                        //去添加
                        AddBankCardActivity.actionStartForResult(this, 1, REQUEST_CODE_ADD_BANK_CARD);
                    }
                } else {
                    //对公转账余额提现
                    if (ObjectUtils.isObjectNotNull(defaultBankCard) && !isBankCardIsOk(defaultBankCard)) {
                        //去编辑绑定
                        AddBankCardActivity.actionStartForResult(this, 0, defaultBankCard.getCompany(), REQUEST_CODE_ADD_BUSINESS_BANK_CARD);
                    }
                }
                break;
        }
    }

    //检查输入和发起请求
    private void checkValueAndRequest() {
        // Requires a card with a non-empty id and payNo, then an amount in (0, maxMoney], before
        // the password dialog opens. Account info is not checked here, unlike in isBankCardIsOk.
        if (defaultBankCard == null || TextUtils.isEmpty(defaultBankCard.getId())
                || TextUtils.isEmpty(defaultBankCard.getPayNo())) {
            showAlertDialog("请先选择要提现的银行卡");
        } else {
            if (mMoney <= 0) {
                showAlertDialog("提现金额必须大于0哦");
            } else if (mMoney > maxMoney) {
                showAlertDialog("提现金额必须小于等于" + maxMoney + "哦");
            } else {
                showPayDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADD_BANK_CARD:
                //添加了普通银行卡时继续请求默认银行卡
                if (resultCode == RESULT_OK) {
                    // After a card is added, the default card is fetched again rather than read
                    // from the returned data.
                    requestDefaultBankCard();
                }
                break;
            case REQUEST_CODE_SELECT_BANK_CARD:
                //选取默认显示的银行卡
                if (resultCode == RESULT_OK) {
                    // The picked card arrives as a serializable list item under "card". Its title,
                    // id and bank number are copied into defaultBankCard, creating one if none was
                    // loaded, so the row and the withdrawal use it without another request.
                    BankCardListResponse.DataBean.ListBean listBean = (BankCardListResponse.DataBean.ListBean) data.getSerializableExtra("card");
                    if (defaultBankCard == null) {
                        defaultBankCard = new GetDefaultBankCardResponse.DataBean();
                    }
                    defaultBankCard.setAccountInfo(listBean.getAccountTitle());
                    defaultBankCard.setId(listBean.getId());
                    defaultBankCard.setPayNo(listBean.getBankNo());
                    drawViewByBankCard();
                }
                break;
            case REQUEST_CODE_ADD_BUSINESS_BANK_CARD:
                //对公转账时企业账号绑定
                if (resultCode == RESULT_OK) {
                    requestDefaultBankCard();
                }
                break;
            case REQUEST_CODE_CASH_SUCCESS:
                // Passes the success screen's result code and data on to this screen's caller,
                // whatever the code is, and closes this screen.
                setResult(resultCode, data);
                finish();
                break;
            case REQUEST_CODE_SET_PAY_PWD:
                //再次弹出密码框
                showPayDialog();
                break;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }

    @Override
    public void requestCashSuccess(BaseResponse baseResponse) {
        //提交成功,Activity结束页面
        SuccessWillJumpActivity.actionStartForResult(this, REQUEST_CODE_CASH_SUCCESS, 1);
    }

    @Override
    public void requestCashFailed(int errorNo, String message) {
        ResponseUtils.dealRequesetFaildDialog(errorNo, message, this);
    }

    @Override
    public void requestGetDefaultBankCardSuccess(GetDefaultBankCardResponse getDefaultBankCardResponse) {
        // If the returned card is absent or incomplete, drawViewByBankCard shows the orange bind
        // prompt instead of an account.
        defaultBankCard = getDefaultBankCardResponse.getData();
        drawViewByBankCard();

    }

    //根据银行卡绘制点击视图
    private void drawViewByBankCard() {
        // A complete card shows its account info in gray. Otherwise an orange prompt asks for an
        // ordinary or a business card, depending on mComeType.
        if (ObjectUtils.isObjectNotNull(defaultBankCard) && isBankCardIsOk(defaultBankCard)) {
            txtBankCard.setTextColor(ContextCompat.getColor(mContext, R.color.gray03));
            String accountTitle = defaultBankCard.getAccountInfo();
            txtBankCard.setText(accountTitle);
        } else {
            //强行绑定
            txtBankCard.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            if (mComeType == COME_TYPE_BANK) {
                txtBankCard.setText("请先绑定银行卡");
            } else {
                txtBankCard.setText("请先绑定企业银行卡");
            }
        }
    }

    //银行卡信息是否填写OK
    private boolean isBankCardIsOk(GetDefaultBankCardResponse.DataBean defaultBankCard) {
        // A card is complete only when its account info, id and payNo are all non-empty. The card
        // passed in must not be null.
        return !TextUtils.isEmpty(defaultBankCard.getAccountInfo()) && !TextUtils.isEmpty(defaultBankCard.getId())
                && !TextUtils.isEmpty(defaultBankCard.getPayNo());
    }

    @Override
    public void requestGetDefaultBankCardFailed(int errorNo, String message) {
        ResponseUtils.dealRequesetFaildDialog(errorNo, message, this);
    }

    /*
     * 密码输入对话框
     * */
    private void showPayDialog() {
        // The dialog is created once and reused, and a reuse clears the previous entry. The
        // listener is set again on every call.
        if (mPayDialog == null) {
            mPayDialog = new PayDialog(mContext);
        } else {
            mPayDialog.clearPassword();
        }
        mPayDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                hidePayDialog();
                //忘记密码,设置密码也可以在这里使用
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    //去校验
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    //去设置
                    showNoPayPwdDialog();

                }
            }

            @Override
            public void fullPwd(String password) {
                hidePayDialog();
                //去请求提现
                if (StringUtils.isTextNotEmpty(password)) {
                    try {
                        String mPassword = MD5Util.md5(password);
                        if (mComeType == COME_TYPE_BANK) {
                            ((MoneyPresenter) mPresenter).requestCash(defaultBankCard.getId(), mMoney, defaultBankCard.getPayNo(), 3, mPassword);
                        } else {
                            ((MoneyPresenter) mPresenter).requestBillBalanceCash(defaultBankCard.getId(), mMoney, defaultBankCard.getPayNo(), 3, mPassword);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastShow.showMessage("数据序列化失败,无法完成提现");
                    }
                }
            }
        });
        // The visibility check keeps show from being called on a dialog that is already showing.
        if (!mPayDialog.isShowing()) {
            mPayDialog.show();
        }
    }

    private void hidePayDialog() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }

    //提示设置密码框
    private void showNoPayPwdDialog() {
        // A new dialog is built on every call, and mNormalDialog holds the latest one so its
        // callbacks can dismiss it. Confirm opens the set-password screen, and its return reopens
        // the password dialog.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                //立即设置
                SetPayPwdActivity.actionStartForResult(CashActivity.this, REQUEST_CODE_SET_PAY_PWD);
            }
        });
        mNormalDialog.show();
    }

}
