/*
 * Hosts the login and register screens as two fragments inside one activity, picking one from the
 * launch extras, and also drives auto-login and the IM sign-in that follows it. initView (or
 * onNewIntent when the activity is reused) reads comeType, phone and target. It then either
 * replays stored credentials through LoginPresenter or shows a fragment through switchFragment.
 * Presenter callbacks end in dealLoginResponse, which stores the user in YZHApp.sUserData and the
 * "login" preferences, starts the permission-gated IM login when the IM data is complete, posts a
 * LoginEvent, opens any target intent and finishes. IM SDK connect broadcasts are handled in
 * handleReceiver.
 */
package com.galtevia.yezonghui.main.mine.login_and_register;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginFragment;
import com.galtevia.yezonghui.main.mine.login_and_register.login.presenter.LoginPresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.login.view.ILoginByAppView;
import com.galtevia.yezonghui.main.mine.login_and_register.login.view.ILoginByWeChatView;
import com.galtevia.yezonghui.main.mine.login_and_register.register.RegisterFragment;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserUtils;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import im.common.CCPAppManager;
import im.common.utils.ECPreferenceSettings;
import im.common.utils.ECPreferences;
import im.common.utils.ToastUtil;
import im.core.ClientUser;
import im.core.ContactsCache;
import im.storage.ContactSqlManager;
import im.ui.SDKCoreHelper;
import im.ui.contact.ContactLogic;

import java.io.InvalidClassException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LoginAndRegisterActivity extends BaseActivity implements ILoginByAppView, ILoginByWeChatView {
    private static final String TAG = "LoginAndRegisterActivity";

    @BindView(R.id.ibtn_left)
    ImageButton ibtn_left;
    @BindView(R.id.txt_login)
    TextView txt_login;
    @BindView(R.id.txt_register)
    TextView txt_register;

    /**
     * Launch mode from the "comeType" extra. TYPE_LOGIN and the values 9, 16, 21 and 7 open the
     * login tab, and any other value opens register. Value 9 with a logged-on user runs auto-login
     * instead.
     */
    private int mComeType;
    /**
     * Activity to open after a successful login; when it is null, the screen only finishes.
     */
    private Intent mTargetIntent;

    /**
     * Each fragment is created on its first switch and then reused. registerOkCleanOldData sets
     * the register fragment back to null, so the next switch builds a fresh one.
     */
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;

    public static final int TYPE_LOGIN = 0;  //登录
    public static final int TYPE_REGISTER = 1;  //注册

    /**
     * Phone number to prefill. In initView only, an empty extra falls back to the "phone" value in
     * the "login" preferences.
     */
    private String mPhone;  //手机号

    /**
     * Passed to ClientUser in both loginYunTongXunIM and saveAccount; this class never reassigns
     * it.
     */
    private ECInitParams.LoginAuthType mLoginAuthType = ECInitParams.LoginAuthType.PASSWORD_AUTH;

    @Override
    public void initView() {

        Intent intent = getIntent();
        mComeType = intent.getIntExtra("comeType", TYPE_LOGIN);
        mPhone = intent.getStringExtra("phone");

        if (TextUtils.isEmpty(mPhone)) {
            mPhone = SPUtils.getInstance("login").getString("phone");
        }
        mTargetIntent = intent.getParcelableExtra("target");
        // Come type 9 with a logged-on user skips the tabs and replays the saved credentials.
        // requestAutoLogin shows the login tab only when no login type was saved.
        if (mComeType == 9 && UserUtils.isUserLoggedOn()) {
            requestAutoLogin();
        } else {
            if (mComeType == TYPE_LOGIN ||
                    mComeType == 9 ||
                    mComeType == 16 ||
                    mComeType == 21 ||
                    mComeType == 7) {
                switch2Login(mPhone);
            } else {
                switch2Register(mPhone);
            }
        }
        // Subscribes to the IM SDK connect broadcast, which handleReceiver processes.
        registerReceiver(new String[]{"com.yuntongxun.Intent_Action_SDK_CONNECT"});
    }

    /**
     * No phone or target is passed, so after login the screen only finishes.
     */
    public static void actionStartForResult(Activity context, int comeType, int requestCode) {
        Intent starter = new Intent(context, LoginAndRegisterActivity.class);
        starter.putExtra("comeType", comeType);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * The target travels as a Parcelable extra and is started by dealLoginResponse once login
     * succeeds.
     */
    public static void actionStart(Activity context, int comeType, Intent targetIntent) {
        Intent starter = new Intent(context, LoginAndRegisterActivity.class);
        starter.putExtra("target", targetIntent);
        starter.putExtra("comeType", comeType);
        context.startActivity(starter);
    }

    /**
     * Wraps targetClass in an explicit Intent built from the same context.
     */
    public static void actionStart(Activity context, int comeType, Class targetClass) {
        Intent starter = new Intent(context, LoginAndRegisterActivity.class);
        starter.putExtra("target", new Intent(context, targetClass));
        starter.putExtra("comeType", comeType);
        context.startActivity(starter);
    }

    /**
     * A null phone makes initView fall back to the saved phone.
     */
    public static void actionStart(Context context, int comeType) {
        actionStart(context, null, comeType);
    }

    public static void actionStart(Context context, String phone, int comeType) {
        Intent starter = new Intent(context, LoginAndRegisterActivity.class);
        starter.putExtra("comeType", comeType);
        starter.putExtra("phone", phone);
        context.startActivity(starter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike initView, there is no saved-phone fallback and no auto-login branch. All three
        // fields are overwritten, so a missing target extra clears any earlier target.
        mComeType = intent.getIntExtra("comeType", TYPE_LOGIN);
        mPhone = intent.getStringExtra("phone");
        mTargetIntent = intent.getParcelableExtra("target");
        if (mComeType == TYPE_LOGIN ||
                mComeType == 9 ||
                mComeType == 16 ||
                mComeType == 21 ||
                mComeType == 7) {
            switch2Login(mPhone);
        } else {
            switch2Register(mPhone);
        }
        registerReceiver(new String[]{"com.yuntongxun.Intent_Action_SDK_CONNECT"});
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_login_and_register;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.ibtn_left, R.id.txt_login, R.id.txt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_login:
                // Tab taps pass null as the phone rather than mPhone.
                switch2Login(null);
                break;
            case R.id.txt_register:
                switch2Register(null);
                break;
        }
    }

    /**
     * @Description: 切换到登录
     */
    public void switch2Login(String phone) {
        // Orange marks the active tab and grey3 the other one; switch2Register does the reverse.
        txt_login.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        txt_register.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));

        // The phone reaches newInstance only when the fragment is first created. setPhoneNumber
        // below passes it on every switch.
        if (!ObjectUtils.isObjectNotNull(loginFragment)) {
            loginFragment = LoginFragment.newInstance(phone);
        }
        switchFragment(loginFragment);
        loginFragment.setPhoneNumber(phone);
    }

    /**
     * @Description: 切换到注册
     */
    public void switch2Register(String phone) {
        txt_login.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        txt_register.setTextColor(ContextCompat.getColor(mContext, R.color.orange));

        if (!ObjectUtils.isObjectNotNull(registerFragment)) {
            registerFragment = RegisterFragment.newInstance(phone);
        }
        switchFragment(registerFragment);
        registerFragment.setPhoneNumber(phone);
    }

    /**
     * @Description: 把注册的缓存数据清空
     */
   public void registerOkCleanOldData(){
        // Requires the register fragment to exist. After the reset, switch2Register creates a new
        // instance.
        registerFragment.onDestroy();
        registerFragment = null;
   }

    /**
     * 隐藏所有已添加的fragment，再显示给定的fragment
     */
    private void switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hides every fragment the manager holds, including the one about to be shown. The show
        // call later in the same transaction makes that one visible again.
        if (fragmentManager.getFragments() != null) {
            for (Fragment f : fragmentManager.getFragments()) {
                fragmentTransaction.hide(f);
            }
        }
        // Added to flayout_main only once; later switches only hide and show.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.flayout_main, fragment);
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        // requestLogin and requestWechatLogin cast mPresenter to LoginPresenter, so they depend on
        // this factory.
        return new LoginPresenter();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Defaults to -1 when the extra is absent. Success needs both CONNECT_SUCCESS and error
        // 200; in that case the contacts cache loads and handling stops.
        int error = intent.getIntExtra("error", -1);
        if ("com.yuntongxun.Intent_Action_SDK_CONNECT".equals(intent.getAction())) {
            if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS
                    && error == 200) {
                ContactsCache.getInstance().load();
                return;
            }
            // Only broadcasts that carry an error extra get here. 100 is ignored. An explicit -1
            // shows the parameter toast and then also reaches the switch default, which logs it.
            if (intent.hasExtra("error")) {
                if (100 == error) {
                    return;
                }
                if (error == -1) {
                    ToastUtil.showMessage("请检查登录参数是否正确[" + error + "]");
                }
                switch (error) {
                    // 171139 is ignored, 520019 and 520021 show the account-and-password toast,
                    // and any other code is only logged.
                    case 171139:
                        break;
                    case 520019:
                    case 520021:
                        ToastUtil.showMessage("登录失败，请检查账号及密码");
                        break;
                    default:
                        LogUtils.e(TAG, "handleReceiver: 登录失败，请稍后重试[" + error + "]");
                        break;
                }
            }
        }
    }

    public void loginYunTongXun() {
        // Goes through the dispatcher, so loginYunTongXunIM runs only after the location
        // permissions are granted, either at once or from onRequestPermissionsResult.
        LoginAndRegisterActivityPermissionsDispatcher.loginYunTongXunIMWithPermissionCheck(this);
    }

    /**
     * Reads the VoIP account, password and nickname from YZHApp.sUserData, so that must be set
     * first; dealLoginResponse checks it before calling.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void loginYunTongXunIM() {
        // 设置登录信息
        ClientUser clientUser = new ClientUser(YZHApp.sUserData.getImVoipaccount());
        clientUser.setAppKey("YOUR_IM_APP_KEY");
        clientUser.setAppToken("YOUR_IM_APP_TOKEN");
        clientUser.setLoginAuthType(mLoginAuthType);
        clientUser.setUserName(YZHApp.sUserData.getNickName());


        clientUser.setPassword(YZHApp.sUserData.getImVoippwd());
        CCPAppManager.setClientUser(clientUser);
        // The SDK starts in FORCE_LOGIN mode before saveAccount persists the client user just
        // registered. An InvalidClassException from saving is only printed, and the login carries
        // on.
        SDKCoreHelper.init(ECInitParams.LoginMode.FORCE_LOGIN);
        try {
            saveAccount();
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher resume the IM login after a grant. A denial leaves IM unconnected,
        // with no message.
        LoginAndRegisterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 保存登录成功后的账号
     *
     * @throws InvalidClassException
     */
    public void saveAccount() throws InvalidClassException {
        // Updates the current client user if one is set, otherwise creates one, so the same fields
        // are written in either case.
        ClientUser mClientUser = CCPAppManager.getClientUser();
        if (mClientUser == null) {
            mClientUser = new ClientUser(YZHApp.sUserData.getImVoipaccount());
        } else {
            mClientUser.setUserId(YZHApp.sUserData.getImVoipaccount());
        }
        mClientUser.setAppToken("YOUR_IM_APP_TOKEN");
        mClientUser.setAppKey("YOUR_IM_APP_KEY");
        mClientUser.setPassword(YZHApp.sUserData.getImVoippwd());
        mClientUser.setLoginAuthType(mLoginAuthType);
        mClientUser.setUserName(YZHApp.sUserData.getNickName());

        CCPAppManager.setClientUser(mClientUser);
        // Saves the client user's toString form under the auto-login setting, then fills the
        // contact table from ContactLogic's initial contacts.
        ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, mClientUser.toString(), true);
        ContactSqlManager.insertContacts(ContactLogic.converContacts(ContactLogic.initContacts()));
    }

    //处理请求登录的成功
    public void dealLoginResponse(LoginResponse response, String loginType, String wechatId, String phone, String password) {
        // Saving runs first so that sUserData is set before the check below. If the response has
        // no data, the screen stays open and shows the customer-service error.
        loginSuccessSaveData(response, loginType, wechatId, phone, password);
        if (ObjectUtils.isObjectNotNull(YZHApp.sUserData)) {
            // IM login starts only when the user's IM fields are complete. The login event, the
            // target start and finish happen either way.
            if (UserUtils.isUserImDataComplete(YZHApp.sUserData)) {
                // 开始登录云通讯IM
                loginYunTongXun();
            }
            LoginEvent.sendLoginEvent("登录成功", 0);
            // 有启动目标就去目标
            if (ObjectUtils.isObjectNotNull(mTargetIntent)) {
                startActivity(mTargetIntent);
            }
            this.finish();
        } else {
            ToastShow.showMessage(R.string.get_user_info_error_please_connect_customer_server);
        }
    }

    public void loginSuccessSaveData(LoginResponse response, String loginType, String wechatId, String phone, String password) {
        YZHApp.sUserData = response.getData();
        if (ObjectUtils.isObjectNotNull(YZHApp.sUserData)) {
            // "auto" replays credentials that are already saved, so nothing is rewritten.
            if (loginType.equals("auto")) { //如果是自动登录的话，就不需要保存了
                return;
            }
            SPUtils.getInstance("login").put("login_type", loginType);
            // Only "wechat" stores the WeChat id. Any other type stores the phone and the MD5
            // digest of the password.
            if (loginType.equals("wechat")) {
                SPUtils.getInstance("login").put("wechat_id", wechatId);
            } else {
                SPUtils.getInstance("login").put("phone", phone);
                SPUtils.getInstance("login").put("pwd", MD5Util.md5(password));
            }
        }
    }


    /**
     * 请求自动登录
     */
    private void requestAutoLogin() {
        // "wechat" replays the saved WeChat id, and nothing happens if that id is empty. "account"
        // sends the phone and the stored MD5 value as the password. Any other non-empty type does
        // nothing, and an empty type shows the login tab.
        String loginType = SPUtils.getInstance("login").getString("login_type");
        LogUtils.e(TAG, "登录类型为:" + loginType);
        if (!TextUtils.isEmpty(loginType)) {
            if (loginType.equals("wechat")) {
                String wechatId = SPUtils.getInstance("login").getString("wechat_id");
                LogUtils.e(TAG, "登录类型为微信,但是微信id:" + wechatId);
                if (!TextUtils.isEmpty(wechatId)) {
                    requestWechatLogin(wechatId);
                }
            } else if (loginType.equals("account")) {
                String phone = SPUtils.getInstance("login").getString("phone");
                String pwd = SPUtils.getInstance("login").getString("pwd");
                LogUtils.e(TAG, "登录类型为账号密码,mPhone:" + phone);
                requestLogin(phone, pwd);
            }
        } else {
            switch2Login(mPhone);
        }
    }

    /**
     * 请求 - 微信登录
     */
    private void requestWechatLogin(String wechatId) {
        // The push SDK's client id goes with each login request.
        String clientId = PushManager.getInstance().getClientid(mContext);
        ((LoginPresenter) mPresenter).requestWechatLogin(wechatId, clientId);
    }

    /**
     * 请求 - 登录
     */
    private void requestLogin(String phone, String pwd) {
        String clientId = PushManager.getInstance().getClientid(mContext);
        ((LoginPresenter) mPresenter).requestLogin(phone, pwd, clientId);
    }

    @Override
    public void requestLoginByAppSuccess(LoginResponse response) {
        // Both success callbacks pass "auto", so loginSuccessSaveData keeps the saved credentials
        // unchanged.
        dealLoginResponse(response, "auto", null, null, null);
    }

    @Override
    public void requestLoginByAppFailed(int code, String msg) {
        // A failed account replay falls back to the login tab with the known phone. The WeChat
        // variant shows the failure dialog first.
        switch2Login(mPhone);
    }

    @Override
    public void requestLoginByWeChatSuccess(LoginResponse response) {
        dealLoginResponse(response, "auto", null, null, null);
    }

    @Override
    public void requestLoginByWeChatFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
        switch2Login(mPhone);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
    }

}
