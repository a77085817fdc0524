/*
 * Screen for moving the account's bound phone number to a new one. The user requests a code for
 * the current number with the unbind type and for a new number with the bind type, then submits
 * both codes with both numbers through the presenter. Results come back through the view-interface
 * methods at the end of the class. A shared handler runs two separate one-second countdowns that
 * keep each code button disabled until it may be pressed again. On a successful rebind the cached
 * phone number is replaced and the screen closes.
 */
package com.galtevia.yezonghui.main.mine.bindphone.editbind;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.bindphone.editbind.presenter.EditBindPhonePresenter;
import com.galtevia.yezonghui.main.mine.bindphone.editbind.request.EditBindPhoneNumberService;
import com.galtevia.yezonghui.main.mine.bindphone.editbind.view.IEditBindPhoneView;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.main.view.IGetSmsCodeView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;

public class EditBindPhoneActivity extends BaseActivity implements IEditBindPhoneView,IGetSmsCodeView {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_warn_title)
    TextView txtWarnTitle;
    @BindView(R.id.etxt_sms_code1)
    EditText etxtSmsCode1;
    @BindView(R.id.txt_get_sms_code1)
    TextView txtGetSmsCode1;
    @BindView(R.id.etxt_new_phone)
    EditText etxtNewPhone;
    @BindView(R.id.etxt_sms_code2)
    EditText etxtSmsCode2;
    @BindView(R.id.txt_get_sms_code2)
    TextView txtGetSmsCode2;
    @BindView(R.id.txt_edit_bind)
    TextView txtEditBind;

    RegisterService registerService;

    // 旧手机号获取验证码的倒计时 60秒
    private int leftSeconds = 60;
    // 新手机号获取验证码的倒计时 60秒
    private int newPhoneLeftSeconds = 60;

    EditBindPhoneNumberService editBindPhoneNumberService;

    // 旧、新手机号
    private String oldPhone;
    private String newPhone;

    // 旧、新手机号的验证码
    private String oldSmsCode;
    private String newSmsCode;


    public static void actionStart(Context context){
        // 绑定手机号之前应该是已经登录过了，所以没登陆的话则跳到登陆注册页面
        if (YZHApp.isAlreadyLoggedIn()){
            Intent intent = new Intent(context, EditBindPhoneActivity.class);
            context.startActivity(intent);
        }else {
            ToastShow.showMessage(R.string.please_login);
            LoginAndRegisterActivity.actionStart(context,0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_edit_bind_phone;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        registerService = ApiRetrofit.create(RegisterService.class);
        editBindPhoneNumberService = ApiRetrofit.create(EditBindPhoneNumberService.class);

        txtTitle.setText("修改绑定手机");

        // oldPhone is read once here and is the number sent in the rebind request; the old-number
        // code button reads the phone from user data again at click time.
        oldPhone = YZHApp.sUserData.getPhone();
        // The current number is appended directly to the resource string, with no separator added.
        String warnTitle = getString(R.string.edit_bind_phone_warn_title) + oldPhone;
        txtWarnTitle.setText(warnTitle);
    }

    @Override
    public void initEvent() {

        // All three fields share one watcher body, so the submit button's enabled state is
        // recomputed after any edit to any of them.
        etxtNewPhone.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                afterInputContentChange();
            }
        });
        etxtSmsCode1.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                afterInputContentChange();
            }
        });
        etxtSmsCode2.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                afterInputContentChange();
            }
        });
    }

    /**
     * True when the most recent code request was for the current number; set in requestSmsCode and
     * read in requestGetSmsCodeSuccess to pick the countdown.
     */
    private boolean isFirstPhoneGet = true;
    /**
     * Only emptiness is checked here; the new number's format is checked only in checkPhoneNumber
     * when its code is requested.
     */
    private void afterInputContentChange() {
        // 只有当phone text、smsCode、smsCode2均不为空时，才可以编辑绑定
        if (!TextUtils.isEmpty(etxtNewPhone.getText())
                && !TextUtils.isEmpty(etxtSmsCode1.getText())
                && !TextUtils.isEmpty(etxtSmsCode2.getText())){
            txtEditBind.setEnabled(true);
        }else{
            txtEditBind.setEnabled(false);
        }

    }

    /**
     * One handler for the four clickable views wired by the binding; it dispatches on the view id.
     */
    @OnClick({R.id.ibtn_left, R.id.txt_get_sms_code1, R.id.txt_get_sms_code2, R.id.txt_edit_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_get_sms_code1:
                // 先向旧手机号获取验证码
                requestSmsCode(YZHApp.sUserData.getPhone(),true);
                break;
            case R.id.txt_get_sms_code2:
                // The new-number code is requested only after the number passes validation.
                checkPhoneNumber();
                break;
            case R.id.txt_edit_bind:
                checkRequestData();
                break;
        }
    }

    /**
     * Checks, in order, the old code, the new number and the new code; the first empty one shows
     * its alert and stops, so at most one alert appears per press. The rebind is sent only when
     * all three are present.
     */
    private void checkRequestData() {
        // newPhone 可能在验证手机号的方法里已经赋值过了
        oldSmsCode = etxtSmsCode1.getText().toString();
        newSmsCode = etxtSmsCode2.getText().toString();

        if (TextUtils.isEmpty(oldSmsCode)){
            showAlertDialog(getString(R.string.please_input_old_sms_code));
            return;
        }

        // newPhone is always taken from the field, so the rebind uses the number currently shown.
        newPhone = etxtNewPhone.getText().toString();
        if (TextUtils.isEmpty(newPhone)){
            // 如果 newPhone 字段为空，则取文本框中的值
            newPhone = etxtNewPhone.getText().toString();
            if (TextUtils.isEmpty(newPhone)){
                showAlertDialog(getString(R.string.please_input_new_phone));
                return;
            }
        }

        if (TextUtils.isEmpty(newSmsCode)){
            showAlertDialog(getString(R.string.please_input_new_sms_code));
            return;
        }

        requestRebind();
    }

    /**
     * Empty input and a number rejected by PhoneUtils.isMobileNumber each show their own alert;
     * only a valid number leads to a bind-type code request.
     */
    private void checkPhoneNumber() {
        // This is assigned before validation; checkRequestData reads the field again.
        newPhone = etxtNewPhone.getText().toString();

        if (TextUtils.isEmpty(newPhone)){
            showAlertDialog(getString(R.string.plase_input_phone_number_at_first));
        }else if (!PhoneUtils.isMobileNumber(newPhone)) {
            showAlertDialog(getString(R.string.please_input_right_phone_number));
        }else {
            requestSmsCode(newPhone,false);

        }
    }


    /**
     * The flag is stored before the request goes out because the success callback receives no
     * phone and uses the flag to choose which countdown to start.
     */
    private void requestSmsCode(String phone, boolean isFirstPhoneGet) {
        this.isFirstPhoneGet = isFirstPhoneGet;

        // 旧手机号用的是“解绑短信”、新手机号用的是“绑定短信”
        String smsType = isFirstPhoneGet ? "UNBIND_PHONE" : "BIND_PHONE";

        ((EditBindPhonePresenter)mPresenter).smsCodePresenter.requestSmsCode(phone,smsType);
    }

    /**
     * oldPhone comes from initView and the other three values from checkRequestData, which must
     * run first.
     */
    private void requestRebind(){
        ((EditBindPhonePresenter)mPresenter).requestRebind(oldPhone,oldSmsCode,newPhone,newSmsCode);
    }
    /**
     * The cached user data gets the new number so later reads of sUserData.getPhone() see it; the
     * server message is shown before the activity finishes.
     */
    private void dealRebindResponse(BaseResponse response) {
        // 绑定成功后，更新本地用户数据中的手机号
        YZHApp.sUserData.setPhone(newPhone);

        ToastShow.showMessage(response.showMessage);
        finish();
    }

    /**
     * Pending ticks are removed first so a restart cannot leave two loops running and counting
     * down twice per second. The first tick is sent with no delay and decrements at once: from 60
     * the button shows 59 immediately, then one less each second, and at the sixtieth tick, about
     * 59 seconds after the start, it reaches 0 and is re-enabled.
     */
    private void startCountDown() {
        handler.removeMessages(WHAT_LOOP);
        leftSeconds = 60;
        handler.sendEmptyMessage(WHAT_LOOP);
    }
    /**
     * Same as startCountDown for the new-number button, with its own message code and counter so
     * the two countdowns run independently.
     */
    private void startNewPhoneCountDown() {
        handler.removeMessages(WHAT_LOOP_NEW_PHONE);
        newPhoneLeftSeconds = 60;
        handler.sendEmptyMessage(WHAT_LOOP_NEW_PHONE);
    }

    /**
     * Message codes that keep the two countdown loops apart on the one handler.
     */
    public static final int WHAT_LOOP = 1;
    public static final int WHAT_LOOP_NEW_PHONE = 2;
    /**
     * Each tick reschedules itself one second later while its counter stays above 0, keeping the
     * button disabled meanwhile.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case WHAT_LOOP:
                    leftSeconds--;
                    if (leftSeconds > 0) {
                        txtGetSmsCode1.setEnabled(false);
                        txtGetSmsCode1.setText(leftSeconds + "秒后重新发送");
                        handler.sendEmptyMessageDelayed(WHAT_LOOP,1000);
                    } else {
                        // At 0 the label returns to its normal text, and the loop stops because no
                        // further message is sent.
                        txtGetSmsCode1.setText(R.string.get_sms_code);
                        txtGetSmsCode1.setEnabled(true);
                        leftSeconds = 60;
                    }
                    break;
                case WHAT_LOOP_NEW_PHONE:
                    newPhoneLeftSeconds--;
                    if (newPhoneLeftSeconds > 0) {
                        txtGetSmsCode2.setEnabled(false);
                        txtGetSmsCode2.setText(newPhoneLeftSeconds + "秒后重新发送");
                        handler.sendEmptyMessageDelayed(WHAT_LOOP_NEW_PHONE,1000);
                    } else {
                        txtGetSmsCode2.setText(R.string.get_sms_code);
                        txtGetSmsCode2.setEnabled(true);
                        newPhoneLeftSeconds = 60;
                    }
                    break;
            }
        }
    };

    /**
     * Removing both message codes drops pending ticks, so no delayed message reaches the views
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ObjectUtils.isObjectNotNull(handler)){
            handler.removeMessages(WHAT_LOOP);
            handler.removeMessages(WHAT_LOOP_NEW_PHONE);
        }
    }

    /**
     * mPresenter is cast to EditBindPhonePresenter in requestSmsCode and requestRebind, so this
     * must return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new EditBindPhonePresenter();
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
    public void requestEditBindPhoneSuccess(BaseResponse response) {
        dealRebindResponse(response);
    }

    /**
     * Rebind and code-request failures both go to ResponseUtils with this activity as the context,
     * while requestFailed only shows a toast.
     */
    @Override
    public void requestEditBindPhoneFailed(int errorCode, String errorMsg) {
        ResponseUtils.dealRequesetFaildDialog(errorCode,errorMsg,this);
    }

    /**
     * Countdowns start only after a successful code request, so a failed request leaves the button
     * enabled for another try.
     */
    @Override
    public void requestGetSmsCodeSuccess(BaseResponse response) {
        if (isFirstPhoneGet) {
            startCountDown();
        } else {
            startNewPhoneCountDown();
        }
    }

    @Override
    public void requestGetSmsCodeFailed(int errorCode, String errorMsg) {
        ResponseUtils.dealRequesetFaildDialog(errorCode,errorMsg,this);
    }

}
