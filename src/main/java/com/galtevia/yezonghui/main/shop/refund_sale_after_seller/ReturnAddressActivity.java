/*
 * Lets a seller confirm where the buyer should send returned goods and add a mailing note, then
 * hands both back to the screen that started it. On start it asks the OrderPresenter's address
 * presenter for the default address and shows it. Tapping the address block opens the address
 * list, and a valid pick replaces that address. Typing a note enables the agree button, which
 * returns the address and note as the activity result. A separate path opens when the set-password
 * screen returns OK: it asks for the pay password, sends the agree-refund request with the refund
 * id, and finishes after a success prompt.
 */
package com.galtevia.yezonghui.main.shop.refund_sale_after_seller;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.address.AddressListActivity;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.main.mine.address.view.IGetDefaultAddressView;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IAgreeRefundView;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shopping_cart.bean.DefaultAddressResponse;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.DisableEmojiEditText;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.dialog.PromptDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;

/**
 * 卖家后台点击同意退款进入退货地址页面（填写邮寄说明）
 * 点击地址区域进入地址列表页面
 */
public class ReturnAddressActivity extends BaseActivity implements IAgreeRefundView, IGetDefaultAddressView {

    private static final String TAG = "ReturnAddressActivity";
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.tv_return_name_phone)
    TextView mReturnNamePhoneTv;
    @BindView(R.id.tv_return_address)
    TextView mReturnAddressTv;
    @BindView(R.id.deet_content)
    DisableEmojiEditText mContentDeet;
    @BindView(R.id.tv_agree_refund)
    TextView mAgreeRefundTv;
    /**
     * Address currently shown and returned: first the default address from the server, which may
     * be null if none came back, later any valid pick from the address list.
     */
    private ShippingAddressBean mShippingAddressBean;
    /**
     * Read from the REFUND_ID extra; it stays null when the overload without refundId starts this
     * screen, and then no agree-refund request is sent after the password is entered.
     */
    private String mRefundId;
    /**
     * Last non-empty note text, returned under the refund_explain extra.
     */
    private String mParagraph;
    private PayDialog mPayDialog;
    /**
     * 未设置支付密码提示设置密码Dialog
     */
    private NormalDialog mNormalDialog;

    public static final String REFUND_ID = "refund_id";


    /**
     * Starts this screen without a refund id, so only the address and note can be used from it.
     */
    public static void actionStartForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, ReturnAddressActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Activity context, int requestCode, String refundId) {
        Intent intent = new Intent(context, ReturnAddressActivity.class);
        intent.putExtra(REFUND_ID, refundId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_return_address;
    }

    @Override
    public void initView() {
        // The default address request is sent as soon as the views are set up; the answer arrives
        // in requestDefaultAddressSuccess or requestDefaultAddressFailed.
        mTitleTv.setText(R.string.refund_address);
        requestDefaultAddress();
    }

    @Override
    public void initEvent() {
        //说明内容非空时才可点击同意退款
        mContentDeet.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();

                // Any non-empty text, even a single space, enables the button; clearing the field
                // disables it again.
                if (content.length() > 0) {
                    mAgreeRefundTv.setEnabled(true);
                    mParagraph = content;
                } else {
                    mAgreeRefundTv.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        mRefundId = getIntent().getStringExtra(REFUND_ID);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.e(TAG, "onBackPressed: ");
    }

    @OnClick({R.id.ibtn_left, R.id.ll_return_info, R.id.tv_agree_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.ll_return_info:
                // Request code 6 is the one onActivityResult matches to take the picked address.
                AddressListActivity.actionStartForResult(this, 6, null, 1);
                break;
            case R.id.tv_agree_refund:
                // Returns RESULT_OK with the current address under the list screen's
                // KEY_ADDRESS_SELECT key and the note under refund_explain, then closes; the
                // caller reads both from this intent.
                Intent intent = new Intent();
                intent.putExtra(AddressListActivity.KEY_ADDRESS_SELECT, mShippingAddressBean);
                intent.putExtra("refund_explain", mParagraph);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as backing out of the address list, leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    ShippingAddressBean addressSelectBean = (ShippingAddressBean) data.getSerializableExtra(AddressListActivity.KEY_ADDRESS_SELECT);

                    // A pick is taken only if it is non-null and has a non-empty id; for example,
                    // a bean whose id is "" goes to the else branch.
                    if (ObjectUtils.isObjectNotNull(addressSelectBean) && StringUtils.isTextNotEmpty(addressSelectBean.getId())) {
                        mShippingAddressBean  = addressSelectBean;

                        mReturnNamePhoneTv.setText(mShippingAddressBean.getName() + " " + mShippingAddressBean.getPhone());
                        mReturnAddressTv.setText(mShippingAddressBean.getFullAreaName() + mShippingAddressBean.getAddress());
                    } else {
                        // Closing without setResult hands RESULT_CANCELED back to this screen's
                        // caller.
                        finish();
                    }
                    break;
                // Request code 0 is the one used to open SetPayPwdActivity, so once a password has
                // been set the pay dialog opens straight away.
                case 0:
                    showPayDialog();
                    break;
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Other methods cast mPresenter back to OrderPresenter, so the type created here must
        // match those casts.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    /**
     * 弹出支付密码Dialog，输入完成后请求同意退款
     */
    private void showPayDialog() {
        // A new dialog is made on each call and kept in mPayDialog so hideInputPwdDialog can close
        // it.
        mPayDialog = new PayDialog(mContext);
        mPayDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                hideInputPwdDialog();
                // A hadPassword of 1 leads to the security check for a forgotten password; any
                // other value shows the prompt to set one.
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    //忘记密码
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    //提示未设置支付密码
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void fullPwd(String pwd) {
                hideInputPwdDialog();
                // The password goes to agreeRefund together with the refund id; the outcome comes
                // back through requestAgreeRefundSuccess or requestAgreeRefundFailed.
                if (StringUtils.isTextNotEmpty(mRefundId)) {
                    ((OrderPresenter)mPresenter).agreeRefund(mRefundId, pwd);
                }
            }
        });
        mPayDialog.show();
    }

    private void hideInputPwdDialog() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }

    /**
     * 未设置支付密码提示Dialog
     */
    private void showNoPayPwdDialog() {
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set)
                , "立即设置", "取消"
                , new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // Opens the set-password screen with request code 0; its OK result reopens the pay
                // dialog through onActivityResult.
                SetPayPwdActivity.actionStartForResult(ReturnAddressActivity.this, 0);
            }
        });
        mNormalDialog.show();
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
    public void requestAgreeRefundSuccess(String msg) {
        // The server message is not shown; a fixed success prompt is used instead.
        showBottomAgreeRefundSuccessDialog();
    }

    @Override
    public void requestAgreeRefundFailed() {
        showBottomAgreeRefundFailedDialog();
    }

    /**
     * 同意退款成功弹窗
     */
    private void showBottomAgreeRefundSuccessDialog() {
        PromptDialog promptDialog = new PromptDialog(mContext, R.drawable.ic_subbmit_success_small,
                getString(R.string.agreed_refund), getString(R.string.buyer_will_receive_refund), new PromptDialog.IDisappeared() {
            @Override
            public void onDisappeared() {
                // The screen closes only after the success prompt has gone away.
                finish();
            }
        });
        promptDialog.showPromptDialog(PromptDialog.PROMPT_TYPE.NORMAL);
    }

    /**
     * 同意退款失败弹窗
     */
    private void showBottomAgreeRefundFailedDialog() {
        // The failure prompt has no dismiss callback, so the seller stays on this screen.
        PromptDialog promptDialog = new PromptDialog(mContext, R.drawable.ic_error_exclamation_big,
                getString(R.string.refund_failed_des), getString(R.string.retry_later));
        promptDialog.showPromptDialog(PromptDialog.PROMPT_TYPE.NORMAL);
    }

    /**
     * 请求默认地址
     */
    private void requestDefaultAddress() {
        ((OrderPresenter)mPresenter).mAddressPresenter.requestDefaultAddress(1);
    }

    @Override
    public void requestDefaultAddressSuccess(DefaultAddressResponse response) {
        dealDefaultAddress(response);
    }

    @Override
    public void requestDefaultAddressFailed(int status, String msg) {
        // The status and message are passed to ResponseUtils to report the failure.
        ResponseUtils.dealRequesetFaildToast(status, msg);
    }

    private void dealDefaultAddress(DefaultAddressResponse response) {
        // getData may return null; the field then takes that value and the labels keep whatever
        // text they had.
        mShippingAddressBean = response.getData();

        if (ObjectUtils.isObjectNotNull(mShippingAddressBean)) {
            // Name and phone are joined by one space, for example name "A" and phone "1" give "A
            // 1"; the next line puts the area name directly before the street address with no
            // separator.
            mReturnNamePhoneTv.setText(mShippingAddressBean.getName() + " " + mShippingAddressBean.getPhone());

            mReturnAddressTv.setText(mShippingAddressBean.getFullAreaName() + mShippingAddressBean.getAddress());
        }
    }
}
