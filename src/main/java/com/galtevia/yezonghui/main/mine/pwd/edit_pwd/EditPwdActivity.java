/*
 * Lets the user change either the login password or the pay password, chosen by the comeType extra
 * given to actionStart. initView shapes the three fields (old, new, repeated new) for that type.
 * Text watchers copy each field into pwd1..pwd3 and enable the submit button only when all three
 * hold text. A submit click validates the values and hands them to PwdPresenter, which reports
 * back through the two view interfaces: success closes the screen, and a failure code goes to
 * ResponseUtils.
 */
package com.galtevia.yezonghui.main.mine.pwd.edit_pwd;

import android.content.Context;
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

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.mine.pwd.presenter.PwdPresenter;
import com.galtevia.yezonghui.main.mine.pwd.request.PwdService;
import com.galtevia.yezonghui.main.mine.pwd.reset_login_pwd.ResetLoginPwdActivity;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.view.IRequestEditLoginPwdView;
import com.galtevia.yezonghui.main.mine.pwd.view.IRequestEditPayPwdView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.PwdUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.NormalDialog;

import butterknife.BindView;
import butterknife.OnClick;

public class EditPwdActivity extends BaseActivity implements IRequestEditLoginPwdView, IRequestEditPayPwdView {

    /**
     * 修改登录密码
     */
    public static final int TYPE_EDIT_LOGIN_PWD = 0;
    /**
     * 修改支付密码
     */
    public static final int TYPE_EDIT_PAY_PWD = 1;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.etxt_pwd_1)
    EditText etxtPwd1;
    @BindView(R.id.img_eye_1)
    ImageView imgEye1;
    @BindView(R.id.etxt_pwd_2)
    EditText etxtPwd2;
    @BindView(R.id.img_eye_2)
    ImageView imgEye2;
    @BindView(R.id.etxt_pwd_3)
    EditText etxtPwd3;
    @BindView(R.id.img_eye_3)
    ImageView imgEye3;
    @BindView(R.id.txt_forget_pwd)
    TextView txtForgetPwd;
    @BindView(R.id.txt_edit)
    TextView txtEdit;

    /**
     * Read once in initView, where a missing extra falls back to TYPE_EDIT_LOGIN_PWD; every value
     * other than that constant takes the pay-password branches throughout the class.
     */
    private int comeType;
    PwdService pwdService;
    /**
     * Visibility flags for the three fields. False matches the password input types set in
     * initView, and each eye click flips one flag and swaps its icon.
     */
    private boolean showPwd1 = false;
    private boolean showPwd2 = false;
    private boolean showPwd3 = false;
    /**
     * Mirror the field texts and are updated by the watchers. They stay null until a field first
     * changes, and TextUtils.isEmpty treats that null as empty.
     */
    private String pwd1;
    private String pwd2;
    private String pwd3;

    /**
     * Held so that a dialog still showing can be dismissed before a new one replaces it.
     */
    private NormalDialog connectCustomerServiceDialog;

    /**
     * The extra key must match the one read in initView, and comeType should be one of the two
     * TYPE_ constants.
     */
    public static void actionStart(Context context, int comeType){
        Intent intent = new Intent(context, EditPwdActivity.class);
        intent.putExtra("comeType", comeType);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_edit_pwd;
    }

    @Override
    public void initView() {
        comeType = getIntent().getIntExtra("comeType", TYPE_EDIT_LOGIN_PWD);
        txtRight.setText(R.string.connect_customer_service);
        // Login passwords use a text password field capped at 16 characters, with allowed
        // characters limited by EditTextUtils. Pay passwords use a numeric password field capped
        // at 6.
        if (comeType == TYPE_EDIT_LOGIN_PWD){
            txtTitle.setText(R.string.edit_login_pwd);
            //登录密码由字母和数字组成
            etxtPwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etxtPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etxtPwd3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etxtPwd1.setHint(R.string.please_input_old_login_pwd);
            etxtPwd2.setHint(R.string.please_input_new_login_pwd);
            etxtPwd3.setHint(R.string.please_input_new_login_pwd_again);
            // setFilters replaces the field's whole filter array with this single 16-character
            // cap.
            etxtPwd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            etxtPwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            etxtPwd3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            //限制登录密码可输入的字符
            EditTextUtils.setLoginPwdDigits(etxtPwd1);
            EditTextUtils.setLoginPwdDigits(etxtPwd2);
            EditTextUtils.setLoginPwdDigits(etxtPwd3);
        }else {
            //支付密码只能为纯数字
            txtTitle.setText(R.string.edit_pay_pwd);
            etxtPwd1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            etxtPwd2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            etxtPwd3.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            etxtPwd1.setHint(R.string.please_input_old_pay_pwd);
            etxtPwd2.setHint(R.string.please_input_new_pay_pwd);
            etxtPwd3.setHint(R.string.please_input_new_pay_pwd_again);
            // Only the length is capped here. The numeric input type brings up a number keyboard,
            // and PwdUtils.isPayPwdRight checks the value on submit.
            etxtPwd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            etxtPwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            etxtPwd3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
    }

    @Override
    public void initEvent() {
        // Each watcher stores its field's text and recomputes the submit button state, so the
        // button follows all three fields as they change.
        etxtPwd1.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                pwd1 = s.toString();
                inputValueChanged();
            }
        });
        etxtPwd2.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                pwd2 = s.toString();
                inputValueChanged();
            }
        });
        etxtPwd3.addTextChangedListener(new CustomTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                pwd3 = s.toString();
                inputValueChanged();
            }
        });
    }

    @Override
    public void initData() {
        pwdService = ApiRetrofit.create(PwdService.class);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The casts in requestEditLoginPwd and requestEditPayPwd rely on mPresenter being this
        // PwdPresenter.
        return new PwdPresenter();
    }

    /**
     * Enables submit only when all three fields hold text. For example, old "a", new "" and repeat
     * "b" keeps it disabled until the new field gets a character.
     */
    private void inputValueChanged(){
        if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2) || TextUtils.isEmpty(pwd3)){
            txtEdit.setEnabled(false);
        }else {
            txtEdit.setEnabled(true);
        }
    }

    @OnClick({R.id.ibtn_left, R.id.txt_right, R.id.img_eye_1, R.id.img_eye_2, R.id.img_eye_3, R.id.txt_forget_pwd, R.id.txt_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                // The dialog text is the label followed by the number. The same number literal is
                // dialled on confirm in showCustomerServiceDialog, so the two literals must be
                // kept in step.
                String tel = "400-000-0000";
                String telPre = "客服电话";
                showCustomerServiceDialog(telPre + tel);
                break;
            case R.id.img_eye_1:
                // The flag is flipped before it is tested, so the first click reveals the text and
                // shows the open-eye icon.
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
            case R.id.img_eye_3:
                showPwd3 = !showPwd3;
                if (showPwd3) {
                    EditTextUtils.showPwd(etxtPwd3);
                    imgEye3.setImageResource(R.drawable.ic_eye_open);
                } else {
                    EditTextUtils.hidePwd(etxtPwd3);
                    imgEye3.setImageResource(R.drawable.ic_eye_close);
                }
                break;
            case R.id.txt_forget_pwd:
                //忘记密码
                if (comeType == TYPE_EDIT_LOGIN_PWD){
                    ResetLoginPwdActivity.actionStart(mContext);
                }else {
                    CheckUserSecurityActivity.actionStart(mContext);
                }
                break;
            case R.id.txt_edit:
                // The button is enabled only when every field holds text, yet the checks are
                // repeated here before anything is sent.
                checkInputValueAndRequest();
                break;
        }
    }

    private void showCustomerServiceDialog(String content) {
        // Dismisses a dialog still showing from an earlier click, so at most one of these dialogs
        // is on screen; a fresh dialog is then built on every call.
        if (ObjectUtils.isObjectNotNull(connectCustomerServiceDialog)
                && connectCustomerServiceDialog.isShowing()) {
            connectCustomerServiceDialog.dismiss();
        }
        connectCustomerServiceDialog = new NormalDialog(mContext, content, getString(R.string.dial), getString(R.string.give_up), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                connectCustomerServiceDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                connectCustomerServiceDialog.dismiss();
                String tel = "400-000-0000";
                PhoneUtils.dial(tel);
            }
        });
        connectCustomerServiceDialog.show();
    }

    /**
     * Validates in a fixed order and stops at the first failure. The old, new and repeated
     * passwords must each be non-empty, then the two new ones must match, and only after that is
     * the new one checked for format. Messages take login or pay wording from comeType, and the
     * old password gets no format check.
     */
    private void checkInputValueAndRequest(){
        if (TextUtils.isEmpty(pwd1)){
            if (comeType == TYPE_EDIT_LOGIN_PWD){
                showAlertDialog(getString(R.string.please_input_old_login_pwd));
            }else {
                showAlertDialog(getString(R.string.please_input_old_pay_pwd));
            }
            return;
        }
        if (TextUtils.isEmpty(pwd2)){
            if (comeType == TYPE_EDIT_LOGIN_PWD){
                showAlertDialog(getString(R.string.please_input_new_login_pwd));
            }else {
                showAlertDialog(getString(R.string.please_input_new_pay_pwd));
            }
            return;
        }
        if (TextUtils.isEmpty(pwd3)){
            if (comeType == TYPE_EDIT_LOGIN_PWD){
                showAlertDialog(getString(R.string.please_input_new_login_pwd_again));
            }else {
                showAlertDialog(getString(R.string.please_input_new_pay_pwd_again));
            }
            return;
        }
        // A mismatch is reported before format. For example, login new "abc123" with repeat
        // "abc124" shows two_pwd_is_not_equal, even if both would pass isLoginPwdRight.
        if (comeType == TYPE_EDIT_LOGIN_PWD){
            if (pwd2.equals(pwd3)){
                if (PwdUtils.isLoginPwdRight(pwd2)){
                    requestEditLoginPwd();
                }else {
                    showAlertDialog(getString(R.string.please_input_6_16_pwd_dialog));
                }
            }else {
                showAlertDialog(getString(R.string.two_pwd_is_not_equal));
            }
        }else {
            // Pay passwords follow the same order; a matching pair that fails
            // PwdUtils.isPayPwdRight shows the pay_pwd_length_is_6 message.
            if (pwd2.equals(pwd3)){
                if (PwdUtils.isPayPwdRight(pwd2)){
                    requestEditPayPwd();
                }else {
                    showAlertDialog(getString(R.string.pay_pwd_length_is_6));
                }
            }else {
                showAlertDialog(getString(R.string.two_pwd_is_not_equal));
            }
        }
    }

    private void requestEditLoginPwd(){
        // Old and new passwords both go through MD5Util.md5, and the presenter receives only those
        // results plus the phone from YZHApp.sUserData, which must already be set when this runs.
        String yuanPwd = MD5Util.md5(pwd1);
        String xinPwd = MD5Util.md5(pwd2);
        ((PwdPresenter)mPresenter).requestEditLoginPwd(yuanPwd, xinPwd, YZHApp.sUserData.getPhone());
    }

    private void requestEditPayPwd(){
        String yuanPwd = MD5Util.md5(pwd1);
        String xinPwd = MD5Util.md5(pwd2);
        ((PwdPresenter)mPresenter).requestEditPayPwd(yuanPwd, xinPwd, YZHApp.sUserData.getPhone());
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
        // A generic request failure only shows a toast and leaves the screen open for another
        // attempt.
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestEditPayPwdSuccess(BaseResponse response) {
        ToastShow.showMessage(response.showMessage);
        onBackPressed();
    }

    @Override
    public void requestEditPayPwdFailed(int code, String msg) {
        // Server failures carry a code, and ResponseUtils chooses the dialog from it. The inputs
        // stay as typed.
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void requestEditLoginPwdSuccess(BaseResponse response) {
        ToastShow.showMessage(response.showMessage);
        onBackPressed();
        // Only the login path notifies MainActivity after closing; the pay-password success path
        // sends no such event.
        MainActivity.sendLoginPwdChangedEvent();
    }

    @Override
    public void requestEditLoginPwdFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }
}
