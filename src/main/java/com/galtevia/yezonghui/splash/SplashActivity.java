/*
 * Runs the launch screen, which first asks for privacy-policy consent and only then starts push,
 * crash reporting, maps and the list-refresh styles, requests an update check and app parameters,
 * and reads a cached launch image. The update-check callbacks drive the rest: unless an update
 * dialog is shown, they set up the skip and image taps and then either auto-login with saved
 * WeChat or account credentials or go straight to the countdown. Login callbacks also end in the
 * countdown, whose Handler ticks once a second and opens MainActivity at zero, passing along the
 * update data and push type. A second Handler polls the download progress of an update APK.
 */
package com.galtevia.yezonghui.splash;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.request.AppService;
import com.galtevia.yezonghui.app.response.AppParamsResponse;
import com.galtevia.yezonghui.app.response.CheckUpdateResponse;
import com.galtevia.yezonghui.app.response.StartImgResponse;
import com.galtevia.yezonghui.app.view.ICheckUpdateView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.im_message.view.ISetUserVerifyView;
import com.galtevia.yezonghui.main.mine.check_update.utils.CheckUpdateUtil;
import com.galtevia.yezonghui.main.mine.check_update.utils.UpdateAppManager;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.login.view.ILoginByAppView;
import com.galtevia.yezonghui.main.mine.login_and_register.login.view.ILoginByWeChatView;
import com.galtevia.yezonghui.push.YZHGeTuiIntentService;
import com.galtevia.yezonghui.push.YZHGeTuiPushService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.splash.presenter.SplashPresenter;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.IntentUtils;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PackageUtil;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserUtils;
import com.galtevia.yezonghui.utils.VersionUtils;
import com.galtevia.yezonghui.view.dialog.NormalTitleDialogLikeIOS;
import com.galtevia.yezonghui.view.dialog.UpdateDialog;
import com.galtevia.yezonghui.web.WebActivity;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import im.common.CCPAppManager;
import im.common.utils.ECPreferenceSettings;
import im.common.utils.ECPreferences;
import im.common.utils.LogUtil;
import im.common.utils.ToastUtil;
import im.core.ClientUser;
import im.core.ContactsCache;
import im.storage.ContactSqlManager;
import im.ui.SDKCoreHelper;
import im.ui.contact.ContactLogic;

import java.io.InvalidClassException;

import butterknife.BindView;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import retrofit2.Response;

/**
 * The RuntimePermissions annotation pairs with the NeedsPermission methods below; they are reached
 * through SplashActivityPermissionsDispatcher, so onRequestPermissionsResult must forward results
 * to it or the permission-gated calls never run.
 */
@RuntimePermissions
public class SplashActivity extends BaseActivity implements ISetUserVerifyView, ILoginByAppView, ILoginByWeChatView, ICheckUpdateView {
    private static final String TAG = "SplashActivity";
    /*推送类型key*/
    public static final String PUSH_KEY = "push_key";
    public static final int SPLASH_TIME = 2000;
    /**
     * Message id of the countdown on handler; sHandler uses MSG_WHAT_LOOP (153) instead, so the
     * two loops never remove each other's messages.
     */
    public static final int WHAT_LOOP = 0;
    @BindView(R.id.img_splash)
    ImageView imgSplash;
    @BindView(R.id.txt_time)
    TextView txtTime;
    /**
     * 图片显示的秒数
     */
    private int seconds = 3;
    /**
     * Filled from the "login" preferences by dispatchShouldLoginOrStartTimeDown; mPwd is also
     * written into the IM account by saveAccount and stays null on the WeChat path, where it is
     * never assigned.
     */
    private String wechat_id, mPhone, mPwd;
    private String loginType;
    /**
     * Set only by getAppStartImg; when null the bundled splash drawable is shown and tapping the
     * image does nothing.
     */
    StartImgResponse.StartImgBean mSplashBean;
    ProgressDialog mProgressDialog;
    /*检查更新的结果,需要传给MainActivity*/
    private CheckUpdateResponse.DataBean checkUpdateData;
    private NormalTitleDialogLikeIOS mPrivacyPolicyDialog;
    private UpdateDialog mUpdateDialog;
    /**
     * Milliseconds before the back key is allowed to close this screen.
     */
    private int CAN_FINISH_MILL_SECONDS = 6000;
    /**
     * Message id for sHandler's once-a-second download progress poll.
     */
    public static final int MSG_WHAT_LOOP = 153;

    /* 总消息管理------------------------------------------------------------------------------------------*/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //更新事件
            if (msg.what == WHAT_LOOP) {
                // Reaching 0 ends the loop by jumping to MainActivity with no ad bean; no new tick
                // is queued.
                seconds--;
                if (seconds > 0) {
                    txtTime.setVisibility(View.VISIBLE);
                    txtTime.setText("跳过 " + seconds);
                    // Re-queues itself every second until seconds drops to 0; onBackPressed,
                    // jump2Main and onDestroy remove the pending tick.
                    handler.sendEmptyMessageDelayed(WHAT_LOOP, 1000);
                } else {
                    //时间到,跳转
                    jump2Main(null);
                }
            }
        }
    };
    /**
     * Turned true only by the delayed runnable in startCanFinishThisActivityTimeDown;
     * onBackPressed checks it.
     */
    private boolean isCanFinish = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK lets a non-Activity context start this screen; RESET_TASK_IF_NEEDED lets it
        // reset an existing task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Kept only to be forwarded unchanged to MainActivity in jump2Main.
        pushType = getIntent().getStringExtra(PUSH_KEY);
        // Either continues startup at once, if consent was saved earlier, or waits for the
        // dialog's buttons.
        showPrivacyPolicyDialog();
    }

    /**
     * tips: 正常的APP启动, 同意APP隐私协议后调用
     */
    private void normalStartAPP() {
        // SDK setup comes first; the update request's callback then starts the tap handlers,
        // auto-login and the countdown.
        initGeTui();
        initBugly();

        initBaiduMap();
        //初始化上拉加载和下拉刷新的样式
        initSmartRefreshView();
        //请求更新app
        checkUpdate();
        //请求服务器参数表
        requestAppParams();
        //加载闪屏图片
        getAppStartImg();

        //添加MobSDK自定义隐私弹框的方法
        MobSDK.submitPolicyGrantResult(true, null);
    }

    /*初始化个推*/
    private void initGeTui() {
        PushManager.getInstance().initialize(this.getApplicationContext(), YZHGeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), YZHGeTuiIntentService.class);
    }

    /* 腾讯Bugly----------------------------------------------------------------------------------*/
    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /*百度地图*/
    private void initBaiduMap() {
        SDKInitializer.initialize(YZHApp.getInstance());
        // Maps code elsewhere gets coordinates in BD09LL, so locations passed to the map must use
        // that system.
        SDKInitializer.setCoordType(CoordType.BD09LL); //设置坐标系为百度坐标系
    }

    /**
     * 隐私政策弹框,同意后正常启动
     */
    private void showPrivacyPolicyDialog() {
        // Consent is a boolean in the "privacy_policy" preference file under the key of the same
        // name; once stored as true the dialog is skipped on later launches.
        SPUtils agreePolicyCallBack = SPUtils.getInstance("privacy_policy");
        if (agreePolicyCallBack.getBoolean("privacy_policy", false)) {
            //同意了隐私协议
            normalStartAPP();
        } else {
            SpannableStringBuilder msgSpannableBuilder = new SpannableStringBuilder();
            msgSpannableBuilder.append("欢迎使用液多多商户版APP")
                    .append("非常重视用户的个人信息保护，关于您的个人信息收集和使用的详细信息，您可以点击");
            // The clickable span covers the whole link text, from 0 to its length, and is appended
            // between the two plain-text parts.
            SpannableString spanTouristMode = new SpannableString("用户注册及使用APP隐私协议");
            spanTouristMode.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the user protocol page built from API.BASE_URL in the in-app web
                    // screen.
                    WebActivity.actionStart(mContext, "用户注册及使用APP隐私协议", API.BASE_URL + "view/h5/user_protocol.html", 0);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link blue and underlined on top of the default span style.
                    ds.setColor(Color.parseColor("#1A7DC2"));
                    ds.setUnderlineText(true);
                }
            }, 0, spanTouristMode.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            msgSpannableBuilder.append(spanTouristMode);
            msgSpannableBuilder.append(" 进行了解\n\n于此特向您说明如下\n" +
                    "1. 为了向您发现更多有趣的内容，液多多会根据您的使用习惯推荐更多精彩信息。\n" +
                    "2. 为了更好的让您体验液多多的功能，我们会向您申请部分权限，您可以自行选择是否开启。\n" +
                    "3. 未经您的同意，我们不会从第三方获取、共享或提供您的信息。");
            mPrivacyPolicyDialog = new NormalTitleDialogLikeIOS(mContext, "温馨提示",
                    msgSpannableBuilder,
                    "不同意",
                    "同意",
                    new NormalTitleDialogLikeIOS.BtnClickCallback() {
                        @Override
                        public void onLeftBtnClick() {
                            // Declining saves nothing and closes the screen, so the dialog returns
                            // on the next launch.
                            mPrivacyPolicyDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onRightBtnClick() {
                            mPrivacyPolicyDialog.dismiss();
                            // The flag is saved before startup continues, so even if startup fails
                            // the dialog is not shown again.
                            SPUtils.getInstance("privacy_policy").put("privacy_policy", true);
                            normalStartAPP();
                        }
                    });
            mPrivacyPolicyDialog.show();
        }
    }

    /**
     * 加载闪屏图
     */
    private void getAppStartImg() {
        //读取开机图
        mSplashBean = (StartImgResponse.StartImgBean) SPUtils.getInstance("sp_start_img").readObject("start_img");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // With a cached launch image the skip label appears at once with the starting count;
        // mSplashBean is set only after consent, so while the dialog is still pending it is null
        // here and the bundled image is used.
        if (mSplashBean != null) {
            txtTime.setVisibility(View.VISIBLE);
            txtTime.setText("跳过 " + seconds);
            LogUtils.e(TAG, "mSplashBean.getImg(): " + mSplashBean.getImg());
            ImageLoader.loadByUrlNoPlaceHolder(mContext, mSplashBean.getImg(), imgSplash);
        } else {
            imgSplash.setImageResource(R.drawable.splash);
        }

        // The back-key delay starts here regardless of consent or network results.
        startCanFinishThisActivityTimeDown();
    }

    private String pushType;

    /**
     * 设置点击事件
     */
    private void setClickEventAndDelayedStatus() {
        // The image opens the ad only when a cached bean exists; the skip label works in both
        // cases and jumps without a bean.
        if (mSplashBean != null) {
            LogUtils.e(TAG, "设置图片和跳过的点击事件");
            imgSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e(TAG, "点击了广告图");
                    jump2Main(mSplashBean);
                }
            });
        }
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "点击了跳过");
                jump2Main(null);
            }
        });
    }

    /**
     * 延时后才允许通过返回键关闭闪屏
     */
    private void startCanFinishThisActivityTimeDown() {
        // Posted on the image view, so it runs on the main thread after CAN_FINISH_MILL_SECONDS (6
        // s).
        imgSplash.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCanFinish = true;
            }
        }, CAN_FINISH_MILL_SECONDS);
    }

    /**
     * 检查是否应该登录或进行跳转
     */
    private void dispatchShouldLoginOrStartTimeDown() {
        // Chooses among three routes: WeChat auto-login, account auto-login, or countdown only.
        // Any other or empty login type, or missing credentials, goes straight to the countdown.
        loginType = SPUtils.getInstance("login").getString("login_type");
        LogUtils.e(TAG, "登录类型为:" + loginType);
        if (!TextUtils.isEmpty(loginType)) {
            if (loginType.equals("wechat")) {
                // 执行微信登录逻辑
                wechat_id = SPUtils.getInstance("login").getString("wechat_id");
                LogUtils.e(TAG, "登录类型为微信,但是微信id:" + wechat_id);
                if (!TextUtils.isEmpty(wechat_id)) {
                    requestWechatLogin(wechat_id);
                } else {
                    startTimeDown();
                }
            } else if (loginType.equals("account")) {
                // 执行账号密码登录逻辑
                mPhone = SPUtils.getInstance("login").getString("phone");
                mPwd = SPUtils.getInstance("login").getString("pwd");
                LogUtils.e(TAG, "登录类型为账号密码,mPhone:" + mPhone);
                // True only when both the saved phone and password are non-empty.
                if (isAutoLogin()) {
                    requestLogin(mPhone, mPwd);
                } else {
                    startTimeDown();
                }
            } else {
                //无记录,直接跳转
                startTimeDown();
            }
        } else {
            LogUtils.e(TAG, "登录类型为空,跳转到主页");
            startTimeDown();
        }
    }

    @Override
    public void onBackPressed() {
        // Before the 6 s delay has passed the back key is ignored entirely.
        if (isCanFinish) {
            handler.removeMessages(WHAT_LOOP);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks and download polls so neither can start MainActivity or
        // show a dialog after this screen is gone.
        handler.removeCallbacksAndMessages(null);
        sHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // SplashPresenter is built on the IM service; its loginPresenter and appPresenter fields
        // carry the login and update-check requests made below.
        return new SplashPresenter(ApiRetrofitIM.create(IMService.class));
    }

    /*登录*/
    private boolean isAutoLogin() {
        return !TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mPwd);
    }

    /*倒计时操作------------------------------------------------------------------------------------------*/
    private void startTimeDown() {
        // Removing first keeps at most one pending tick, so repeated calls restart the next tick
        // instead of running two chains at once; seconds itself is not reset.
        handler.removeMessages(WHAT_LOOP);
        handler.sendEmptyMessageDelayed(WHAT_LOOP, 1000);
    }

    /*页面跳转------------------------------------------------------------------------------------------*/
    private void jump2Main(StartImgResponse.StartImgBean bean) {
        //移除操作
        handler.removeMessages(WHAT_LOOP);
        // The bean is non-null only when the ad image was tapped; the trailing 0 is passed through
        // unchanged.
        MainActivity.actionStart(mContext, bean, checkUpdateData, pushType,0);
        finish();
    }

    /*刷新组件------------------------------------------------------------------------------------------*/
    private static void initSmartRefreshView() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /* 网络接口请求------------------------------------------------------------------------------------------*/
    private void requestWechatLogin(String wechat_id) {
        // The push client id is sent with the login request; the matching success or failure
        // callback arrives through ILoginByWeChatView.
        String cid = PushManager.getInstance().getClientid(mContext);
        ((SplashPresenter) mPresenter).loginPresenter.requestWechatLogin(wechat_id, cid);
    }

    private void requestLogin(String phone, String pwd) {
        // Same as the WeChat path but with the saved phone and password; results come back through
        // ILoginByAppView.
        String cid = PushManager.getInstance().getClientid(mContext);
        ((SplashPresenter) mPresenter).loginPresenter.requestLogin(phone, pwd, cid);
    }

    /**
     * Stores the user globally; only when the IM fields are complete does it save the IM account
     * and request permissions for the IM login. The login event and the countdown follow whether
     * or not the IM steps run.
     */
    private void dealLoginResponse(LoginResponse loginResponse) {
        /*保存用户信息*/
        YZHApp.sUserData = loginResponse.getData();
        if (UserUtils.isUserImDataComplete(YZHApp.sUserData)) {
            try {
                saveAccount();
                SplashActivityPermissionsDispatcher.loginYunTongXunIMWithPermissionCheck(this);
            } catch (InvalidClassException e) {
                e.printStackTrace();
                // On failure the global user is cleared and the countdown is started early.
                YZHApp.sUserData = null;
                startTimeDown();
            }

        }
        //发送登录事件---------------------------------
        LoginEvent.sendLoginEvent("登录成功", 0);
        startTimeDown();
    }

    /**
     * 保存账号信息
     */
    public void saveAccount() throws InvalidClassException {
        // Reuses an existing IM client user when there is one, only changing its id, otherwise
        // creates one for the user's IM account.
        ClientUser clientUser = CCPAppManager.getClientUser();
        if (clientUser == null) {
            clientUser = new ClientUser(YZHApp.sUserData.getImVoipaccount());
        } else {
            clientUser.setUserId(YZHApp.sUserData.getImVoipaccount());
        }
        clientUser.setAppToken("YOUR_IM_APP_TOKEN");
        clientUser.setAppKey("YOUR_IM_APP_KEY");
        // Uses the saved account password, which is null after a WeChat login.
        clientUser.setPassword(mPwd);
        clientUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
        clientUser.setUserName(YZHApp.sUserData.getNickName());
        LogUtils.e(TAG, "saveAccount() called with:setClientUser:  " + clientUser.getUserId());
        CCPAppManager.setClientUser(clientUser);

        // Saves the account's string form as an auto-register preference, then loads the contact
        // list into the local contact database.
        ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, clientUser.toString(), true);

        ContactSqlManager.insertContacts(ContactLogic.converContacts(ContactLogic.initContacts()));
    }

    private void checkUpdate() {
        // The installed version name is sent as a string together with the "android" platform
        // value.
        String versionName = PackageUtil.getAppPackageInfo(mContext).versionName;
        // 客户端平台为android
        ((SplashPresenter) mPresenter).appPresenter.checkUpdate("android", "" + versionName);
    }

    private void requestAppParams() {
        // Asks for the "app" parameter group; results land asynchronously and do not block the
        // splash flow.
        ApiRetrofit.create(AppService.class).getParamDicList("app", null).enqueue(new BaseCallback<AppParamsResponse>() {
            @Override
            public void successful(Response<AppParamsResponse> response, String message) {
                AppParamsResponse appParamsResponse = response.body();
                if (appParamsResponse != null && appParamsResponse.getData() != null && appParamsResponse.getData().size() > 0) {
                    // Only the first entry's value is used, as the image base URL; an empty list
                    // or a failed request leaves the previous value in place.
                    API.IMG_BASE_URL = appParamsResponse.getData().get(0).getValue();
                    LogUtil.e(TAG, "IMG_BASE_URL:" + API.IMG_BASE_URL);
                }
            }

            @Override
            public void requestFail(int code, String msg) {

            }
        });
    }

    @NeedsPermission({
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void loginYunTongXunIM() {
        // Builds a fresh client user with password auth and the IM password from the login
        // response, replacing the one set by saveAccount, then forces an SDK login; the result
        // arrives in handleReceiver.
        ClientUser clientUser = new ClientUser(YZHApp.sUserData.getImVoipaccount());
        clientUser.setAppKey("YOUR_IM_APP_KEY");
        clientUser.setAppToken("YOUR_IM_APP_TOKEN");
        clientUser.setLoginAuthType(ECInitParams.LoginAuthType.PASSWORD_AUTH);
        clientUser.setUserName(YZHApp.sUserData.getNickName());
        clientUser.setPassword(YZHApp.sUserData.getImVoippwd());
        CCPAppManager.setClientUser(clientUser);
        SDKCoreHelper.init(ECInitParams.LoginMode.FORCE_LOGIN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher run the pending NeedsPermission method once the listed permissions
        // are granted.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // -1 stands for a missing error extra, so it can be told apart from real codes.
        int error = intent.getIntExtra("error", -1);
        if ("com.yuntongxun.Intent_Action_SDK_CONNECT".equals(intent.getAction())) {
            ECDevice.ECConnectState state = SDKCoreHelper.getConnectState();
            // Counts as success only when the SDK reports connected and the error code is 200; the
            // verify flag request is sent at most until requestSetUserVerifySuccess sets the
            // global flag.
            if (state == ECDevice.ECConnectState.CONNECT_SUCCESS
                    && error == 200) {
                LogUtils.e(TAG,  "handleReceiver: IM登录成功！！加载通讯录");
                //联系人信息获取
                ContactsCache.getInstance().load();

                //登陆成功后，设置标记为正常登陆
                if (!YZHApp.sSetUserVerify) {
                    ((IMPresenter) mPresenter).setUserVerify(CCPAppManager.getUserId(), "1");
                }
                return;
            } else {
                if (intent.hasExtra("error")) {
                    // Codes 100 and 171139 end quietly; -1 shows a parameter-check toast and then
                    // still reaches the log line at the end.
                    if (100 == error) {
                        return;
                    }

                    if (error == -1) {
                        ToastUtil.showMessage("请检查登录参数是否正确[" + error + "]");
                    }

                    if (error == 171139) {
                        return;
                    }

                    // These two codes show an account-or-password failure toast and skip the
                    // generic log line.
                    if (error == 520019 || error == 520021) {
                        ToastUtil.showMessage("登录失败，请检查账号及密码");
                        return;
                    }

                    LogUtils.e(TAG, "handleReceiver: 登录失败，请稍后重试[" + error + "]");
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // Loading callbacks from the presenters map onto the base progress dialog.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /* 设置登陆标记为正常, 登陆成功调用 ----------------------------------------------------------------------------*/

    @Override
    public void requestFailed(String msg) {
        // Reached when the verify-flag request from handleReceiver fails; only logged, so it is
        // retried on the next successful IM connect.
        LogUtils.e(TAG, "requestFailed: 设置隐私失败 ");
    }

    @Override
    public void requestSetUserVerifySuccess() {
        // Once set, later IM connect broadcasts skip the verify request.
        YZHApp.sSetUserVerify = true;
        LogUtils.e(TAG, "requestSetUserVerifySuccess: 设置隐私成功 ");
    }

    /*通过App登录成功后回调-------------------------------------------------------------------------------------*/
    @Override
    public void requestLoginByAppSuccess(LoginResponse loginByWeChatResponse) {
        dealLoginResponse(loginByWeChatResponse);
    }

    @Override
    public void requestLoginByAppFailed(int code, String msg) {
        // A failed auto-login still continues into the countdown and then to MainActivity without
        // a logged-in user.
        startTimeDown();
    }
    /*通过微信登录成功后回调-------------------------------------------------------------------------------------*/

    @Override
    public void requestLoginByWeChatSuccess(LoginResponse loginByWeChatResponse) {
        dealLoginResponse(loginByWeChatResponse);
    }

    @Override
    public void requestLoginByWeChatFailed(int code, String msg) {
        startTimeDown();
    }

    /*检查更新回调------------------------------------------------------------------------------------------*/
    @Override
    public void checkUpdatSuccess(CheckUpdateResponse response) {
        // Null-safe unwrap; a missing response or data falls to the last branch, which continues
        // as if no update were needed.
        CheckUpdateResponse.DataBean dataBean = ObjectUtils.isObjectNotNull(response) ? response.getData() : null;
        if (ObjectUtils.isObjectNotNull(response) && ObjectUtils.isObjectNotNull(dataBean)) {
            String newVersionStr = dataBean.getVerNum();
            String nowVersionStr = VersionUtils.getAppVersionName(mContext);
            String upDateRemarkStr = dataBean.getRemark();
            int isForceUpdate = dataBean.getIsUpdate();
            String url = dataBean.getUrl();
            // A dialog is shown only when the version strings differ and
            // CheckUpdateUtil.isMustUpdate accepts the flag. For example installed "1.2.0" and
            // server "1.3.0" with an accepted flag shows the dialog; server "1.2.0" continues
            // startup. The dialog branch sets no tap handlers and starts no countdown.
            if (!nowVersionStr.equals(newVersionStr) && CheckUpdateUtil.isMustUpdate(isForceUpdate)) {
                //需要更新
                showUpdateDialog(newVersionStr, upDateRemarkStr, isForceUpdate, url);
            } else {
                //不需要更新
                this.checkUpdateData = dataBean;
                //检查更新完成之后,设置整个页面的点击事件和延时跳转状态
                setClickEventAndDelayedStatus();
                //接着检查是否应该登录或者跳转且倒计时
                dispatchShouldLoginOrStartTimeDown();
            }
        } else {
            //检查更新完成之后,设置整个页面的点击事件和延时跳转状态
            setClickEventAndDelayedStatus();
            //接着检查是否应该登录或者跳转且倒计时
            dispatchShouldLoginOrStartTimeDown();
        }
    }

    @Override
    public void checkUpdatFailed(int errorCode, String failMsg) {
        //检查更新完成之后,设置整个页面的点击事件和延时跳转状态
        setClickEventAndDelayedStatus();
        //接着检查是否应该登录或者跳转且倒计时
        dispatchShouldLoginOrStartTimeDown();
    }

    /*升级弹框------------------------------------------------------------------------------------------*/
    private void showUpdateDialog(String versionNum, String remark, int isMustUpdate, String url) {
        // Closes any earlier update dialog so only one is on screen; an empty remark is shown as
        // "未知".
        if (ObjectUtils.isObjectNotNull(mUpdateDialog) && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        if (TextUtils.isEmpty(remark)) {
            remark = "未知";
        }

        // A flag of 1 makes the dialog forced, and below it also becomes non-cancelable by back
        // key or outside touch.
        mUpdateDialog = new UpdateDialog(mContext, versionNum, remark, isMustUpdate == 1, new UpdateDialog.IUpdateDialogCallback() {
            @Override
            public void updateIgnore(boolean ignore) {
                if (ignore) {
                    // Stored in the default preferences as "<version>,true", for example
                    // "1.3.0,true".
                    SPUtils.getInstance().put("version_update_ignore", versionNum + "," + true);
                }
            }

            @Override
            public void updateNow() {
                // The download file name is the app name followed by the new version, for example
                // app name plus "1.3.0".
                String fileName = getString(R.string.app_name) + versionNum;
                // Uses the system download service behind a permission check when it is enabled,
                // otherwise hands the URL to a browser-capable app.
                if (isDownloadManagerEnable()) {
                    //使用系统下载服务
                    SplashActivityPermissionsDispatcher.downloadApkWithPermissionCheck(SplashActivity.this, url, fileName);
                } else {
                    Intent downIntent = IntentUtils.getOpenWebIntent(url);
                    // Starting the intent only when some app can resolve it avoids an exception
                    // when none can; otherwise the user is told to update by hand.
                    if (downIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(downIntent);
                    } else {
                        ToastShow.showMessage("当前系统暂无支持下载的应用,请手动打开应用宝更新");
                    }
                }
            }
        });
        mUpdateDialog.setCancelable(isMustUpdate != 1);
        mUpdateDialog.setCanceledOnTouchOutside(isMustUpdate != 1);
        mUpdateDialog.show();
    }

    /**
     * 显示当前下载的进度
     */
    private void showProgress(int progress) {
        // A new dialog is made whenever the old one is null or no longer showing, so polling after
        // a dismiss opens a fresh one.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setTitle("下载中");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }
        mProgressDialog.setProgress(progress);
        // At 100 or more the dialog closes; sHandler stops polling at the same threshold.
        if (progress >= 100) {
            mProgressDialog.dismiss();
        }
    }

    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES})
    public void downloadApk(String url, String fileName) {
        // The update dialog is closed before the download starts so the progress dialog is not
        // hidden behind it.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        //使用系统下载服务
        UpdateAppManager.downloadApk(this, url, "版本升级", fileName);
        // Starts the once-a-second progress poll at once; it reads UpdateAppManager.DOWNLOAD_ID,
        // so it follows the download started just above.
        sHandler.sendEmptyMessage(MSG_WHAT_LOOP);
    }

    //查询下载的百分比
    private Handler sHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_LOOP) {
                int progress = UpdateAppManager.getDownloadPercent(UpdateAppManager.DOWNLOAD_ID);
                showProgress(progress);
                LogUtils.e(TAG, "handleMessage:当前下载进度: " + progress);
                // Polls again after one second until the reported percent reaches 100, then clears
                // any queued poll.
                if (progress < 100) {
                    sendEmptyMessageDelayed(MSG_WHAT_LOOP, 1000);
                } else {
                    removeMessages(MSG_WHAT_LOOP);
                }
            }
        }
    };

    private boolean isDownloadManagerEnable() {
        // Reads the enabled setting of the system downloads provider package and returns false
        // only for settings 2, 3 and 4; any other value counts as usable.
        int state = this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        return state != 2 && state != 3 && state != 4;
    }
}
