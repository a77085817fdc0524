/*
 * Login screen fragment that checks a phone number and password, or runs WeChat authorization,
 * then passes each attempt to a LoginPresenter and reacts to its callbacks. Edits to either field
 * switch the login button on or off. A click or the keyboard action runs the checks in order, and
 * if all pass and the agreement icon shows as checked, it sends the phone with an MD5 hash of the
 * password. The WeChat flow stores the authorized user in weChatLoginBean and wechat_id. It then
 * either finishes login through LoginAndRegisterActivity or starts phone binding, whose OK result
 * posts a sticky LoginEvent and closes the activity.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.igexin.sdk.PushManager;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.mine.bindphone.bean.WeChatLoginBean;
import com.galtevia.yezonghui.main.mine.bindphone.bind.BindPhoneNumberActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.login.presenter.LoginPresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.login.view.ILoginByAppView;
import com.galtevia.yezonghui.main.mine.login_and_register.login.view.ILoginByWeChatView;
import com.galtevia.yezonghui.main.mine.pwd.reset_login_pwd.ResetLoginPwdActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.PwdUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.ImageDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.web.WebActivity;

import java.util.HashMap;

public class LoginFragment extends BaseFragment implements ILoginByAppView, ILoginByWeChatView {

    private static final String TAG = "LoginFragment";
    /**
     * Request code for BindPhoneNumberActivity; onActivityResult matches on it to finish login
     * after binding.
     */
    public static final int REQUEST_CODE_BIND_PHONE = 0;

    EditText etxt_phone;
    EditText etxt_pwd;
    ImageView img_eye;
    TextView txt_warn;
    TextView txt_forget_pwd;
    TextView txt_login;
    TextView txtWechatLogin;

    RelativeLayout rl_check;
    ImageView im_check;
    TextView txtAgreement;

    NormalDialog noRegisterDialog;

    /**
     * Filled with avatar, nickname and open id when WeChat authorization completes, then passed to
     * phone binding when the server reports no linked account.
     */
    WeChatLoginBean weChatLoginBean = new WeChatLoginBean();
    /**
     * Open id from the last WeChat authorization; set before requestWechatLogin so the success
     * handler can forward it.
     */
    private String wechat_id;

    /**
     * Last submitted phone and processed plain password, overwritten on each login check and
     * forwarded by requestLoginByAppSuccess.
     */
    String phone;
    String mPwd;

    /**
     * Tracks password visibility; the eye icon toggles it, and it starts hidden.
     */
    private boolean showPwd = false;
    NormalDialog phoneNumberNotRegisterNormalDialog;
    NormalDialog pwdErrorNormalDialog;
    NormalDialog rightPhoneNumberNormalDialog;

    /**
     * Stores the number under the "phone" key so initView can prefill the field once the view
     * exists.
     */
    public static LoginFragment newInstance(String phoneNumber) {

        Bundle args = new Bundle();
        args.putString("phone", phoneNumber);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // A missing argument yields null, which setPhoneNumber ignores, leaving the field empty.
        phone = getArguments().getString("phone");
        //限制密码可输入的字符
        EditTextUtils.setLoginPwdDigits(etxt_pwd);
        setPhoneNumber(phone);
        drawAgreementText();
    }

    private void drawAgreementText() {
        String txt_agreement = getString(R.string.agree_the_agreement_when_login);

        SpannableString spannableString = new SpannableString(txt_agreement);
        //用户协议
        int index1 = txt_agreement.indexOf("版") + 1;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.actionStart(mContext, "用户协议", API.BASE_URL + "view/h5/user_protocol.html", 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, index1, txt_agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange)), index1, txt_agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtAgreement.setText(spannableString);

        // Without LinkMovementMethod the ClickableSpan receives no touches.
        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initEvent() {
        // Both watchers recompute the button state after every change to either field.
        etxt_phone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                inputTextChange();
            }
        });
        etxt_pwd.addTextChangedListener(new CustomTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                inputTextChange();
            }
        });
        // Any editor action on the password field submits; returning false leaves the event
        // unconsumed, so default handling still runs.
        etxt_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                checkInputContent2Login();
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Only logs the push client id; the id is fetched again at each login request.
        String gtClientId = PushManager.getInstance().getClientid(mContext);
        LogUtils.e(TAG, "initData:GeTui ID: " + gtClientId);
    }

    /**
     * 账号密码输入改变，更新登录按钮的可用状态
     */
    private void inputTextChange() {
        String account = etxt_phone.getText().toString();
        String pwd = etxt_pwd.getText().toString();
        // Raw text is checked here, while checkInputContent2Login checks the password only after
        // StringUtils.replaceAllSpace, so an enabled button does not mean the input will pass.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            txt_login.setEnabled(false);
        } else {
            txt_login.setEnabled(true);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Click dispatcher wired by LoginFragment_ViewBinding for the eye icon, agreement row,
     * forgot-password link, login button and WeChat button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_eye:
                // Flips the flag first, so the first click shows the password and swaps in the
                // open-eye icon.
                showPwd = !showPwd;
                if (showPwd) {
                    EditTextUtils.showPwd(etxt_pwd);
                    img_eye.setImageResource(R.drawable.ic_eye_open);
                } else {
                    EditTextUtils.hidePwd(etxt_pwd);
                    img_eye.setImageResource(R.drawable.ic_eye_close);
                }
                break;
            case R.id.rl_check:
                if (getActivity()!=null){
                    //勾选/取消勾选
                    Drawable.ConstantState ds1 = im_check.getDrawable().getConstantState();
                    Drawable.ConstantState ds2 = getActivity().getResources().getDrawable(R.drawable.ic_agreement_uncheck).getConstantState();
                    if (ds1.equals(ds2)) {
                        im_check.setImageResource(R.drawable.ic_agreement_checked);
                    } else {
                        im_check.setImageResource(R.drawable.ic_agreement_uncheck);
                    }
                }
                break;
            case R.id.txt_forget_pwd:
                ResetLoginPwdActivity.actionStart(mContext);
                break;
            case R.id.txt_login:
                checkInputContent2Login();
                break;
            case R.id.txt_wechat_login:
                loginByWeChat();
                break;
        }
    }

    /**
     * Ignores null and calls made before the view is bound, so the prefill only takes effect once
     * etxt_phone exists.
     */
    public void setPhoneNumber(String phone) {
        if (phone != null && etxt_phone != null) {
            this.phone = phone;
            etxt_phone.setText(this.phone);
        }
    }

    public void setPwd(String pwd) {
        // Same guard as setPhoneNumber; the value is also kept in mPwd.
        if (ObjectUtils.isObjectNotNull(pwd) && etxt_pwd != null) {
            this.mPwd = pwd;
            etxt_pwd.setText(this.mPwd);
        }
    }

    private void showRightPhoneNumberDialog() {
        // One-button dialog whose cancel and confirm both only dismiss it.
        rightPhoneNumberNormalDialog = new NormalDialog(mContext,
                getString(R.string.please_input_11_phone_number), getString(R.string.confirm), null, new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                rightPhoneNumberNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                rightPhoneNumberNormalDialog.dismiss();
            }
        });
        rightPhoneNumberNormalDialog.show();
    }

    /**
     * 手机号未注册
     */
    private void showPhoneNumberNotRegisterNormalDialog() {
        // Cancel switches to registration and confirm clears the phone field for re-entry.
        phoneNumberNotRegisterNormalDialog = new NormalDialog(mContext,
                getString(R.string.sorry_phone_not_register), getString(R.string.reenter), getString(R.string.register_now),
                new NormalDialog.NormalDialogCallback() {
                    @Override
                    public void onCancel() {
                        phoneNumberNotRegisterNormalDialog.dismiss();
                        ((LoginAndRegisterActivity) getActivity()).switch2Register(null);
                    }

                    @Override
                    public void onComfirm() {
                        phoneNumberNotRegisterNormalDialog.dismiss();
                        etxt_phone.getText().clear();
                    }
                });
        phoneNumberNotRegisterNormalDialog.show();
    }

    /**
     * 密码错误
     */
    private void showPwdErrorNormalDialog() {
        // Cancel clears the password field; confirm dismisses and opens password reset.
        pwdErrorNormalDialog = new NormalDialog(mContext,
                getString(R.string.pwd_error), getString(R.string.lookfor_pwd), getString(R.string.reenter),
                new NormalDialog.NormalDialogCallback() {
                    @Override
                    public void onCancel() {
                        pwdErrorNormalDialog.dismiss();
                        etxt_pwd.getText().clear();
                    }

                    @Override
                    public void onComfirm() {
                        pwdErrorNormalDialog.dismiss();
                        ResetLoginPwdActivity.actionStart(mContext);
                    }
                });
        pwdErrorNormalDialog.show();
    }

    private void checkInputContent2Login() {
        // Stores the inputs in fields so requestLoginByAppSuccess later forwards the same values.
        phone = etxt_phone.getText().toString();

        mPwd = etxt_pwd.getText().toString();
        mPwd = StringUtils.replaceAllSpace(mPwd);

        // Checks run in order and only the first failure shows an alert: empty phone, invalid
        // mobile format, empty password, password rule, then the agreement icon.
        if (TextUtils.isEmpty(phone)) {
            showAlertDialog(getString(R.string.please_input_phone_number_at_first));
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showAlertDialog(getString(R.string.please_input_right_phone_number));
        } else if (TextUtils.isEmpty(mPwd)) {
            showAlertDialog(getString(R.string.please_input_pwd_at_first));
        } else if (!PwdUtils.isLoginPwdRight(mPwd)) {
            showAlertDialog(getString(R.string.please_input_6_16_pwd_dialog));
        } else {
            // With the fragment detached, nothing happens and no alert is shown.
            if (getActivity()!=null){
                //未勾选协议时提示勾选
                Drawable.ConstantState ds1 = im_check.getDrawable().getConstantState();
                Drawable.ConstantState ds2 = getActivity().getResources().getDrawable(R.drawable.ic_agreement_uncheck).getConstantState();
                // The unchecked icon blocks the request with a prompt; any other drawable counts
                // as agreed.
                if (ds1.equals(ds2)) {
                    showAlertDialog(getString(R.string.please_check));
                } else {
                    requestLogin(phone, mPwd);
                }
            }
        }
    }

    /**
     * Both request methods fetch the push client id at call time and pass it to the presenter with
     * the credentials.
     */
    private void requestWechatLogin(String wechat_id) {
        String gtClientId = PushManager.getInstance().getClientid(mContext);
        ((LoginPresenter) mPresenter).requestWechatLogin(wechat_id, gtClientId);
    }

    /**
     * Only the MD5 digest of the password goes to the presenter, while mPwd keeps the plain text
     * for dealLoginResponse.
     */
    private void requestLogin(String phone, String pwd) {
        String gtClientId = PushManager.getInstance().getClientid(mContext);
        ((LoginPresenter) mPresenter).requestLogin(phone, MD5Util.md5(pwd), gtClientId);
    }

    /**
     * Used for error code 110: confirm switches the host to registration, cancel only dismisses.
     */
    private void showNoRegisterDialog() {
        noRegisterDialog = new NormalDialog(mContext,
                getString(R.string.sorry_phone_not_register), getString(R.string.register_now), getString(R.string.reenter),
                new NormalDialog.NormalDialogCallback() {
                    @Override
                    public void onCancel() {
                        noRegisterDialog.dismiss();
                    }

                    @Override
                    public void onComfirm() {
                        noRegisterDialog.dismiss();
                        ((LoginAndRegisterActivity) getActivity()).switch2Register(null);
                    }
                });
        noRegisterDialog.show();
    }

    private void loginByWeChat() {
        // Clears the ShareSDK cache first, then asks the WeChat platform for the user's info.
        ShareSDK.deleteCache();
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // When the WeChat client is not valid, the not-installed image dialog is shown instead.
        if (platform.isClientValid()) {
            //用户昵称、ID等
            PlatformActionListener platformActionListener = new PlatformActionListener() {
                @Override
                public void onError(final Platform platform, final int i, final Throwable throwable) {
                    throwable.printStackTrace();
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShow.showMessage("授权出错:" + throwable.getMessage());
                        }
                    });
                }

                @Override
                public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                    LogUtils.e("Login", platform.getDb().exportData());
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShow.showMessage("授权成功");
                            // Avatar, nickname and user id come from the platform database; the id
                            // becomes wechat_id for the login request and the success handler.
                            weChatLoginBean.headImg = platform.getDb().getUserIcon();
                            weChatLoginBean.nickName = platform.getDb().getUserName();
                            weChatLoginBean.oponId = platform.getDb().getUserId();
                            // 最后请求登录接口
                            wechat_id = weChatLoginBean.oponId;
                            requestWechatLogin(wechat_id);
                        }
                    });
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShow.showMessage("授权取消");
                        }
                    });
                }
            };
            platform.setPlatformActionListener(platformActionListener);
            // showUser(null) requests the authorized user's info, and the result arrives in the
            // listener above.
            platform.showUser(null);
            platform.removeAccount(true);
        } else {
            showNoInstallWeChatDialog();
        }
    }

    private void showNoInstallWeChatDialog() {
        ImageDialog imageDialog = new ImageDialog(mContext, getString(R.string.not_install_wechat_app_hint));
        imageDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from phone binding counts; the sticky LoginEvent with status 0 reaches
        // subscribers even if they register after this activity finishes.
        if (requestCode == REQUEST_CODE_BIND_PHONE && resultCode == Activity.RESULT_OK) {
            LoginEvent.sendLoginEvent("登录成功", 0);
            getActivity().finish();
        }
    }

    /**
     * The presenter gets an IMService built by ApiRetrofitIM; its results arrive through the view
     * interface methods below.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new LoginPresenter(ApiRetrofitIM.create(IMService.class));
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
    public void requestFailed(String errorMsg) {
        // General request failures only show a toast; login-specific failures use the handlers
        // below.
        ToastShow.showMessage(errorMsg);
    }

    /**
     * Passes the submitted phone and plain mPwd with the "account" type to the host, which is cast
     * to LoginAndRegisterActivity.
     */
    @Override
    public void requestLoginByAppSuccess(LoginResponse loginResponse) {
        ((LoginAndRegisterActivity) getActivity()).dealLoginResponse(loginResponse, "account", null, phone, mPwd);
    }

    @Override
    public void requestLoginByAppFailed(int errorCode, String errorMsg){
        // Codes 110 and 111 get dialogs with register or reset actions; any other code goes to
        // ResponseUtils with this view.
        if (errorCode == 110) {
            /*账号未注册*/
            showNoRegisterDialog();
        } else if (errorCode == 111){
            /*密碼錯誤*/
            showPwdErrorNormalDialog();
        } else {
            ResponseUtils.dealRequesetFaildDialog(errorCode,errorMsg,this);
        }
    }

    /**
     * Data with a non-empty id finishes WeChat login; null data or an empty id starts
     * BindPhoneNumberActivity for result with the collected WeChat profile, and the flow continues
     * in onActivityResult.
     */
    @Override
    public void requestLoginByWeChatSuccess(LoginResponse loginResponse) {
        // 有返回数据说明已绑定手机号
        if (loginResponse.getData()!=null&&!TextUtils.isEmpty(loginResponse.getData().getId())) {
            ((LoginAndRegisterActivity) getActivity()).dealLoginResponse(loginResponse, "wechat", wechat_id, null,null);
        } else {
            BindPhoneNumberActivity.actionStartForResult(this, weChatLoginBean, REQUEST_CODE_BIND_PHONE);
        }
    }

    /**
     * WeChat failures have no special codes and always go to the shared handler.
     */
    @Override
    public void requestLoginByWeChatFailed(int errorCode, String errorMsg) {
        ResponseUtils.dealRequesetFaildDialog(errorCode,errorMsg,this);
    }
}
