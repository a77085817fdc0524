/*
 * Screen for entering a bank card, either a personal card or a company account, chosen by the
 * comeType extra. In company mode it relabels the fields and pre-fills the company name. When a
 * card is passed in, it fills every field and keeps the card's id to send with the request. Typing
 * a card number fills the bank name through BankUtil. On submit the three fields are cleaned and
 * checked, then MoneyPresenter sends them. Success opens SuccessWillJumpActivity, and this screen
 * returns RESULT_OK and closes only when that one returns RESULT_OK.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.BankCardListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestAddBankCardView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.BankUtil;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;

public class AddBankCardActivity extends BaseActivity implements IRequestAddBankCardView {

    /**
     * Package-private so AddBankCardActivity_ViewBinding can assign them.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView tv_bank_card_type;
    TextView txt_bank_card_num_title;
    EditText etxtBankCardNum;
    EditText etxt_bank_name;
    EditText etxtName;
    TextView txtNextAction;

    /**
     * Values of the comeType extra. initView treats any value other than COME_TYPE_BANK_CARD as
     * the company mode.
     */
    public static final int COME_TYPE_BUSINESS_BANK_CARD = 0;
    public static final int COME_TYPE_BANK_CARD = 1;
    /**
     * Request code for SuccessWillJumpActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_CARD_SUCCESS = 4;
    private BankCardListResponse.DataBean.ListBean bankCard;
    private int comeType;
    private String bankNo;
    private String bankName;
    private String accountName;
    /**
     * 0 for a personal card and 1 for a company account, set in initView and sent with the
     * request.
     */
    private int accountType;
    private String companyName;
    /**
     * Stays null unless a card was passed in company mode, and is sent as-is to
     * requestAddBankCard.
     */
    private String id;

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    public void initData() {

    }

    /**
     * @param comeType 0:服务商种类的公司银行卡 1:普通个人银行卡
     */
    public static void actionStartForResult(Activity activity, int comeType, int requestCode) {
        // Passes a null company name, so in company mode the name field starts empty.
        actionStartForResult(activity, comeType, null, requestCode);

    }

    public static void actionStartForResult(Activity activity, int comeType, String companyName, int requestCode) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        intent.putExtra("comeType", comeType);
        intent.putExtra("companyName", companyName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 有编辑数据进入界面
     */
    public static void actionStartForResultWithEdit(Fragment fragment, int comeType, BankCardListResponse.DataBean.ListBean bankCard, int requestCode) {
        // putExtra resolves to the Serializable overload, which matches getSerializableExtra in
        // initView. No company name is put, so the card's account name fills that field.
        Intent intent = new Intent(fragment.getActivity(), AddBankCardActivity.class);
        intent.putExtra("comeType", comeType);
        intent.putExtra("bankCard", bankCard);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra falls back to the personal-card mode.
        comeType = intent.getIntExtra("comeType", COME_TYPE_BANK_CARD);
        companyName = intent.getStringExtra("companyName");
        bankCard = (BankCardListResponse.DataBean.ListBean) intent.getSerializableExtra("bankCard");
        if (comeType == COME_TYPE_BANK_CARD) {//进来是添加银行卡
            txtTitle.setText("添加银行卡");
            etxtName.setHint("请输入姓名");
            accountType = 0;
        } else {
            tv_bank_card_type.setText("公 司 名 称 :");
            txt_bank_card_num_title.setText("银 行 账 号 :");
            txtTitle.setText("绑定企业银行卡");
            accountType = 1;//进来是添加服务商种类银行卡
            // In edit mode this pre-fill is overwritten below by the card's account name.
            etxtName.setText(companyName);
            etxtName.setHint("请输入公司名称");
            // A card passed with the personal mode is read but never used, and id stays null.
            if (bankCard != null){//银行卡有值,
                etxtName.setText(bankCard.getAccountName());
                etxt_bank_name.setText(bankCard.getBankName());
                etxtBankCardNum.setText(bankCard.getBankNo());
                id = bankCard.getId();
                txtTitle.setText("修改企业银行卡");
            }
        }
    }

    @Override
    public void initEvent() {
        etxtBankCardNum.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Dashes are removed before counting. For example, "1234-56" becomes "123456", six
                // digits, so BankUtil looks up a name, while "12345" clears the bank name.
                String cardNo = s.toString().replaceAll("-", "");
                if (cardNo.length() >= 6) {
                    bankName = BankUtil.getname(cardNo);
                } else {
                    bankName = "";
                }
                // Each change to the number overwrites any bank name typed by hand.
                etxt_bank_name.setText(bankName);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_next_action://在这里拿到用户输入的各项添加数据
                checkDataAndRequest();
                break;
        }
    }

    private void checkDataAndRequest() {

        // Checks run in the order name, number, bank name and stop at the first empty one, with a
        // prompt that matches the mode.
        accountName = etxtName.getText().toString();
        accountName = StringUtils.replaceAllSpaceEnterAndTab(accountName);
        if (TextUtils.isEmpty(accountName)) {
            if (comeType == COME_TYPE_BANK_CARD) {
                showImageHintDialog("请输入姓名");
            } else {
                showImageHintDialog("请输入公司名称");
            }
            return;
        }

        bankNo = etxtBankCardNum.getText().toString();
        bankNo = StringUtils.replaceAllSpaceEnterAndTab(bankNo);
        if (comeType == COME_TYPE_BANK_CARD) {
            if (TextUtils.isEmpty(bankNo)) {
                showImageHintDialog("请输入银行卡号");
                return;
            }
        } else {
            if (TextUtils.isEmpty(bankNo)) {
                showImageHintDialog("请输入银行账号");
                return;
            }
        }

         // Read at submit time, so a name typed after the lookup is the one sent.
         bankName = etxt_bank_name.getText().toString();
        bankName = StringUtils.replaceAllSpace(bankName);
        if (TextUtils.isEmpty(bankName)) {
            showImageHintDialog("请输入银行名称");
            return;
        }


        ((MoneyPresenter) mPresenter).requestAddBankCard(id, accountName, accountType, bankNo, bankName);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_bank_card;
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
    public void requestFailed(String failedMsg) {
        ToastShow.showMessage(failedMsg);
    }

    @Override
    public void requestAddBankCardSuccess(BaseResponse response) {
        // This screen stays open until SuccessWillJumpActivity returns; onActivityResult then
        // finishes it.
        SuccessWillJumpActivity.actionStartForResult(this, REQUEST_CODE_ADD_CARD_SUCCESS, 2);
    }

    @Override
    public void requestAddBankCardFailed(int errorCode, String errorMsg) {
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMsg, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for example the user backing out of the success screen,
        // leaves this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_CARD_SUCCESS://添加银行卡成功
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
