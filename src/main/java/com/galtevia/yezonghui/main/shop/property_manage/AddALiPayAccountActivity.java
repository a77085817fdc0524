/*
 * Screen that collects an account holder name and an account number and asks MoneyPresenter to add
 * the account once both are non-empty. Results come back through the IAddALiPayAccountView
 * callbacks. On success it shows the server's message, returns RESULT_OK and closes, so callers
 * should open it with an actionStartForResult method to see that result. Its view fields are
 * filled, and clicks wired, by AddALiPayAccountActivity_ViewBinding.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.view.IAddALiPayAccountView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;

public class AddALiPayAccountActivity extends BaseActivity implements IAddALiPayAccountView {
    /**
     * These fields are package-private because the binding class in this package assigns them
     * directly.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    EditText etxtName;
    EditText etxtAlipayNum;
    TextView txtSubmit;

    /**
     * The requestCode comes back unchanged in the caller's onActivityResult together with
     * RESULT_OK on success.
     */
    public static void actionStartForResult(Activity activity, int requestCode){
        Intent intent = new Intent(activity, AddALiPayAccountActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant: the result goes to the fragment's onActivityResult rather than only to its
     * activity.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode){
        Intent intent = new Intent(fragment.getContext(), AddALiPayAccountActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        // checkValueAndRequest casts mPresenter to MoneyPresenter, so this must keep returning
        // one.
        return new MoneyPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
       txtTitle.setText("添加支付宝账户");
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_ali_pay_account;
    }

    /**
     * Wired to the back button and the submit text. Any other id matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_submit:checkValueAndRequest();
                break;
        }
    }

    /**
     * The name is checked first, so when both fields are empty only the name prompt appears.
     * TextUtils.isEmpty rejects only zero-length text, so input made only of spaces passes.
     */
    private void checkValueAndRequest() {
        String name = etxtName.getText().toString();
        if (TextUtils.isEmpty(name)){
            showAlertDialog("请先输入支付宝用户名");
            return;
        }
        String aliPayNum = etxtAlipayNum.getText().toString();
        if (TextUtils.isEmpty(aliPayNum)){
            showAlertDialog("请先输入支付宝账号");
            return;
        }

        ((MoneyPresenter)mPresenter).requestAddAliPayAccount(name, aliPayNum);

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
    public void requestFailed(String failedMsg) {
        ToastShow.showMessage(failedMsg);
    }

    @Override
    public void addALiPayAccountSuccess(BaseResponse response) {
        // setResult has to come before finish for the caller to receive RESULT_OK.
        ToastShow.showMessage(response.showMessage);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void addALiPayAccountFailed(int errorCode, String errorMsg) {
        // Failures with an error code go to ResponseUtils for a dialog, while requestFailed only
        // shows a toast.
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMsg, this);
    }
}
