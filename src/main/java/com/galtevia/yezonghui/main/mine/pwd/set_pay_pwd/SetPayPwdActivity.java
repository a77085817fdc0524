/*
 * Screen where the user enters a six-digit numeric pay password twice and submits it. The submit
 * button is enabled only while both boxes hold text. A tap on it runs the local checks in
 * checkPwdIsOk, then hands the password to the PwdPresenter made in createPresenter. That
 * presenter reports back through the IRequestSetPayPwdView callbacks. On success the global user
 * data is marked as having a pay password, and the screen finishes with RESULT_OK for the caller
 * that opened it through actionStartForResult.
 */
package com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.galtevia.yezonghui.main.mine.pwd.presenter.PwdPresenter;
import com.galtevia.yezonghui.main.mine.pwd.request.PwdService;
import com.galtevia.yezonghui.main.mine.pwd.view.IRequestSetPayPwdView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.PwdUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;

import retrofit2.Call;

public class SetPayPwdActivity extends BaseActivity implements IRequestSetPayPwdView {

    /**
     * The caller must handle requestCode in onActivityResult, because this screen only reports
     * through setResult.
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SetPayPwdActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant, so the result comes back to the fragment's onActivityResult instead of the
     * host activity's.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SetPayPwdActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * These fields are package-visible so the binding class in this package can assign them. They
     * stay null until binding and are null again after unbind.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtWarnTitle;
    EditText etxtPwd1;
    ImageView imgEye1;
    EditText etxtPwd2;
    ImageView imgEye2;
    LinearLayout llayoutStep2;
    TextView txtSetPwd;

    /**
     * Current visibility of each password box, flipped on each tap of its eye icon and starting
     * hidden.
     */
    private boolean showPwd1 = false;
    private boolean showPwd2 = false;

    /**
     * Set by checkPwdIsOk only after every check passes, and read by requestSetPayPwd.
     */
    String pwd;
    PwdService pwdService;
    Call<BaseResponse> setPayPwdCall;
    @Override
    public int getResLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.set_pay_pwd);

        etxtPwd1.setHint(R.string.please_input_6_pay_pwd);
        etxtPwd2.setHint(R.string.please_input_pwd_again);

        // Caps each box at 6 characters, so typing a seventh is blocked rather than flagged later.
        etxtPwd1.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6)
        });
        etxtPwd2.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6)
        });

        etxtPwd1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etxtPwd2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    public void initEvent() {
        // Both watchers call the same method, so either edit re-evaluates the button against both
        // boxes.
        etxtPwd1.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                afterInputTextChange();
            }
        });
        etxtPwd2.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                afterInputTextChange();
            }
        });
    }

    /**
     * Only checks for emptiness, not length or match. For example, "12" and "34" enable the
     * button, and checkPwdIsOk rejects them on tap.
     */
    private void afterInputTextChange() {
        String strPwd1 = etxtPwd1.getText().toString();
        String strPwd2 = etxtPwd2.getText().toString();

        if (!TextUtils.isEmpty(strPwd1) && !TextUtils.isEmpty(strPwd2)) {
            txtSetPwd.setEnabled(true);
        } else {
            txtSetPwd.setEnabled(false);
        }
    }

    @Override
    public void initData() {
        pwdService = ApiRetrofit.create(PwdService.class);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.img_eye_1:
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
            case R.id.txt_set_pwd:
                checkPwdIsOk();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own dialog. "123456" and
     * "123457" pass the two emptiness checks and stop at the mismatch, so no request is sent. The
     * format check uses only the first box, since by then both are equal.
     */
    private void checkPwdIsOk() {
        String strPwd1 = etxtPwd1.getText().toString();
        String strPwd2 = etxtPwd2.getText().toString();

        if (TextUtils.isEmpty(strPwd1)) {
            showAlertDialog(getString(R.string.please_input_pwd_at_first));
            return;
        }

        if (TextUtils.isEmpty(strPwd2)) {
            showAlertDialog(getString(R.string.please_input_pwd_again));
            return;
        }

        if (!strPwd1.equals(strPwd2)) {
            showAlertDialog(getString(R.string.two_pwd_is_not_equal));
            return;
        }

        if (!PwdUtils.isPayPwdRight(strPwd1)) {
            showAlertDialog(getString(R.string.please_input_6_pay_pwd));
            return;
        }

        pwd = strPwd1;

        requestSetPayPwd();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PwdPresenter();
    }

    /**
     * Sends the result of MD5Util.md5 on the password, not the typed text, together with the id of
     * the user held in YZHApp.sUserData.
     */
    private void requestSetPayPwd() {
        ((PwdPresenter) mPresenter).requestSetPayPwd(MD5Util.md5(pwd), YZHApp.sUserData.getId());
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
        ToastShow.showMessage(errorMsg);
    }

    @Override
    public void requestSetPayPwdSuccess(BaseResponse response) {
        ToastShow.showMessage(response.showMessage);

        YZHApp.sUserData.setHadPassword(1);

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestSetPayPwdFailed(int errorCode, String errorMsg) {
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMsg, this);
    }
}
