/*
 * Runs a three-step sign-up screen: phone number and SMS code, then a password entered twice, then
 * an avatar and nickname, after which the account is registered. One shared next button runs a
 * different validator depending on `stepLocation`. Steps 1 and 3 send requests through the
 * presenter, and step 1 and the final screen only move on from the presenter's success callbacks.
 * Fields filled in earlier steps (`phone`, `requestSmsCodeResponse`, `headImg`, `mSelected`) are
 * read later. A code must be requested successfully before it can be checked, and the avatar
 * upload must succeed before step 3 can submit.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.Constant;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.register.presenter.RegisterPresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IRegisterView;
import com.galtevia.yezonghui.main.mine.seller_auth.SellerAuthActivity;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.view.ICheckSmsCodeView;
import com.galtevia.yezonghui.main.view.IGetSmsCodeView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PackageUtil;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.PwdUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserUtils;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.dialog.NormalTitleDialog;
import com.galtevia.yezonghui.view.stepview.StepView;
import com.galtevia.yezonghui.view.stepview.bean.StepBean;
import com.galtevia.yezonghui.web.WebActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * 注册fragment
 */
public class RegisterFragment extends BaseFragment implements IGetSmsCodeView, ICheckSmsCodeView, IUploadImgBeanView, IRegisterView {
    /**
     * Log tag used by the compression and registration-success log lines.
     */
    private static final String TAG = "RegisterFragment";
    StepView stepview;
    EditText etxtPhone;
    EditText etxtSmsCode;
    TextView txt_get_sms_code;
    EditText etxtPwd1;
    ImageView imgEye1;
    EditText etxtPwd2;
    ImageView imgEye2;
    EditText etxt_nickname;
    TextView txtNextStep;
    LinearLayout llayoutStep1;
    LinearLayout llayoutStep2;
    RelativeLayout rlayoutStep3;
    ImageView imgHead;
    RelativeLayout rlayoutHead;
    TextView txtAgreement;
    LinearLayout llayoutAgreement;
    CheckBox cboxAgreement;
    RegisterService registerService;
    /**
     * URIs returned by the photo picker. Only the first entry is shown, compressed and uploaded,
     * and after registration it is stored in YZHApp.sAvatar.
     */
    List<Uri> mSelected;

    /**
     * Current step, from 1 to 3. switch2Step2 and switch2Step3 increment it, and the next-step
     * click reads it to pick a validator. Nothing in this class decrements it.
     */
    private int stepLocation = 1;
    /**
     * Visibility toggles for the two password fields, flipped on each eye-icon click; they start
     * hidden.
     */
    private boolean showPwd1 = false;
    private boolean showPwd2 = false;

    /**
     * Reset to 60 both when a countdown finishes and in startCountDown.
     */
    private int leftSeconds = 60;               //获取短信验证码时，还剩的倒计时秒数
    /**
     * Message id for countdown ticks; it is also the id removed when a countdown restarts and in
     * onDestroyView.
     */
    public static final int WHAT_LOOP = 0;

    private String phone;            //手机号
    private String password;         //密码
    private String verifyCode;       //验证码
    private String nickName;         //昵称
    private String clientId;         //个推生产的CID
    /**
     * Holds the URL returned by a successful avatar upload, not a local path. It stays null until
     * requestUploadImgBeanSuccess, and step 3 refuses to submit while it is empty.
     */
    private String headImg;          //头像路径

    private NormalDialog phoneIsRegistedDialog;     //账号是否已存在的弹框
    NormalTitleDialog goAuthDialog;                 //是否立即认证弹框
    /**
     * Only tested for null in checkSmsCode. Non-null means a code was sent successfully at least
     * once in this fragment.
     */
    private BaseResponse requestSmsCodeResponse;       //获取短信验证码的（正确）响应

    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO = 0;


    /**
     * Each tick decrements before testing, so starting from 60 the first tick shows "59秒后重新发送".
     * The tick that takes the count from 1 to 0 restores the button text and re-enables it, so the
     * button stays disabled for about 59 seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_LOOP:
                    leftSeconds--;
                    if (leftSeconds > 0) {
                        txt_get_sms_code.setEnabled(false);
                        txt_get_sms_code.setText(leftSeconds + "秒后重新发送");
                        handler.sendEmptyMessageDelayed(WHAT_LOOP, 1000);//这里使用 sendEmptyMessageDelayed 或者 postDelayed 都可以

                    } else {
                        txt_get_sms_code.setText(R.string.get_sms_code);
                        txt_get_sms_code.setEnabled(true);
                        // Restores the start value once the count hits 0. startCountDown also
                        // resets it.
                        leftSeconds = 60;
                    }
                    break;
            }
        }
    };


    /**
     * Stores the phone under the "phone" key, which initView reads back. The phone may be null,
     * and setPhoneNumber then ignores it.
     */
    public static RegisterFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_register;
    }


    @Override
    public void initView() {
        // Needs the arguments bundle from newInstance; a fragment created any other way would get
        // null here.
        phone = getArguments().getString("phone");
        registerService = ApiRetrofit.create(RegisterService.class);

        etxtPwd1.setHint(R.string.please_input_6_16_pwd);    //设置EditTextHint
        etxtPwd2.setHint(R.string.please_input_login_pwd_again);    //设置EditTextHint

        // Applies the login-password character restriction to both fields, so the two inputs
        // accept the same characters.
        EditTextUtils.setLoginPwdDigits(etxtPwd1);
        EditTextUtils.setLoginPwdDigits(etxtPwd2);

        // Pre-fills the phone field; a null phone leaves the field empty.
        setPhoneNumber(phone);
    }


    /**
     * 设置电话号码
     *
     * @param phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        // Calls made before the phone view exists, or with a null number, are dropped completely,
        // and the phone field is not updated either.
        if (null != phoneNumber && null != etxtPhone) {
            phone = phoneNumber;
            etxtPhone.setText(phoneNumber);
        }
    }


    @Override
    public void initEvent() {
        // All watchers write the enable state of the same next button. The phone and code fields
        // feed the step-1 rule, and the two password fields feed the step-2 rule.
        etxtPhone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                afterStep1InputTextChanged();
            }
        });

        etxtSmsCode.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                afterStep1InputTextChanged();
            }
        });

        etxtPwd1.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                afterStep2InputTextChanged();
            }
        });

        etxtPwd2.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                afterStep2InputTextChanged();
            }
        });

        // Only checks for non-empty input. A nickname of only spaces enables the button but then
        // fails the 2–8 length check after spaces are stripped.
        etxt_nickname.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                txtNextStep.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }

    @Override
    public void initData() {
        initStepData();
    }


    /**
     * 第一个步骤的下一步按钮是否可用
     */
    private void afterStep1InputTextChanged() {
        // This local shadows the `phone` field. The method only changes the button state; format
        // checks run on click.
        String phone = etxtPhone.getText().toString();
        String smsCode = etxtSmsCode.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(smsCode)) {
            txtNextStep.setEnabled(true);
        } else {
            txtNextStep.setEnabled(false);
        }
    }


    /**
     * 第二个步骤的下一步按钮是否可用
     */
    private void afterStep2InputTextChanged() {
        // Both passwords only need to be non-empty to enable the button; checkPwdIsOk applies the
        // rules and compares them.
        String pwd1 = etxtPwd1.getText().toString();
        String pwd2 = etxtPwd2.getText().toString();
        if (!TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2)) {
            txtNextStep.setEnabled(true);
        } else {
            txtNextStep.setEnabled(false);
        }
    }


    /**
     * Dispatches clicks by view id. For the next-step button, `stepLocation` decides whether step
     * 1, 2 or 3 validation runs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_eye_1:
                // Flips the flag first, then picks the input mode and eye icon from the new value,
                // so the icon always matches the field.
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
            case R.id.rlayout_head:     //点击头像
                // Goes through the dispatcher's permission-checked entry instead of calling
                // startSelectPhoto directly; the result comes back through
                // onRequestPermissionsResult.
                RegisterFragmentPermissionsDispatcher.startSelectPhotoWithPermissionCheck(this);
                break;
            case R.id.txt_agreement:    //用户协议
                // The agreement page URL is API.BASE_URL followed by a fixed relative path.
                WebActivity.actionStart(mContext, "用户协议", API.BASE_URL + "view/h5/user_protocol.html", 0);
                break;
            case R.id.txt_get_sms_code:  //获取短信验证码
                // Validates the phone and, only if it passes, requests a code.
                checkPhoneNumber();
                break;
            case R.id.txt_next_step:   //下个步骤
                // Cases 2 and 3 are only reachable after the callbacks or checkPwdIsOk have
                // incremented `stepLocation`.
                switch (stepLocation) {
                    case 1:     //第一个步骤
                        checkSmsCode();
                        break;
                    case 2:     //第二个步骤
                        checkPwdIsOk();
                        break;
                    case 3:     //第三个步骤：检查头像、昵称后去注册
                        checkRequestDataAndRequest();
                        break;
                }
                break;
        }
    }


    /**
     * 检查验证码是否输入正确
     */
    private void checkSmsCode() {
        // Checks run in order: empty phone, phone format, code already requested, code length,
        // agreement ticked. The first failure shows a dialog and stops. The `phone` field is
        // overwritten with the current text even when a check fails.
        phone = etxtPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showAlertDialog(getString(R.string.plase_input_phone_number_at_first));
            return;
        }

        if (!PhoneUtils.isMobileNumber(phone)) {
            showAlertDialog(getString(R.string.please_input_right_phone_number));
            return;
        }

        // `requestSmsCodeResponse` is set only in requestGetSmsCodeSuccess, so a code request must
        // have succeeded before checking is allowed.
        if (null == requestSmsCodeResponse) {
            showAlertDialog(getString(R.string.plase_request_phone_sms_code_at_first));
            return;
        }

        String smsCode = etxtSmsCode.getText().toString();
        // Length must be exactly 6; for example, "12345" fails here. Digits are not checked on the
        // client.
        if (smsCode.length() != 6) {
            showAlertDialog(getString(R.string.please_input_6_smscode));
            return;
        }


        // The agreement box is checked only here. Step 2 hides its layout, so it is never checked
        // again.
        if (!cboxAgreement.isChecked()) {
            showAlertDialog("请先同意用户协议");
            return;
        }

        // Passing validation only sends the check request; the step changes in
        // requestCheckSmsCodeSuccess.
        requestCheckSmsCode(phone, smsCode);
    }


    /**
     * 检查密码1和密码2是否相同
     */
    private void checkPwdIsOk() {
        // Checks run in order: first password empty, second password empty, format rule on the
        // first, then equality. Because equality comes last, applying the rule to pwd1 alone is
        // enough.
        String pwd1 = etxtPwd1.getText().toString();
        String pwd2 = etxtPwd2.getText().toString();

        if (TextUtils.isEmpty(pwd1)) {
            showAlertDialog(getString(R.string.please_input_pwd_at_first));
            return;
        }

        if (TextUtils.isEmpty(pwd2)) {
            showAlertDialog(getString(R.string.please_input_pwd_again));
            return;
        }

        if (!PwdUtils.isLoginPwdRight(pwd1)) {
            showAlertDialog(getString(R.string.please_input_6_16_pwd_dialog));
            return;
        }

        // Uses an exact, case-sensitive comparison; the password sent later is pwd1 with its
        // spaces removed.
        if (!pwd1.equals(pwd2)) {
            showAlertDialog(getString(R.string.two_pwd_is_not_equal));
            return;
        }

        // Step 2 moves on locally, with no server call.
        switch2Step3();
    }


    /**
     * 检查头像、别名是否符合要求，然后去注册
     */
    private void checkRequestDataAndRequest() {
        // `headImg` is only set after the upload succeeds. A preview shown while the upload is
        // still running, or after it failed, does not count.
        if (TextUtils.isEmpty(headImg)) {
            showAlertDialog(getString(R.string.please_input_headimg_first));
            return;
        }

        nickName = etxt_nickname.getText().toString();
        // Removes spaces before the length check, so "a b" becomes "ab" (length 2) and passes, and
        // the stripped value is what gets submitted.
        nickName = StringUtils.replaceAllSpace(nickName);

        // The range is 2 to 8 inclusive, counted with String.length, which counts UTF-16 units.
        if (nickName.length() < 2 || nickName.length() > 8) {
            showAlertDialog(getString(R.string.please_input_2_8_char));
            return;
        }

        requestRegister();
    }


    /**
     * 检查手机号是否输入正确，然后请求验证码
     */
    private void checkPhoneNumber() {
        // Stores the phone in the field, which the already-registered dialog later passes to the
        // login screen.
        phone = etxtPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showAlertDialog(getString(R.string.plase_input_phone_number_at_first));
            return;
        }

        if (!PhoneUtils.isMobileNumber(phone)) {
            showAlertDialog(getString(R.string.please_input_right_phone_number));
            return;
        }

        // Only reached when the phone is non-empty and passes the format check.
        requestSmsCode(phone);
    }


    /**
     * 跳转到第二个步骤
     */
    private void switch2Step2() {
        // Hides the agreement row, moves the step bar to index 1 (the second dot) and disables the
        // button until both password watchers see input. `stepLocation` goes from 1 to 2.
        llayoutAgreement.setVisibility(View.GONE);
        stepview.setStepPosition(1);                  //步骤条跳到第二个小红点

        txtNextStep.setEnabled(false);
        llayoutStep1.setVisibility(View.GONE);
        llayoutStep2.setVisibility(View.VISIBLE);
        stepLocation++;
    }




    /**
     * 跳转到第三个步骤
     */
    private void switch2Step3() {
        llayoutAgreement.setVisibility(View.GONE);
        stepview.setStepPosition(2);                  //步骤条跳到第三个小红点

        // The last step's button reads "complete" and stays disabled until the nickname watcher
        // sees text. `stepLocation` goes from 2 to 3.
        txtNextStep.setText(R.string.complete);
        txtNextStep.setEnabled(false);
        llayoutStep2.setVisibility(View.GONE);
        rlayoutStep3.setVisibility(View.VISIBLE);
        stepLocation++;
    }


    /**
     * 选择图片
     */
    void startSelectPhoto() {
        // Lets the user pick exactly one image, with camera capture allowed. Captured photos are
        // written through the authority given by CustomFileProvider's class name. The result
        // arrives in onActivityResult under REQUEST_CODE_SELECT_PHOTO.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, CustomFileProvider.class.getName()))
                .theme(R.style.yzh_photo)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new CustomGlideEngine4Matisse())
                .forResult(REQUEST_CODE_SELECT_PHOTO);
    }


    /**
     * Each of these four methods only shows a toast with a fixed string resource; they change no
     * state.
     */
    void showDeniedForCamera() {
        ToastShow.showMessage(R.string.camera_pression_denied);
    }

    void showNeverAskForCamera() {
        ToastShow.showMessage(R.string.camera_pression_never_ask_again);
    }

    void showDeniedForStorage() {
        ToastShow.showMessage(R.string.storage_pression_denied);
    }

    void showNeverAskForStorage() {
        ToastShow.showMessage(R.string.storage_pression_never_ask_again);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the dispatcher so it can continue or reject the
        // pending photo selection.
        RegisterFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so any earlier avatar and `headImg`
        // stay as they were.
        if (requestCode == REQUEST_CODE_SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);

            // The preview appears right away, before compression and upload finish; `headImg` is
            // set only when the upload callback succeeds.
            if (mSelected != null && mSelected.size() > 0) {
                //加载并显示图片
                ImageLoader.loadByUri(mContext, mSelected.get(0), imgHead);

                //压缩并把图片上传到服务器
                compressPhoto(mSelected.get(0));
            }
        }
    }


    /**
     * 初始化stepview
     */
    private void initStepData() {
        // Builds three step beans; only the first starts with state 1, and the others start at 0.
        List<StepBean> stepsBeanList = new ArrayList<>();

        StepBean stepBean0 = new StepBean(1, "1", "手机验证", true, false);
        StepBean stepBean1 = new StepBean(0, "2", "设置密码", false, false);
        StepBean stepBean2 = new StepBean(0, "3", "设置账户", false, true);

        stepsBeanList.add(stepBean0);
        stepsBeanList.add(stepBean1);
        stepsBeanList.add(stepBean2);

        // Each setter returns the step view, so colours and backgrounds are chained. The list is
        // assigned after styling.
        stepview.setmCompletedContentColor(ContextCompat.getColor(mContext, R.color.grey3))
                .setmCurrentContentColor(ContextCompat.getColor(mContext, R.color.grey3))
                .setmNormalContentColor(ContextCompat.getColor(mContext, R.color.grey3))
                .setmCompletedTitleColor(ContextCompat.getColor(mContext, R.color.orange))
                .setmCurrentTitleColor(ContextCompat.getColor(mContext, R.color.white))
                .setmNormalTitleColor(ContextCompat.getColor(mContext, R.color.grey2))

                .setmCompletedTitleBgRes(R.drawable.shape_solid_white_stoken_orange_conner_20)                     //已完成状态的标题的背景
                .setmCurrentTitleBgRes(R.drawable.shape_solid_orange_corner_20)                                    //当前状态的标题的背景
                .setmNormalTitleBgRes(R.drawable.shape_solid_white_stoken_gray_2_conner_20)                        //普通状态的标题的背景

                .setmCompletedLineColor(ContextCompat.getColor(mContext, R.color.orange))
                .setmUnCompletedLineColor(ContextCompat.getColor(mContext, R.color.grey2));
        stepview.setmStepBeanList(stepsBeanList);
    }


    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The first tick is sent with no delay; the one-second spacing comes from the handler
        // rescheduling itself. A running countdown is restarted from 60.
        handler.removeMessages(WHAT_LOOP);
        leftSeconds = 60;
        handler.sendEmptyMessage(WHAT_LOOP);
    }


    /**
     * 注册﹣请求获取短信验证码
     *
     * @param phone 手机号
     */
    private void requestSmsCode(String phone) {
        ((RegisterPresenter) mPresenter).smsCodePresenter.requestSmsCode(phone, "REGIST");
    }


    /**
     * 请求获取短信验证码时，显示"此手机号码已注册"弹框
     */
    private void showPhoneIsRegistedDialog() {
        // Confirm clears the phone field, which makes the step-1 watcher disable the next button.
        // It then switches to login with `phone`, which checkPhoneNumber set.
        phoneIsRegistedDialog = new NormalDialog(mContext,
                getString(R.string.this_phone_is_registered_you_can),
                getString(R.string.login_direct), getString(R.string.reenter), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                phoneIsRegistedDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                phoneIsRegistedDialog.dismiss();
                etxtPhone.getText().clear();
                ((LoginAndRegisterActivity) getActivity()).switch2Login(phone);        //注册界面切到登录界面
            }
        });
        phoneIsRegistedDialog.show();
    }


    /**
     * 提交注册数据
     */
    private void requestRegister() {
        // Reads the phone and code again from the step-1 fields at submit time. The nickname comes
        // from step 3 and `headImg` from the upload.
        phone = etxtPhone.getText().toString();        //手机号

        password = etxtPwd1.getText().toString();
        // Spaces are removed and the result is sent MD5-hashed. The `password` field keeps the
        // unhashed value, which requestRegisterSuccess passes to loginSuccessSaveData.
        password = StringUtils.replaceAllSpace(password);       //密码

        verifyCode = etxtSmsCode.getText().toString();         //验证码

        // Asks the push SDK for this device's client id at submit time and sends it with the
        // registration.
        clientId = PushManager.getInstance().getClientid(mContext);

        //获取手机型号
        String deviceName = Build.MODEL;

        //获取版本号
        String versionName = PackageUtil.getAppPackageInfo(mContext).versionName;

        ((RegisterPresenter) mPresenter).requestRegister(phone, MD5Util.md5(password), verifyCode, nickName, clientId, headImg,
                Constant.DEVICE_TYPE, deviceName, versionName);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks so the handler does not update the code button after the view is
        // gone; `leftSeconds` keeps its current value.
        if (ObjectUtils.isObjectNotNull(handler)) {
            handler.removeMessages(WHAT_LOOP);
        }
    }


    /*****************************************************************************************************************************************
     *****************************************************************************************************************************************
     *************************************************************压缩图片，上传图片，显示图片************************************************
     *****************************************************************************************************************************************
     *****************************************************************************************************************************************/

    /**
     * 压缩图片
     *
     * @param uri
     */
    private void compressPhoto(Uri uri) {
        // Resolves the URI to a file path and compresses it. Success uploads the compressed file,
        // but if that file is null or missing nothing is uploaded and no message appears. A
        // compression error uploads the original path instead.
        String oldFilePath = FileOperationUtils.getRealFilePath(mContext, uri);
        CompressPhotoUtils.compressPhotoByPath(mContext, oldFilePath, new OnCompressListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(File file) {
                dismissProgressDialog();
                if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                    LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                    requestUploadImage(file.getAbsolutePath());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // Falls back to the uncompressed original so an avatar is still uploaded.
                requestUploadImage(oldFilePath);
            }
        });
    }

    /**
     * 上传头像
     *
     * @param filePath 文件路径
     */
    private void requestUploadImage(String filePath) {
        ((RegisterPresenter) mPresenter).uploadPresenter.requestUploadImageWhenRegister(filePath, "USER_AVATAR");
    }


    /**
     * 处理头像上传成功后返回的信息
     *
     * @param imgBean 信息
     */
    private void dealUploadImageResponse(ImgBean imgBean) {
        // Each successful upload overwrites the previous URL, so only the most recent avatar is
        // submitted.
        headImg = imgBean.getImgUrl();
    }


    /*****************************************************************************************************************************************
     *****************************************************************************************************************************************
     *************************************************************检查短信验证码是否正确*******************************************************
     *****************************************************************************************************************************************
     *****************************************************************************************************************************************/

    /**
     * 检查验证码是否输入正确
     *
     * @param phoneNumber 手机号
     * @param smsCode     验证码
     */
    private void requestCheckSmsCode(String phoneNumber, String smsCode) {
        ((RegisterPresenter) mPresenter).smsCodePresenter.requestCheckSmsCode(phoneNumber, smsCode);
    }


    @Override
    protected BasePresenter createPresenter() {
        // Every `(RegisterPresenter) mPresenter` cast in this class relies on this factory
        // returning that type.
        return new RegisterPresenter();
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
        // Shows the presenter's failure message as a toast, not a dialog.
        ToastShow.showMessage(msg);
    }


    /**************************************************************************
     **************************************************************************
     ***************************获取验证码回调*********************************
     **************************************************************************
     **************************************************************************/
    @Override
    public void requestGetSmsCodeSuccess(BaseResponse baseResponse) {
        // Saving the response is what later lets checkSmsCode proceed; the countdown then disables
        // the resend button.
        requestSmsCodeResponse = baseResponse;
        startCountDown();
    }

    @Override
    public void requestGetSmsCodeFailed(int errorCode, String errorMessage) {
        switch (errorCode) {
            // Every other error code goes to the shared failure dialog.
            case 200:      //手机号码已注册的code是200
                showPhoneIsRegistedDialog();
                break;
            default:
                ResponseUtils.dealRequesetFaildDialog(errorCode, errorMessage, this);
                break;
        }
    }





    /**************************************************************************
     **************************************************************************
     ***************************检测验证码回调*********************************
     **************************************************************************
     **************************************************************************/
    @Override
    public void requestCheckSmsCodeSuccess(BaseResponse baseResponse) {
        // The server accepted the code, so the form moves from step 1 to step 2.
        switch2Step2();
    }

    @Override
    public void requestCheckSmsCodeFailed(int errorCode, String errorMessage) {
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMessage, this);
    }



    /**************************************************************************
     **************************************************************************
     ***************************上传图片回调***********************************
     **************************************************************************
     **************************************************************************/
    @Override
    public void requestUploadImgBeanSuccess(ImgBean imgBean) {
        ToastShow.showMessage(R.string.headimg_upload_success);
        dealUploadImageResponse(imgBean);
    }

    @Override
    public void requestUploadImgBeanFailed(String message) {
        // Upload failures carry only a message, so the fixed code 101 is passed to the shared
        // dialog handler.
        ResponseUtils.dealRequesetFaildDialog(101, message, this);
    }




    /**************************************************************************
     **************************************************************************
     ***************************注册回调***********************************
     **************************************************************************
     **************************************************************************/
    @Override
    public void requestRegisterSuccess(LoginResponse loginResponse) {
        // Saves the session with the phone and unhashed password, clears older local data, posts a
        // login event and opens the auth dialog. The IM login runs only when the user data is
        // complete. The chosen avatar URI is kept in app-wide fields.
        LoginAndRegisterActivity loginAndRegisterActivity = (LoginAndRegisterActivity) getActivity();
        loginAndRegisterActivity.loginSuccessSaveData(loginResponse, "account", null, phone, password);
        loginAndRegisterActivity.registerOkCleanOldData();   //注册成功，清除本地旧数据
        LoginEvent.sendLoginEvent("登录成功", 0);    //发送登录成功的事件

        showGoAuthDialog();                                  //注册成功以后，弹框显示是否要立即认证

        LogUtils.e(TAG, "requestRegisterSuccess: ");

        if (UserUtils.isUserImDataComplete(YZHApp.sUserData)) {
            loginAndRegisterActivity.loginYunTongXun();
        }


        // Stores the avatar only when a photo was picked and its first URI is non-null; otherwise
        // the app-wide flags are left unchanged.
        if (ArrayUtils.isAvailable(mSelected)) {
            Uri uri = mSelected.get(0);
            if (ObjectUtils.isObjectNotNull(uri)) {
                YZHApp.sRegisteredSuccessfully = true;
                YZHApp.sAvatar = uri;
            }
        }
    }

    @Override
    public void requestRegisterFailed(int errorCode, String errorMessage) {
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMessage, this);
    }


    /**
     * 是否立即认证的弹框
     */
    private void showGoAuthDialog() {
        //如果弹框已在显示，先关闭
        if (ObjectUtils.isObjectNotNull(goAuthDialog) && goAuthDialog.isShowing()) {
            // Dismisses a dialog that is still showing before replacing it, so at most one
            // instance is visible.
            goAuthDialog.dismiss();
        }

        // onCancel starts SellerAuthActivity for result and then finishes the host activity;
        // onComfirm only finishes it. Either button closes the registration screen.
        goAuthDialog = new NormalTitleDialog(mContext,
                getString(R.string.account_create_success),
                getString(R.string.account_create_success_message),
                "以后认证", "立即认证", new NormalTitleDialog.NormalDialogCallback() {

            @Override
            public void onCancel() {
                goAuthDialog.dismiss();
                SellerAuthActivity.actionStartForResult(RegisterFragment.this, 0);
                getActivity().finish();
            }

            @Override
            public void onComfirm() {
                goAuthDialog.dismiss();
                getActivity().finish();
            }
        }, true);

        //点击返回键或者空白处都不能关闭弹窗，只能点击按钮
        goAuthDialog.setCancelable(false);
        // Together with setCancelable(false), this means only the two buttons can close the
        // dialog.
        goAuthDialog.setCanceledOnTouchOutside(false);
        goAuthDialog.show();
    }


}
