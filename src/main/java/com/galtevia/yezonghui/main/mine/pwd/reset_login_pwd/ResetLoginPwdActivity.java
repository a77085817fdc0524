/*
 * Resets the login password with an SMS code. For a logged-in user the phone comes from
 * YZHApp.sUserData and the phone row is hidden; a logged-out user types the phone. A tap on
 * get-code validates the phone and asks the SMS presenter for a code; success stores the response
 * and starts a countdown on the code button. A tap on submit validates all input and sends the MD5
 * of the new password through the password presenter. The result either finishes the screen with
 * RESULT_OK or shows a dialog that leads back to login.
 */
package com.galtevia.yezonghui.main.mine.pwd.reset_login_pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.pwd.reset_login_pwd.presenter.ResetLoginPwdPresenter;
import com.galtevia.yezonghui.main.mine.pwd.view.IRequestResetLoginPwdView;
import com.galtevia.yezonghui.main.view.IGetSmsCodeView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.PwdUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.NormalDialog;

public class ResetLoginPwdActivity extends BaseActivity implements IRequestResetLoginPwdView, IGetSmsCodeView {
    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtRight;
    TextView txtWarnTitle;
    EditText etxtPhone;
    EditText etxtSmsCode;
    EditText etxtPwd1;
    ImageView imgEye1;
    EditText etxtPwd2;
    ImageView imgEye2;
    TextView txtBind;
    TextView txtGetSmsCode;
    LinearLayout llayout_phone;
    TextView txt_warn_phone;
    NormalDialog normalDialog;
    NormalDialog changeBindNormalDialog;
    /**
     * Visibility flags for the two password fields, flipped by the eye icons; both start hidden.
     */
    private boolean showPwd1 = false;
    private boolean showPwd2 = false;
    private String smsCode;
    private String phone;
    private String pwd;
    /**
     * Non-null once an SMS code request has succeeded; submitting is refused until then.
     */
    private BaseResponse requestSmsCodeResponse;
    /**
     * Seconds left before a code can be requested again; set to 60 at each start and after each
     * finished countdown.
     */
    private int leftSeconds = 60;
    public static final int WHAT_LOOP = 0;
    NormalDialog noRegisterDialog;
    NormalDialog resetOkPleaseLoginDialog;
    private NormalDialog connectCustomerServiceDialog;
    /**
     * Drives the countdown: each WHAT_LOOP message ticks once and, while seconds remain, posts the
     * next tick one second later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_LOOP) {
                leftSeconds--;
                // Example: from 60 the first tick gives 59, disables the button and shows 59. The
                // tick that turns 1 into 0 restores the label, enables the button and resets the
                // counter.
                if (leftSeconds > 0) {
                    txtGetSmsCode.setEnabled(false);
                    txtGetSmsCode.setText(leftSeconds + "秒后重新发送");
                    handler.sendEmptyMessageDelayed(WHAT_LOOP, 1000);
                } else {
                    txtGetSmsCode.setText(R.string.get_sms_code);
                    txtGetSmsCode.setEnabled(true);
                    leftSeconds = 60;
                }
            }
        }
    };

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ResetLoginPwdActivity.class));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_reset_login_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.reset_login_pwd);
        txtRight.setText(R.string.connect_customer_service);
        txtWarnTitle.setText(R.string.reset_login_pwd_warn_title);
        txtBind.setText(R.string.reset_pwd);
        EditTextUtils.setLoginPwdDigits(etxtPwd1);
        EditTextUtils.setLoginPwdDigits(etxtPwd2);

        // When logged in, the stored phone is also written into etxtPhone even though its row is
        // hidden. That way inputContentChanged sees a non-empty phone and can enable the submit
        // button.
        if (YZHApp.isAlreadyLoggedIn()){
            phone = YZHApp.sUserData.getPhone();
            etxtPhone.setText(phone);
            txt_warn_phone.setText(getString(R.string.your_phone_number_is_) + phone);
            txt_warn_phone.setVisibility(View.VISIBLE);
            llayout_phone.setVisibility(View.GONE);
        }else {
            txt_warn_phone.setVisibility(View.GONE);
            llayout_phone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        // One watcher is shared by all four inputs, so any edit re-evaluates whether submit is
        // enabled.
        CustomTextWatcher textWatcher = new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                inputContentChanged();
            }
        };
        etxtPhone.addTextChangedListener(textWatcher);
        etxtSmsCode.addTextChangedListener(textWatcher);
        etxtPwd1.addTextChangedListener(textWatcher);
        etxtPwd2.addTextChangedListener(textWatcher);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ResetLoginPwdPresenter();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed before destruction; otherwise the handler would keep
        // reposting and writing to txtGetSmsCode after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Dispatches taps by view id; ids not listed are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                showCustomerServiceDialog("客服电话400-000-0000");
                break;
            case R.id.txt_get_sms_code:
                // The phone is re-read at tap time: from user data when logged in, otherwise from
                // the field, so edits made after the screen started are used.
                if (YZHApp.isAlreadyLoggedIn()){
                    phone = YZHApp.sUserData.getPhone();
                }else {
                    phone = etxtPhone.getText().toString();
                }
                checkPhoneNumber();
                break;
            case R.id.txt_bind:
                checkRequestDataAndRequest();
                break;
            case R.id.img_eye_1:
                // Each tap flips the flag, then shows or masks the text and swaps the eye icon to
                // match.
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
            default:
                break;
        }
    }

    private void startCountDown() {
        // Any pending tick is removed first, so a repeated successful request restarts from 60
        // instead of running two chains that would count down twice per second.
        handler.removeMessages(WHAT_LOOP);
        leftSeconds = 60;
        handler.sendEmptyMessage(WHAT_LOOP);
    }

    private void checkPhoneNumber() {
        // Checks run in order, empty and then format, and only a phone that passes both triggers
        // the SMS request.
        if (TextUtils.isEmpty(phone)) {
            showAlertDialog(getString(R.string.plase_input_phone_number_at_first));

        } else {
            if (!PhoneUtils.isMobileNumber(phone)) {
                showAlertDialog(getString(R.string.please_input_right_phone_number));

            } else {
                requestSmsCode(phone);
            }
        }
    }

    /**
     * Delegates to the SMS presenter inside ResetLoginPwdPresenter, with the literal
     * RETRIEVE_PASSWORD as the second argument. The result comes back through
     * requestGetSmsCodeSuccess or requestGetSmsCodeFailed.
     */
    private void requestSmsCode(String phone) {
        ((ResetLoginPwdPresenter) mPresenter).smsCodePresenter.requestSmsCode(phone, "RETRIEVE_PASSWORD");

    }

    /**
     * Validates in a fixed order and shows the first failing rule as an alert: empty phone,
     * invalid phone, no SMS code requested yet, a code length other than 6, the two passwords
     * differing, then PwdUtils rejecting the password. Example: with the code 12345 the check
     * stops at the length rule, even if the passwords also differ.
     */
    private void checkRequestDataAndRequest() {
        smsCode = etxtSmsCode.getText().toString();
        String pwd1 = etxtPwd1.getText().toString();
        String confirmPwd = etxtPwd2.getText().toString();
        // Logged-in users keep the phone set by initView or the last get-code tap; only logged-out
        // users take it from the field here.
        if (!YZHApp.isAlreadyLoggedIn()){
            phone = etxtPhone.getText().toString();
        }
        if (TextUtils.isEmpty(phone)) {
            showAlertDialog(getString(R.string.plase_input_phone_number_at_first));

        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showAlertDialog(getString(R.string.please_input_right_phone_number));

        } else if (requestSmsCodeResponse == null) {
            showAlertDialog(getString(R.string.plase_request_phone_sms_code_at_first));

        } else if (smsCode.length() != 6) {
            showAlertDialog(getString(R.string.please_input_6_smscode));

        } else if (!pwd1.equals(confirmPwd)) {
            showAlertDialog(getString(R.string.two_pwd_is_not_equal));

        } else if (!PwdUtils.isLoginPwdRight(pwd1)) {
            showAlertDialog(getString(R.string.please_input_6_16_pwd_dialog));

        } else {
            pwd = pwd1;
            requestResetLoginPwd(phone, smsCode, pwd);
        }
    }

    /**
     * The password is hashed with MD5Util.md5 before it leaves the screen, so the presenter and
     * server receive the hash, not the typed text.
     */
    private void requestResetLoginPwd(String phone, String smsCode, String pwd) {
        ((ResetLoginPwdPresenter) mPresenter).pwdPresenter.requestResetLoginPwd(phone, smsCode, MD5Util.md5(pwd));
    }

    private void inputContentChanged() {
        String phone = etxtPhone.getText().toString();
        String smsCode = etxtSmsCode.getText().toString();
        String pwd1 = etxtPwd1.getText().toString();
        String pwd2 = etxtPwd2.getText().toString();
        // Submit is enabled only when all four fields are non-empty; format checks wait until the
        // tap.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2)) {
            txtBind.setEnabled(true);
        } else {
            txtBind.setEnabled(false);
        }
    }

    private void showCustomerServiceDialog(String message) {
        // An already showing customer service dialog is dismissed before the field is replaced, so
        // the old instance is not left on screen without a reference.
        if (ObjectUtils.isObjectNotNull(connectCustomerServiceDialog) && connectCustomerServiceDialog.isShowing()) {
            connectCustomerServiceDialog.dismiss();
        }
        connectCustomerServiceDialog = new NormalDialog(mContext, message, getString(R.string.dial), getString(R.string.give_up), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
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

    private void showNoRegisterDialog() {
        // Confirm hands the current phone to LoginAndRegisterActivity with the value 1 and
        // finishes this screen; cancel only closes the dialog.
        noRegisterDialog = new NormalDialog(mContext, getString(R.string.sorry_phone_not_register), getString(R.string.register_now), getString(R.string.reenter), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                noRegisterDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                noRegisterDialog.dismiss();
                LoginAndRegisterActivity.actionStart(mContext, phone, 1);
                finish();
            }
        });

        noRegisterDialog.show();
    }

    private void showNumberDialog(String string) {
        normalDialog = new NormalDialog(mContext, string, getString(R.string.confirm), null, new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                normalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                normalDialog.dismiss();
            }
        });
        normalDialog.show();
    }

    private void showChangeBindNormalDialog() {
        changeBindNormalDialog = new NormalDialog(mContext, getString(R.string.change_bind_wechat), getString(R.string.yes), getString(R.string.no), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                changeBindNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                changeBindNormalDialog.dismiss();
            }
        });
        changeBindNormalDialog.show();
    }

    private void showResetOkPleaseLoginDialog() {
        // Single-button dialog: confirm closes it and leaves the screen through onBackPressed.
        resetOkPleaseLoginDialog = new NormalDialog(mContext, getString(R.string.reset_loginpwd_ok_please_login), getString(R.string.login_now), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                resetOkPleaseLoginDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                resetOkPleaseLoginDialog.dismiss();
                onBackPressed();
            }
        });
        resetOkPleaseLoginDialog.show();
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
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestResetLoginPwdSuccess(BaseResponse response) {
        // A logged-in user just sees the server message and the caller gets RESULT_OK; a
        // logged-out user is shown the dialog that points to login instead.
        if (YZHApp.isAlreadyLoggedIn()){
            ToastShow.showMessage(response.showMessage);
            setResult(RESULT_OK);
            finish();
        }else {
            showResetOkPleaseLoginDialog();
        }
    }

    @Override
    public void requestResetLoginPwdFailed(int errorCode, String errorMessage) {
        // Failure codes and messages go to ResponseUtils, which shows the shared failure dialog.
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMessage, ResetLoginPwdActivity.this);
    }

    @Override
    public void requestGetSmsCodeSuccess(BaseResponse response) {
        // Keeping the response is what unlocks submit in checkRequestDataAndRequest, and the
        // countdown starts only after the request has succeeded.
        requestSmsCodeResponse = response;
        startCountDown();
    }

    @Override
    public void requestGetSmsCodeFailed(int errorCode, String errorMessage) {
        // Code 201 alone opens the dialog offering registration for this phone; every other code
        // goes to the shared failure dialog.
        if (201 == errorCode) {
            showNoRegisterDialog();

        } else {
            ResponseUtils.dealRequesetFaildDialog(errorCode, errorMessage, ResetLoginPwdActivity.this);
        }
    }
}
