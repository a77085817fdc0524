/*
 * Runs the screen where a user sets a new 6-digit payment password, using a phone number and SMS
 * code handed in by the starting activity through actionStartForResult. Both entry fields are
 * limited to six numeric, masked characters, and the submit button is enabled only while both
 * fields hold text. Tapping submit runs checkPwdIsOk, which validates the input, stores it in pwd,
 * and passes the phone, the MD5 of pwd and the SMS code to the PwdPresenter. The presenter answers
 * through the IRequestResetPayPwdView callbacks. On success the user data is marked as having a
 * password and the activity finishes with RESULT_OK.
 */
package com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.pwd.presenter.PwdPresenter;
import com.galtevia.yezonghui.main.mine.pwd.view.IRequestResetPayPwdView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.PwdUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.NormalDialog;

/**
 * 重置支付密码
 */

public class ResetPayPwdActivity extends BaseActivity implements IRequestResetPayPwdView {
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.etxt_pwd_1)
    EditText etxtPwd1;
    @BindView(R.id.img_eye_1)
    ImageView imgEye1;
    @BindView(R.id.etxt_pwd_2)
    EditText etxtPwd2;
    @BindView(R.id.img_eye_2)
    ImageView imgEye2;
    @BindView(R.id.txt_reset_pwd)
    TextView txtResetPwd;

    /**
     * Visibility flags toggled by the eye icons; false matches the masked password input type set
     * in initView.
     */
    private boolean showPwd1 = false;
    private boolean showPwd2 = false;

    /**
     * phone and smsCode are read from the intent in initView; pwd is set only after checkPwdIsOk
     * passes, and requestResetPayPwd reads it.
     */
    private String phone;
    private String smsCode;
    private String pwd;
    /**
     * Kept so that a dialog still showing can be dismissed before a new one replaces it.
     */
    private NormalDialog connectCustomerServiceDialog;

    /**
     * The extra keys "phone" and "smsCode" must match the ones initView reads; the caller gets
     * RESULT_OK for requestCode only on a successful reset.
     */
    public static void actionStartForResult(Activity context, int requestCode, String phone, String smsCode) {
        Intent intent = new Intent(context, ResetPayPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("smsCode", smsCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        smsCode = intent.getStringExtra("smsCode");

        txtTitle.setText(R.string.reset_pay_pwd);
        txtRight.setText(R.string.connect_customer_service);

        txtPhone.setText("您的手机号为:" + phone);

        etxtPwd1.setHint(R.string.please_input_6_pay_pwd);
        etxtPwd2.setHint(R.string.please_input_pwd_again);

        //设置输入框最大可输入长度为6
        etxtPwd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // LengthFilter(6) caps both typed and pasted text at six characters; the full format check
        // is still done in checkPwdIsOk.
        etxtPwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        //设置输入类型为数字键盘
        etxtPwd1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The number class with the password variation gives a numeric keypad with masked
        // characters.
        etxtPwd2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The returned presenter becomes mPresenter, which requestResetPayPwd casts to
        // PwdPresenter, so changing the type here breaks that cast.
        return new PwdPresenter();
    }

    @Override
    public void initEvent() {
        // Both watchers call the same method, so the button state reflects both fields whichever
        // one changed.
        etxtPwd1.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                afterInputTextChange();
            }
        });
        etxtPwd2.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                afterInputTextChange();
            }
        });


    }

    //输入框内容变化后，根据两个输入框是否为空设置按钮是否可用
    private void afterInputTextChange() {
        String pwd1 = etxtPwd1.getText().toString();
        String pwd2 = etxtPwd2.getText().toString();

        // Only emptiness is checked here, for example "12" and "" disables the button; matching
        // and format are left to checkPwdIsOk.
        if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            txtResetPwd.setEnabled(false);
        } else {
            txtResetPwd.setEnabled(true);
        }
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_reset_pay_pwd;
    }

    @OnClick({R.id.ibtn_left, R.id.img_eye_1, R.id.img_eye_2, R.id.txt_reset_pwd,R.id.txt_right})
    public void onViewClicked(View view) {
        // All five bound views reach this method through the listeners set in the binding class
        // and are told apart by id.
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;

            case R.id.img_eye_1:
                // The flag is flipped first, then the field and icon are set to match the new
                // state.
                showPwd1 = !showPwd1;

                if (showPwd1) {
                    EditTextUtils.showPwd(etxtPwd1);
                    imgEye1.setImageResource(R.drawable.ic_eye_open);
                } else {
                    EditTextUtils.hidePwd(etxtPwd1);
                    imgEye1.setImageResource(R.drawable.ic_eye_close);
                }

                break;

            case R.id.img_eye_2:
                showPwd2 = !showPwd2;

                if (showPwd2) {
                    EditTextUtils.showPwd(etxtPwd2);
                    imgEye2.setImageResource(R.drawable.ic_eye_open);
                } else {
                    EditTextUtils.hidePwd(etxtPwd2);
                    imgEye2.setImageResource(R.drawable.ic_eye_close);
                }

                break;

            case R.id.txt_reset_pwd:
                checkPwdIsOk();
                break;

            case R.id.txt_right:
               // The text passed here is only shown in the dialog; the number actually dialed is
               // set separately in onComfirm.
               showCustomerServiceDialog("客服电话400-000-0000");
                break;

        }
    }

    //检查两次输入的密码是否一致以及格式是否正确
    private void checkPwdIsOk() {
        String pwd1 = etxtPwd1.getText().toString();
        String pwd2 = etxtPwd2.getText().toString();

        // Checks run in order: first field empty, second empty, mismatch, format; the first
        // failure shows a dialog and returns, so no request is sent.
        if (TextUtils.isEmpty(pwd1)) {
            showAlertDialog(getString(R.string.please_input_pwd_at_first));
            return;
        }

        if (TextUtils.isEmpty(pwd2)) {
            showAlertDialog(getString(R.string.please_input_pwd_again));
            return;
        }

        if (!pwd1.equals(pwd2)) {
            showAlertDialog(getString(R.string.two_pwd_is_not_equal));
            return;
        }

        //检查密码格式
        if (!PwdUtils.isPayPwdRight(pwd1)) {
            showAlertDialog(getString(R.string.please_input_6_pay_pwd));
            return;
        }

        //保存密码
        this.pwd = pwd1;

        //请求修改服务器上的密码
        requestResetPayPwd();
    }

    //请求重置支付密码
    private void requestResetPayPwd() {
        ( (PwdPresenter)mPresenter ).requestResetPayPwd(phone,MD5Util.md5(pwd),smsCode);

    }

    //弹出对话框 联系客服
    private void showCustomerServiceDialog(final String content) {
        // Dismissing the old dialog before the field is reassigned keeps only the newest dialog
        // tracked and showing.
        if (ObjectUtils.isObjectNotNull(connectCustomerServiceDialog) && connectCustomerServiceDialog.isShowing()) {
            connectCustomerServiceDialog.dismiss();
        }
        connectCustomerServiceDialog = new NormalDialog(mContext, content, getString(R.string.dial), getString(R.string.give_up), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                // Both callbacks read the field when tapped, which by then refers to this dialog.
                connectCustomerServiceDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                connectCustomerServiceDialog.dismiss();
                PhoneUtils.dial("400-000-0000");
            }
        });
        connectCustomerServiceDialog.show();
    }

    @Override
    public void showLoading() {
        // Called by the presenter around the request to show and hide the progress dialog.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String msg) {
        // Plain failures only show a toast; failures with a server code go to
        // requestResetPayPwdFailed.
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestResetPayPwdSuccess(BaseResponse result) {
        ToastShow.showMessage(result.showMessage);

        // Updates the app-wide user data so that this user is recorded as having a password.
        YZHApp.sUserData.setHadPassword(1);

       // The result is set before finish so that the caller receives it.
       setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestResetPayPwdFailed(int code, String msg) {
        // ResponseUtils decides what dialog to show from the code and message.
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }
}
