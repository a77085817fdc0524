/*
 * Links a WeChat login to a phone number: the user requests an SMS code, enters it, adds a
 * password when the number turns out to be new, accepts the agreement and submits a bind through
 * the presenter. Presenter callbacks steer the flow: failure code 102 on the SMS request reveals
 * the password step, and failure code 103 on the bind offers a forced rebind. Either successful
 * path ends in a confirmation dialog. Confirming stores the returned user globally, starts the IM
 * login behind a location permission check, records the WeChat login in preferences and finishes
 * with RESULT_OK. A Handler drives the 60-second resend countdown.
 */
package com.galtevia.yezonghui.main.mine.bindphone.bind;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.Constant;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.bindphone.bean.WeChatLoginBean;
import com.galtevia.yezonghui.main.mine.bindphone.bind.presenter.BindPhoneNumberPresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IRequestBindWeChatView;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IRequestRebindPhone2WeChatView;
import com.galtevia.yezonghui.main.view.IGetSmsCodeView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PackageUtil;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.PwdUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserUtils;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.web.WebActivity;
import com.yuntongxun.ecsdk.ECInitParams;

import de.hdodenhof.circleimageview.CircleImageView;

import im.common.CCPAppManager;
import im.common.utils.ECPreferenceSettings;
import im.common.utils.ECPreferences;
import im.core.ClientUser;
import im.storage.ContactSqlManager;
import im.ui.SDKCoreHelper;
import im.ui.contact.ContactLogic;

import java.io.InvalidClassException;

/**
 * 功能：绑定用户手机号Activity
 */
public class BindPhoneNumberActivity extends BaseActivity implements IRequestBindWeChatView,
        IRequestRebindPhone2WeChatView, IGetSmsCodeView {

    /**
     * The annotated fields below are injected by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.etxt_phone)
    EditText etxtPhone;
    @BindView(R.id.txt_get_sms_code)
    TextView txtGetSmsCode;
    @BindView(R.id.etxt_sms_code)
    EditText etxtSmsCode;
    @BindView(R.id.llayout_step_1)
    LinearLayout llayoutStep1;
    @BindView(R.id.etxt_pwd_1)
    EditText etxtPwd1;
    @BindView(R.id.img_eye_1)
    ImageView imgEye1;
    @BindView(R.id.etxt_pwd_2)
    EditText etxtPwd2;
    @BindView(R.id.img_eye_2)
    ImageView imgEye2;
    /**
     * The password step starts hidden and is shown only on SMS failure code 102; its visibility is
     * how the other methods know a new account is being registered.
     */
    @BindView(R.id.llayout_step_2)
    LinearLayout llayoutStep2;
    @BindView(R.id.cbox_agreement)
    CheckBox cboxAgreement;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.txt_bind)
    TextView txtBind;


    //微信登录Bean类
    private WeChatLoginBean weChatLoginBean;
    //获取验证码返回的数据
    private BaseResponse requestSmsCodeResponse;
    //注册用户时候的密码
    private String pwd = "";


    /**
     * Starts the screen from a fragment so the result returns to that fragment's onActivityResult;
     * the bean travels under the "weChatLoginBean" key that initView reads back.
     */
    public static void actionStartForResult(Fragment fragment, WeChatLoginBean weChatLoginBean, int
            requestCode) {
        Intent intent = new Intent(fragment.getContext(), BindPhoneNumberActivity.class);
        intent.putExtra("weChatLoginBean", weChatLoginBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_bind_phone_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler neither updates views nor reschedules
        // itself after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The request methods below cast mPresenter to this type to reach its register presenter
        // and SMS code presenter.
        return new BindPhoneNumberPresenter();
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.bind_phone);

        // The extra may be absent, so the avatar is loaded only when the bean is present.
        weChatLoginBean = (WeChatLoginBean) getIntent().getSerializableExtra("weChatLoginBean");
        if (ObjectUtils.isObjectNotNull(weChatLoginBean))
            ImageLoader.loadByAbsolutelyPath(mContext, weChatLoginBean.headImg, imgHead);

        // Both password fields get the same allowed-character restriction as the login password.
        EditTextUtils.setLoginPwdDigits(etxtPwd1);
        EditTextUtils.setLoginPwdDigits(etxtPwd2);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        // Only the SMS code and password fields are watched; editing the phone number does not
        // re-evaluate the bind button.
        etxtSmsCode.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                afterInputValueChanged();
            }
        });

        etxtPwd1.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                afterInputValueChanged();
            }
        });


        etxtPwd2.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                afterInputValueChanged();
            }
        });
    }

    /**
     * 描述：输入值改变后的操作
     */
    private void afterInputValueChanged() {
        String smsCodeInput = etxtSmsCode.getText().toString();
        String pwdInput1 = etxtPwd1.getText().toString();
        String pwdInput2 = etxtPwd2.getText().toString();

        // With the password step shown, the button needs the code and both passwords; for example,
        // a filled code with an empty second password keeps it disabled. Otherwise the code alone
        // enables it. Password equality and length are checked only on submit.
        if (llayoutStep2.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(smsCodeInput) || TextUtils.isEmpty(pwdInput1)
                    || TextUtils.isEmpty(pwdInput2)) {
                txtBind.setEnabled(false);
            } else {
                txtBind.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(smsCodeInput)) {
                txtBind.setEnabled(false);
            } else {
                txtBind.setEnabled(true);
            }
        }
    }

    //是否显示密码框中的密码，默认为不显示
    private boolean showPwd1 = false;
    private boolean showPwd2 = false;

    @OnClick({R.id.ibtn_left, R.id.txt_get_sms_code, R.id.txt_agreement, R.id.txt_bind,
            R.id.img_eye_1, R.id.img_eye_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;

            case R.id.img_eye_1:
                // Each tap flips the flag and swaps both the input mode and the eye icon, so the
                // icon always matches what the field shows.
                showPwd1 = !showPwd1;
                if (showPwd1) {
                    //明文显示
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
                    //明文显示
                    EditTextUtils.showPwd(etxtPwd2);

                    imgEye2.setImageResource(R.drawable.ic_eye_open);
                } else {
                    EditTextUtils.hidePwd(etxtPwd2);

                    imgEye2.setImageResource(R.drawable.ic_eye_close);
                }
                break;

            case R.id.txt_get_sms_code:
                // 检测手机号码并请求验证码
                checkPhoneNumberAndRequest();
                break;

            case R.id.txt_agreement:
                //点击用户协议
                WebActivity.actionStart(mContext, "用户协议", API.BASE_URL + "view/h5/user_protocol.html", 0);
                break;

            case R.id.txt_bind:
                //验证并选择绑定方式
                checkValueAndRequest();
                break;


            default:
                break;
        }
    }

    /**
     * 描述：检测手机号码并请求验证码
     */
    private void checkPhoneNumberAndRequest() {
        // Also stores the number in the phone field, but submit re-reads the input before using
        // it.
        phone = etxtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showAlertDialog(getString(R.string.plase_input_phone_number_at_first));
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showAlertDialog(getString(R.string.please_input_right_phone_number));
        } else {
            requestSmsCode(phone);
        }
    }

    /**
     * 描述：请求获取验证码
     */
    private void requestSmsCode(String phoneNumber) {
        BindPhoneNumberPresenter presenter = (BindPhoneNumberPresenter) mPresenter;
        // Requests the code with type "QUICK_LOGIN"; the outcome comes back through
        // requestGetSmsCodeSuccess or requestGetSmsCodeFailed.
        presenter.smsCodePresenter.requestSmsCode(phoneNumber, "QUICK_LOGIN");
    }

    /**
     * Captured on submit and reused by the rebind request, so a forced rebind applies to the
     * number and code from the last submit.
     */
    private String phone;
    private String smsCode;

    /**
     * 描述：验证数据并请求提交
     */
    private void checkValueAndRequest() {
        // Checks run in this order: phone, prior SMS request, code, passwords when registering,
        // then agreement. The first failure shows a dialog and stops.
        phone = etxtPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showAlertDialog(getString(R.string.plase_input_phone_number_at_first));
            return;
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showAlertDialog(getString(R.string.please_input_right_phone_number));
            return;
        }

        smsCode = etxtSmsCode.getText().toString();
        // requestSmsCodeResponse is set only after an SMS request succeeds or fails with code 102,
        // so binding requires a code request first.
        if (requestSmsCodeResponse == null) {
            showAlertDialog(getString(R.string.plase_request_phone_sms_code_at_first));
            return;
        } else if (TextUtils.isEmpty(smsCode)) {
            showAlertDialog(getString(R.string.please_input_6_smscode));
            return;
        }

        //如果是新注册用户,检验输入密码
        if (llayoutStep2.getVisibility() == View.VISIBLE) {
            //密码1
            String pwdInput1 = etxtPwd1.getText().toString();
            if (TextUtils.isEmpty(pwdInput1)) {
                showAlertDialog(getString(R.string.please_input_pwd_at_first));
                return;
            }
            //密码2
            String pwdInput2 = etxtPwd2.getText().toString();
            if (TextUtils.isEmpty(pwdInput2)) {
                showAlertDialog(getString(R.string.please_input_pwd_again));
                return;
            } else if (!pwdInput1.equals(pwdInput2)) {
                showAlertDialog(getString(R.string.two_pwd_is_not_equal));
                return;
            }

            //检验密码是否符合6-16位
            if (!PwdUtils.isLoginPwdRight(pwdInput1)) {
                showAlertDialog(getString(R.string.please_input_6_16_pwd_dialog));
                return;
            } else {
                // pwd is assigned only here, so it changes only when the password step is visible
                // and both entries match and pass the length rule.
                pwd = pwdInput1;
            }
        }

        // The agreement box is checked last, after every field has passed validation.
        if (!cboxAgreement.isChecked()) {
            showAlertDialog("请先同意用户协议");
            return;
        }


        //请求绑定微信操作
        requestBindWechat();
    }


    /**
     * 描述：请求绑定微信操作
     */
    private void requestBindWechat() {

        //设备标识
        String clientid = PushManager.getInstance().getClientid(mContext);
        //手机类型
        String deviceType = Constant.DEVICE_TYPE;
        //手机型号
        String deviceModel = Build.MODEL;
        //获取版本号
        PackageInfo packageInfo = PackageUtil.getAppPackageInfo(mContext);
        String versionName = packageInfo.versionName;

        BindPhoneNumberPresenter presenter = (BindPhoneNumberPresenter) mPresenter;
        int customerType = 1;

        // The password is sent as an MD5 hash together with the WeChat identity, code and device
        // details. The outcome arrives via requestBindWeChatSuccess or requestBindWeChatFailed.
        presenter.registerPresenter.requestBindWechat(weChatLoginBean.oponId, phone, weChatLoginBean.nickName, MD5Util
                .md5(pwd), weChatLoginBean.headImg, smsCode, clientid, deviceType, deviceModel, versionName, customerType);
    }

    /**
     * 描述：提示该手机号码已经有别的微信绑定.是否需要改为本微信登录
     */
    NormalDialog rebindNormalDialog;

    private void showShouldForceRebind2ThisEechatDialog() {
        // Confirming sends the rebind request; declining clears the phone field so the user enters
        // another number.
        rebindNormalDialog = new NormalDialog(mContext, "该手机号已有其他绑定的微信，\n是否改绑到本微信?", "是", "否,换个手机号", new
                NormalDialog.NormalDialogCallback() {
                    @Override
                    public void onCancel() {
                        //否,清空手机号重新输入
                        rebindNormalDialog.dismiss();
                        etxtPhone.getText().clear();
                    }

                    @Override
                    public void onComfirm() {
                        //是,强制改绑定,发起请求
                        rebindNormalDialog.dismiss();
                        //请求改绑手机号
                        requestRebindPhone2WeChat();
                    }
                });

        // Outside touches do not close the dialog, so the user must pick one of its two buttons.
        rebindNormalDialog.setCanceledOnTouchOutside(false);
        rebindNormalDialog.show();
    }

    private void requestRebindPhone2WeChat() {
        BindPhoneNumberPresenter presenter = (BindPhoneNumberPresenter) mPresenter;
        // Unlike the bind request, this sends no password or device details, only the WeChat
        // identity with the stored phone and code.
        presenter.registerPresenter.requestRebindPhone2WeChat(weChatLoginBean.oponId, phone, weChatLoginBean
                .nickName, weChatLoginBean.headImg, smsCode);
    }

    /**
     * 登录之后 处理返回数据
     */
    private void dealLoginResponse(LoginResponse loginResponse) {

        // Both the bind and the rebind success paths end here.
        showBindSuccessDialog(loginResponse);
    }

    NormalDialog bindSuccessDialog;

    /**
     * 描述：显示绑定成功的对话框
     */
    private void showBindSuccessDialog(final LoginResponse loginResponse) {
        // Nothing is stored until the user confirms; the cancel callback only dismisses, leaving
        // the screen open and the global user unchanged.
        bindSuccessDialog = new NormalDialog(mContext, getString(R.string.bind_phone_num_success), getString(R
                .string.confirm), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                bindSuccessDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                bindSuccessDialog.dismiss();

                // The returned data becomes the app-wide current user, which loginYunTongXunIM and
                // saveAccount read afterwards.
                YZHApp.sUserData = loginResponse.getData();
                if (ObjectUtils.isObjectNotNull(YZHApp.sUserData)) {
                    boolean userRongYunDataComplete = UserUtils.isUserImDataComplete(YZHApp.sUserData);
                    // The IM login is attempted only when the user record holds complete IM data;
                    // the rest of the login proceeds either way.
                    if (userRongYunDataComplete) {
                        //登录云通讯IM
                        BindPhoneNumberActivityPermissionsDispatcher.loginYunTongXunIMWithPermissionCheck
                                (BindPhoneNumberActivity.this);
                    }

                    //保存登录类型和微信Id
                    SPUtils.getInstance("login").put("login_type", "wechat");
                    // Persists the login type and WeChat id in the "login" preferences, then
                    // broadcasts the login event before returning RESULT_OK to the caller.
                    SPUtils.getInstance("login").put("wechat_id", weChatLoginBean.oponId);
                    LoginEvent.sendLoginEvent("登录成功", 0);
                    //返回
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // Missing user data clears the global user and keeps the screen open with a
                    // toast.
                    YZHApp.sUserData = null;
                    ToastShow.showMessage(R.string.get_user_info_error_please_connect_customer_server);
                }
            }
        });
        bindSuccessDialog.show();
    }

    /**
     * Password authentication is used both for the live login and for the saved account.
     */
    private ECInitParams.LoginAuthType mLoginAuthType = ECInitParams.LoginAuthType.PASSWORD_AUTH;

    /**
     * 登录云通讯IM
     */
    public void loginYunTongXunIM() {

        // Reads the IM account, password and nickname from the global user, so this must run after
        // the success dialog has set sUserData.
        ClientUser clientUser = new ClientUser(YZHApp.sUserData.getImVoipaccount());
        clientUser.setAppKey("YOUR_YTX_APP_KEY");
        clientUser.setAppToken("YOUR_YTX_APP_TOKEN");
        clientUser.setLoginAuthType(mLoginAuthType);
        clientUser.setUserName(YZHApp.sUserData.getNickName());
        clientUser.setPassword(YZHApp.sUserData.getImVoippwd());
        CCPAppManager.setClientUser(clientUser);

        // Starts the SDK in force-login mode, then saves the account. An InvalidClassException
        // from saving is only printed, and the login is not undone.
        SDKCoreHelper.init(ECInitParams.LoginMode.FORCE_LOGIN);
        try {
            //保存账号
            saveAccount();
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which runs the IM login only if every requested
        // location permission was granted.
        BindPhoneNumberActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 保存当前的账号信息到配置文件
     */
    public void saveAccount() throws InvalidClassException {
        // Reuses the client user set by loginYunTongXunIM when present, overwriting its id and
        // credentials from the global user so the saved account matches the current login.
        ClientUser clientUser = CCPAppManager.getClientUser();
        if (clientUser == null) {
            clientUser = new ClientUser(YZHApp.sUserData.getImVoipaccount());
        } else {
            clientUser.setUserId(YZHApp.sUserData.getImVoipaccount());
        }
        clientUser.setAppToken("YOUR_YTX_APP_TOKEN");
        clientUser.setAppKey("YOUR_YTX_APP_KEY");
        clientUser.setPassword(YZHApp.sUserData.getImVoippwd());
        clientUser.setLoginAuthType(mLoginAuthType);
        clientUser.setUserName(YZHApp.sUserData.getNickName());
        CCPAppManager.setClientUser(clientUser);

        // Saves the account string under the auto-login setting, then inserts the contacts built
        // by ContactLogic into the contact database.
        ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, clientUser.toString(), true);
        ContactSqlManager.insertContacts(ContactLogic.converContacts(ContactLogic.initContacts()));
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
    public void requestBindWeChatSuccess(LoginResponse loginResponse) {
        dealLoginResponse(loginResponse);
    }

    @Override
    public void requestBindWeChatFailed(int code, String msg) {
        // Code 103 opens the forced-rebind dialog; any other code goes to the shared failure
        // dialog handler.
        if (code == 103) {
            //提示该用户已绑定微信,继续改绑数据
            showShouldForceRebind2ThisEechatDialog();
        } else {
            ResponseUtils.dealRequesetFaildDialog(code, msg, this);
        }
    }


    @Override
    public void requestRebindPhone2WeChatSuccess(LoginResponse loginResponse) {
        dealLoginResponse(loginResponse);
    }

    @Override
    public void requestRebindPhone2WeChatFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void requestGetSmsCodeSuccess(BaseResponse requestSmsCodeResponse) {
        // Keeping the response marks the SMS step as done for the check in checkValueAndRequest.
        this.requestSmsCodeResponse = requestSmsCodeResponse;

        // 发送成功之后,开始计时
        startCountDown();
    }

    @Override
    public void requestGetSmsCodeFailed(int code, String msg) {
        // Code 102 is handled as a new account. The password step appears, an empty BaseResponse
        // satisfies the submit check, and the countdown starts as on success.
        if (102 == code) {
            llayoutStep2.setVisibility(View.VISIBLE);
            requestSmsCodeResponse = new BaseResponse();
            //发送验证码
            startCountDown();

            showAlertDialog("该手机号为新账号,请先设置密码完成账号注册!");
        } else {
            ResponseUtils.dealRequesetFaildDialog(code, msg, this);
        }
    }

    /**
     * Message id for the countdown start and for every tick; the handler reschedules with the
     * literal 0, which equals it.
     */
    public static final int WHAT_LOOP = 0;

    /**
     * 描述：开始倒计时
     */
    private void startCountDown() {
        // Each call restarts from 60 with one immediate tick, and that tick schedules the rest.
        handler.removeMessages(WHAT_LOOP);
        // Because the pending tick is removed first, only one chain of ticks runs; a restart would
        // otherwise count down twice per second.
        leftSeconds = 60;
        handler.sendEmptyMessage(WHAT_LOOP);
    }

    /**
     * 描述：倒计时剩余秒数
     */
    private int leftSeconds = 60;
    /**
     * 描述：发送验证码倒计时
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each tick decrements first, so a start at 60 shows 59 at once, then one less per
            // second down to 1. The 60th tick reaches 0, restores the label, re-enables the button
            // and resets to 60 without rescheduling.
            if (msg.what == WHAT_LOOP) {
                leftSeconds--;
                if (leftSeconds > 0) {
                    txtGetSmsCode.setEnabled(false);
                    txtGetSmsCode.setText(leftSeconds + "秒后重新发送");
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    txtGetSmsCode.setText(R.string.get_sms_code);
                    txtGetSmsCode.setEnabled(true);
                    leftSeconds = 60;
                }
            }
        }
    };
}
