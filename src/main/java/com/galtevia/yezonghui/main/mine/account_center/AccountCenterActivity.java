/*
 * Runs the account centre screen for a logged-in user: it shows whether WeChat is bound and how
 * large the cache is, and routes taps to password editing, pay-password setup, phone rebinding,
 * WeChat binding, cache clearing and logout. WeChat binding is a chain: ShareSDK authorization
 * fills weChatLoginBean on the UI thread, then the presenter's registerPresenter sends the bind
 * request. A bind failure with code 104 offers a forced rebind of the same openId. Results come
 * back through the IRequestBindWeChatView and IRequestRebindWeChat2Phone callbacks, and either
 * success updates YZHApp.sUserData and the WeChat label. The label text also serves as the binding
 * state that decides whether a tap starts authorization.
 */
package com.galtevia.yezonghui.main.mine.account_center;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.mine.account_center.request.AccountCenterService;
import com.galtevia.yezonghui.main.mine.bindphone.bean.WeChatLoginBean;
import com.galtevia.yezonghui.main.mine.bindphone.editbind.EditBindPhoneActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IRequestBindWeChatView;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IRequestRebindWeChat2Phone;
import com.galtevia.yezonghui.main.mine.pwd.edit_pwd.EditPwdActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.DataCleanManager;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.ImageDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;

import java.util.HashMap;

import retrofit2.Response;

/***
 * 账户中心
 */
public class AccountCenterActivity extends BaseActivity implements IRequestBindWeChatView, IRequestRebindWeChat2Phone
{
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_edit_login_pwd)
    TextView txtEditLoginPwd;
    @BindView(R.id.txt_edit_pay_pwd)
    TextView txtEditPayPwd;
    @BindView(R.id.txt_edit_bind_phone)
    TextView txtEditBindPhone;
    @BindView(R.id.txt_wechat_number)
    TextView txtWechatNumber;
    @BindView(R.id.rel_wechat_number)
    RelativeLayout relWechatNumber;
    @BindView(R.id.txt_cache)
    TextView txtCache;
    @BindView(R.id.rlayout_cache)
    RelativeLayout rlayoutCache;
    @BindView(R.id.txt_logout)
    TextView txtLogout;

    /**
     * Value 0 serves two purposes: it is the request code for the SetPayPwdActivity result, and it
     * is the argument passed to the login screen when a logged-out user tries to open this screen.
     */
    public static final int REQUEST_CODE_SET_PAY_PWD = 0;

    NormalDialog mNormalDialog;
    /**
     * Shared between the authorization callback, which fills it, and the bind and rebind requests,
     * which read it. A forced rebind therefore reuses the openId from the most recent
     * authorization.
     */
    WeChatLoginBean weChatLoginBean=new WeChatLoginBean();
    private AccountCenterService accountCenterService;
    /**
     * These dialogs are kept in fields so their anonymous callbacks can dismiss them, and so a
     * dialog that is still showing can be dismissed before a new one replaces the reference.
     */
    private NormalDialog forceReBindDialog;
    private NormalDialog clearCacheDialog;

    /**
     * Opens the screen only when YZHApp reports a login; otherwise it sends the user to the login
     * and register screen instead.
     */
    public static void actionStart(Context context)
    {
        if (YZHApp.isAlreadyLoggedIn())
        {
            context.startActivity(new Intent(context, AccountCenterActivity.class));
        } else
        {
            LoginAndRegisterActivity.actionStart(context, REQUEST_CODE_SET_PAY_PWD);
        }
    }

    @Override
    public int getResLayoutId()
    {
        return R.layout.activity_account_center;
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initEvent()
    {

    }

    @Override
    public void initView()
    {
        // The service is created here, so anything that uses accountCenterService must run after
        // initView.
        accountCenterService = ApiRetrofit.create(AccountCenterService.class);
        txtTitle.setText("账户中心");
        // WeChat counts as bound only when weixinId is non-empty and is not the literal "无". Both
        // an empty value and "无" produce the not-bound text.
        if(!TextUtils.isEmpty(YZHApp.sUserData.getWeixinId())&&!YZHApp.sUserData.getWeixinId().equals("无")) {
            txtWechatNumber.setText(R.string.already_bind);
        }else{
            txtWechatNumber.setText(R.string.not_bind);
        }
        // If measuring the cache size throws, the error is only printed and txtCache keeps
        // whatever text the layout gave it.
        try
        {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
            txtCache.setText(totalCacheSize);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter()
    {
        return new AccountCenterPresenter();
    }

    @OnClick({R.id.ibtn_left, R.id.txt_edit_login_pwd, R.id.txt_edit_pay_pwd, R.id.txt_edit_bind_phone, R.id.rel_wechat_number, R.id.rlayout_cache, R.id.txt_logout})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_edit_login_pwd:
                // The second argument selects the mode: 0 here edits the login password, and 1
                // below edits the pay password.
                EditPwdActivity.actionStart(mContext, 0);
                break;
            case R.id.txt_edit_pay_pwd:
                // getHadPassword() == 1 means a pay password exists. Any other value shows a
                // prompt that offers to set one instead of opening the editor.
                if (YZHApp.sUserData.getHadPassword() == 1)
                {
                    EditPwdActivity.actionStart(mContext, 1);
                } else
                {
                    showNoPayDialog();
                }
                break;
            case R.id.txt_edit_bind_phone:
                EditBindPhoneActivity.actionStart(mContext);
                break;
            case R.id.rel_wechat_number:
                // Authorization starts only while the label shows the not-bound string, so tapping
                // the row when WeChat is already bound does nothing.
                if(txtWechatNumber.getText().toString().equals(getString(R.string.not_bind))) {
                    authByWeChat();
                }
                break;
            case R.id.rlayout_cache:
                showClearCacheDialog();
                break;
            case R.id.txt_logout:
                // Logout happens locally: ShareSDK authorize cookies are removed,
                // dealLogoutResponse shows the toast and clears the login, MainActivity is told to
                // refresh its IM data, and the screen closes.
                ShareSDK.removeCookieOnAuthorize(true);
                dealLogoutResponse(null);
                MainActivity.notifyImDataBase();
                finish();
                break;
        }
    }

    /**
     * 显示清除缓存弹窗
     */
    private void showClearCacheDialog() {
        // Any previous dialog that is still showing is dismissed first, because its callbacks
        // reach the dialog through the field that is about to be reassigned.
        if (ObjectUtils.isObjectNotNull(clearCacheDialog) && clearCacheDialog.isShowing()) {
            clearCacheDialog.dismiss();
        }

        clearCacheDialog = new NormalDialog(mContext, "是否确认清除缓存?", "确认", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                clearCacheDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                clearCacheDialog.dismiss();
                DataCleanManager.clearAllCache(mContext);
                // The label is set to a fixed zero value after clearing rather than measured
                // again.
                txtCache.setText("0.00K");
            }
        });
        clearCacheDialog.show();
    }

    /**
     * 未设置支付密码提示框
     */
    private void showNoPayDialog()
    {
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置",
                "取消", new NormalDialog.NormalDialogCallback()
        {
            @Override
            public void onCancel()
            {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm()
            {
                mNormalDialog.dismiss();
                // Starts pay-password setup for a result under request code 0
                // (REQUEST_CODE_SET_PAY_PWD).
                SetPayPwdActivity.actionStartForResult(AccountCenterActivity.this, REQUEST_CODE_SET_PAY_PWD);
            }
        });

        mNormalDialog.show();
    }

    private void requestLogout()
    {
        showProgressDialog();
        accountCenterService.logout().enqueue(new BaseCallback<BaseResponse>()
        {
            @Override
            public void successful(Response<BaseResponse> response, String msg)
            {
                dismissProgressDialog();
                dealLogoutResponse(response.body());
            }


            @Override
            public void requestFail(int code, String desc)
            {
                dismissProgressDialog();
                ResponseUtils.dealRequesetFaildToast(code, desc);
            }
        });
    }

    /**
     * Shows the success toast and clears the login through YZHApp.logout(). It reads nothing from
     * response, which is why the logout tap can pass null.
     */
    private void dealLogoutResponse(BaseResponse response)
    {
        ToastShow.showMessage("退出成功");
        YZHApp.logout();
    }

    /***
     * 微信授权
     */
    private void authByWeChat()
    {
        // Clears ShareSDK's cached data before a new authorization begins.
        ShareSDK.deleteCache();
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // isClientValid() is false when no usable WeChat client is present. In that case an
        // explanatory image dialog is shown and no authorization is attempted.
        if(platform.isClientValid()) {
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Wrapped in runOnUiThread so that the bean writes and the bind request run on
                    // the UI thread, as do the toasts in the other callbacks.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The icon, name and user id are copied from the platform's stored
                            // data into the bean before bindWeChat reads them; the user id becomes
                            // the openId that is sent to the server.
                            weChatLoginBean.headImg = platform.getDb().getUserIcon();
                            weChatLoginBean.nickName = platform.getDb().getUserName();
                            weChatLoginBean.oponId = platform.getDb().getUserId();
                            bindWeChat();
                        }
                    });
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    throwable.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShow.showMessage("授权出错:" + throwable.getMessage());
                        }
                    });
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastShow.showMessage("授权取消");
                        }
                    });
                }
            });
            // showUser(null) starts authorization and the user-info fetch, whose outcome arrives
            // in the listener set above.
            platform.showUser(null);
            platform.removeAccount(true);
        }else{
            showNoInstallWeChatDialog();
        }


    }

    /**
     * 未安装微信
     */
    private void showNoInstallWeChatDialog() {
        new ImageDialog(mContext, getString(R.string.not_install_wechat_app_hint)).show();
    }


    /**
     * 绑定微信
     */
    private void bindWeChat() {
        ((AccountCenterPresenter) mPresenter).registerPresenter.requestBindWechat(weChatLoginBean.oponId, YZHApp.sUserData.getPhone(), weChatLoginBean.nickName,
                null, weChatLoginBean.headImg, null, null, null, null, null, 0);
    }

    /**
     * 强制换绑微信
     */
    private void reBindWeChat() {
        ((AccountCenterPresenter) mPresenter).registerPresenter.requestRebindWeChat2Phone(weChatLoginBean.oponId);
    }

    /**
     * showLoading and hideLoading are the presenter's hooks and map onto the base activity's
     * progress dialog.
     */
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

    /**
     * Stores the new openId in sUserData and then repeats the check from initView, so the label
     * follows the stored value. An empty openId would still leave the label at not bound.
     */
    private void bindSuccess() {
        YZHApp.sUserData.setWeixinId(weChatLoginBean.oponId);
        if(!TextUtils.isEmpty(YZHApp.sUserData.getWeixinId())&&!YZHApp.sUserData.getWeixinId().equals("无")) {
            txtWechatNumber.setText(R.string.already_bind);
        }else{
            txtWechatNumber.setText(R.string.not_bind);
        }
    }

    @Override
    public void requestBindWeChatSuccess(LoginResponse response) {
        bindSuccess();
    }

    @Override
    public void requestBindWeChatFailed(int code, String msg) {
        // Code 104 is the one failure that offers to move this WeChat account over to the current
        // user. Every other code goes to the generic failure dialog.
        if (104 == code) {
            showForceReBindDialog();
        } else {
            ResponseUtils.dealRequesetFaildDialog(code, msg, this);
        }
    }

    /**
     * A forced rebind that succeeds ends in the same state update as a normal bind.
     */
    @Override
    public void requestRebindWeChat2PhoneSuccess(BaseResponse data) {
        bindSuccess();
    }

    @Override
    public void requestRebindWeChat2PhoneFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    /**
     * 显示强制换绑弹窗
     */
    private void showForceReBindDialog() {
        // Same dismiss-before-replace step as the cache dialog, since the callbacks below use the
        // field.
        if (ObjectUtils.isObjectNotNull(forceReBindDialog) && forceReBindDialog.isShowing()) {
            forceReBindDialog.dismiss();
        }

        forceReBindDialog = new NormalDialog(mContext, "该微信已与其他账户绑定，请确认是否换绑到本账户上?", "是", "否", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                forceReBindDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                forceReBindDialog.dismiss();
                // The rebind sends weChatLoginBean.oponId, which is the account from the
                // authorization that just failed to bind.
                reBindWeChat();
            }
        });
        forceReBindDialog.show();
    }
}
