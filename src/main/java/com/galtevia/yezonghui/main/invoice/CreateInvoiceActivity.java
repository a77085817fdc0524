/*
 * Collects six invoice fields from a form, checks them in form order and hands them to
 * InvoicePresenter to save. The save button runs checkDataAndRequest, which stops at the first
 * empty field with an alert; when all six are filled it calls saveInvoice, and the presenter
 * answers through the ISaveInvoiceView callbacks. On success the screen returns RESULT_OK to the
 * activity that started it for a result and closes; on failure the shared ResponseUtils dialog
 * reports the error.
 */
package com.galtevia.yezonghui.main.invoice;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.invoice.presenter.InvoicePresenter;
import com.galtevia.yezonghui.main.invoice.view.ISaveInvoiceView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Describe: 新建开票信息
 */
public class CreateInvoiceActivity extends BaseActivity implements
        ISaveInvoiceView {

    @BindView(R.id.ibtn_left)
    ImageButton mIbtnLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.etxt_enterprise_name)
    EditText mEtxtEnterpriseName;
    @BindView(R.id.etxt_enterprise_code)
    EditText mEtxtEnterpriseCode;
    @BindView(R.id.etxt_bank_name)
    EditText mEtxtBankName;
    @BindView(R.id.etxt_bank_card_num)
    EditText mEtxtBankCardNum;
    @BindView(R.id.etxt_enterprise_address)
    EditText mEtxtEnterpriseAddress;
    @BindView(R.id.etxt_enterprise_phone)
    EditText mEtxtEnterprisePhone;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    /**
     * Filled from the form on each save tap and passed together to saveInvoice.
     */
    private String name, taxNo, bankName, bankNo, companyAddress, phone, billId;

    /**
     * Starts this screen so its RESULT_OK after a successful save reaches the caller's
     * onActivityResult under requestCode.
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CreateInvoiceActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new InvoicePresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_create_invoice;
    }

    @Override
    public void initView() {
        mTxtTitle.setText("新建开票信息");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Back closes the screen; save validates the form and sends the request only if every field is
     * filled.
     */
    @OnClick({R.id.ibtn_left, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_save:
                checkDataAndRequest();
                break;
        }
    }

    /**
     * Reads and checks each field in turn, returning on the first empty one so the user sees one
     * alert at a time; for example a blank bank name stops before the account number is read. Text
     * is not trimmed, so a field holding only spaces counts as filled.
     */
    private void checkDataAndRequest() {
        name = mEtxtEnterpriseName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showAlertDialog("请输入公司名称");
            return;
        }
        taxNo = mEtxtEnterpriseCode.getText().toString();
        if (TextUtils.isEmpty(taxNo)) {
            showAlertDialog("请输入统一社会信用代码或税号");
            return;
        }
        bankName = mEtxtBankName.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            showAlertDialog("请输入开户银行");
            return;
        }

        bankNo = mEtxtBankCardNum.getText().toString();
        if (TextUtils.isEmpty(bankNo)) {
            showAlertDialog("请输入开户账号");
            return;
        }

        companyAddress = mEtxtEnterpriseAddress.getText().toString();
        if (TextUtils.isEmpty(companyAddress)) {
            showAlertDialog("请输入公司地址");
            return;
        }
        // The last check; passing it leads straight to saveInvoice with the values in form order.
        phone = mEtxtEnterprisePhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showAlertDialog("请输入有效电话");
            return;
        }

        ((InvoicePresenter) mPresenter).saveInvoice(billId, 2, name, taxNo,
                bankName, bankNo, companyAddress, phone);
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
    public void requestFailed(String errorTip) {

    }

    @Override
    public void saveInvoiceSuccess(BaseResponse response) {
        // Shows the server's message, then reports RESULT_OK so InvoiceListActivity reloads its
        // list, and closes.
        ToastShow.showMessage(response.showMessage);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void saveInvoiceFailed(int errorCode, String errorMessage) {
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMessage, this);
    }

}
