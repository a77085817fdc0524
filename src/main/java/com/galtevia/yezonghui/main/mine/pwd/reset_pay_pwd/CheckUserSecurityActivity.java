/*
 * Verifies a logged-in user before a pay password reset. The user requests an SMS code for the
 * stored phone number and types it in, plus an ID card number when that row is visible. The code
 * is then checked on the server, and after that ResetPayPwdActivity is opened for a result. Clicks
 * arrive through onViewClicked, requests go out through the SMS-code presenter inside
 * CheckUserSecurityPresenter, and replies come back through the IGetSmsCodeView and
 * ICheckSmsCodeView callbacks. A Handler runs the 60-second resend countdown on the get-code
 * button.
 */
package com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.presenter.CheckUserSecurityPresenter;
import com.galtevia.yezonghui.main.view.ICheckSmsCodeView;
import com.galtevia.yezonghui.main.view.IGetSmsCodeView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.NormalDialog;

/**
 * 检查登录人安全信息
 */

public class CheckUserSecurityActivity extends BaseActivity implements IGetSmsCodeView, ICheckSmsCodeView {
  /**
   * Request code for the reset screen; onActivityResult closes this screen only when that request
   * returns RESULT_OK.
   */
  public static final int REQUEST_CODE_RESET_PWD = 0;

  ImageButton ibtnLeft;
  TextView txtTitle;
  TextView txtRight;
  TextView txtPhone;
  EditText etxtSmsCode;
  TextView txtGetSmsCode;
  LinearLayout llayout_id_card;
  EditText etxtIdCard;
  TextView txtNextStep;

  private String phone;
  private String smsCode;

  RegisterService registerService;
  public static final int WHAT_LOOP = 0;
  /**
   * Seconds left in the resend countdown; it is reset to 60 both when the countdown ends and when
   * a new code is sent.
   */
  private int leftSeconds = 60;//60s倒计时
  /**
   * Each WHAT_LOOP message counts down one second. Starting from 60, the first message shows 59
   * and reposts itself a second later. The message that brings the count to 0 re-enables the
   * button, restores its label and resets the count to 60 instead of reposting, so the button
   * stays disabled for 59 ticks.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == WHAT_LOOP) {
        leftSeconds--;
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

  /**
   * Opens this screen only for a logged-in user; otherwise the login page opens and this screen is
   * not started.
   */
  public static void actionStart(Context context) {
    if (YZHApp.isAlreadyLoggedIn()) {
      context.startActivity(new Intent(context, CheckUserSecurityActivity.class));
    } else {
      //未登录时跳转到登录页面
      LoginAndRegisterActivity.actionStart(context, 0);
    }
  }

  @Override
  public int getResLayoutId() {
    return R.layout.activity_check_user_security;
  }

  @Override
  public void initView() {
    txtTitle.setText(R.string.reset_pay_pwd);
    txtRight.setText(R.string.connect_customer_service);
    // The phone is read once from the logged-in user's data and reused for both the SMS request
    // and the check, so the user never types a number.
    phone = YZHApp.sUserData.getPhone();
    txtPhone.setText("您的手机号为:"+ phone);
  }

  @Override
  public void initEvent() {
    etxtSmsCode.addTextChangedListener(new CustomTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        afterInputTextChange();
      }
    });
    etxtIdCard.addTextChangedListener(new CustomTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        afterInputTextChange();
      }
    });
  }

  //输入框内容改变时
  private void afterInputTextChange() {
    // Here phone holds the SMS code text and pwd holds the ID card text.
    String phone = etxtSmsCode.getText().toString();
    String pwd = etxtIdCard.getText().toString();
    // With the ID card row hidden, a non-empty SMS code alone enables the next-step button; with
    // it shown, both fields must be non-empty. Length and correctness are checked only on click.
    if (llayout_id_card.getVisibility() == View.GONE) {
      if (!TextUtils.isEmpty(phone)) {
        txtNextStep.setEnabled(true);
      } else {
        txtNextStep.setEnabled(false);
      }
    } else {
      if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
        txtNextStep.setEnabled(false);
      } else {
        txtNextStep.setEnabled(true);
      }
    }
  }

  @Override
  public void initData() {
    registerService = ApiRetrofit.create(RegisterService.class);
  }

  private NormalDialog connectCustomerServiceDialog;
  /**
   * Stays null until an SMS code request succeeds; checkValueAndJump relies on this to refuse to
   * continue before a code was requested.
   */
  private BaseResponse requestSmsCodeResponse = null;

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ibtn_left:
        this.onBackPressed();
        break;
      case R.id.txt_get_sms_code:// 获取验证码
        requestSmsCode(phone);
        break;
      case R.id.txt_right:
        // This local phone shadows the field, so the dialog shows the customer service number, not
        // the user's phone.
        String phone = "400-000-0000";
        showCustomerServiceDialog("客服电话"+phone);
        break;
      case R.id.txt_next_step:
        checkValueAndJump();
        break;
    }
  }

  /**
   * 联系客服电话弹框
   */
  private void showCustomerServiceDialog(String phone) {
    // 关闭已显示的弹框
    if (ObjectUtils.isObjectNotNull(connectCustomerServiceDialog) && connectCustomerServiceDialog.isShowing()) {
      connectCustomerServiceDialog.dismiss();
    }
    // A fresh dialog replaces the field on each call, and any shown one was dismissed above so two
    // never stack. Confirm dismisses and dials the fixed number; cancel only dismisses.
    connectCustomerServiceDialog = new NormalDialog(mContext,
            phone,
            getString(R.string.dial),
            getString(R.string.give_up),
            new NormalDialog.NormalDialogCallback() {
              @Override
              public void onCancel() {
                connectCustomerServiceDialog.dismiss();
              }

              @Override
              public void onComfirm() {
                connectCustomerServiceDialog.dismiss();
                String phoneStr = "400-000-0000";
                PhoneUtils.dial(phoneStr);
              }
            });
    connectCustomerServiceDialog.show();
  }

  /**
   * 检验数据值，并跳转页面
   */
  private void checkValueAndJump() {
    // Checks run in order and stop at the first failure with an alert. A code must have been
    // requested, the input must be exactly 6 characters, and, if the ID card row is visible, the
    // ID card must match the user's stored one. Only then is the code sent to the server.
    if (requestSmsCodeResponse == null) {
      showAlertDialog(getString(R.string.plase_request_phone_sms_code_at_first));
      return;
    }

    // Stored in the field so requestCheckSmsCodeSuccess passes this same code on to the reset
    // screen.
    smsCode = etxtSmsCode.getText().toString();
    if (TextUtils.isEmpty(smsCode) || smsCode.length() != 6) {
      showAlertDialog(getString(R.string.please_input_6_smscode));
      return;
    }

    if (llayout_id_card.getVisibility() == View.VISIBLE) {
      String idCard = etxtIdCard.getText().toString();
      if (TextUtils.isEmpty(idCard)) {
        showAlertDialog("请输入身份证号码");
        return;
      }
      // Compared exactly with equals, so any difference in case or spacing counts as a mismatch.
      if (!idCard.equals(YZHApp.sUserData.getBossCard())){
        showAlertDialog("请输入正确的身份证号码");
        return;
      }
    }

    requestCheckSmsCode(phone,smsCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful reset closes this screen; a cancel or any other result leaves the user
    // here to retry.
    if (requestCode == REQUEST_CODE_RESET_PWD && resultCode == RESULT_OK) {
      this.finish();
    }
  }

  @Override
  protected void onDestroy() {
    // Pending countdown messages are dropped so the handler does not touch the views after the
    // activity is destroyed.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  private void startCountDown() {
    handler.sendEmptyMessage(WHAT_LOOP);
  }

  // 调用接口获取短信验证码
  private void requestSmsCode(String phoneNumber) {
    ((CheckUserSecurityPresenter) mPresenter).smsCodePresenter.requestSmsCode(phoneNumber, "RETRIEVE_PASSWORD");
  }

  //调用接口验证短信验证码
  private void requestCheckSmsCode(String phoneNumber,String code) {
    ((CheckUserSecurityPresenter) mPresenter).smsCodePresenter.requestCheckSmsCode(phoneNumber,code);
  }

  @Override
  protected BasePresenter createPresenter() {
    // Must be a CheckUserSecurityPresenter, because both request methods cast mPresenter to that
    // type.
    return new CheckUserSecurityPresenter();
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
  public void requestGetSmsCodeSuccess(BaseResponse baseResponse) {
    // The response is kept only as proof that a code was requested. Any pending tick is removed
    // and the count reset before starting, so a re-request never runs two countdowns at once.
    requestSmsCodeResponse = baseResponse;
    handler.removeMessages(WHAT_LOOP);
    leftSeconds = 60;
    startCountDown();
  }

  @Override
  public void requestGetSmsCodeFailed(int code, String msg) {
    ResponseUtils.dealRequesetFaildDialog(code, msg, CheckUserSecurityActivity.this);
  }

  /**
   * Runs only after the server accepted the code. The stored phone and code go to the reset
   * screen, whose result comes back through onActivityResult.
   */
  @Override
  public void requestCheckSmsCodeSuccess(BaseResponse baseResponse) {
    // 跳转到下个界面
    ResetPayPwdActivity.actionStartForResult(this, REQUEST_CODE_RESET_PWD, phone, smsCode);
  }

  @Override
  public void requestCheckSmsCodeFailed(int code, String msg) {
    ResponseUtils.dealRequesetFaildDialog(code, msg, this);
  }
}
