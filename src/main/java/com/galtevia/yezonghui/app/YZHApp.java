/*
 * Application subclass that builds process-wide state once at launch. onCreate stores the
 * singleton and reads the device id. It points the two Retrofit clients at base URLs from saved
 * settings or built-in defaults, then sets up screen size, the IM layer, the image loader and the
 * OSS client, registers broadcast receivers and starts the IM service. Static fields hold the
 * logged-in user and shop data: isAlreadyLoggedIn reads them, and logout and clearOldData reset
 * them to null. A static initializer installs the default pull-to-refresh header and footer before
 * any instance exists, and getResources pins font scaling at 1 for every caller.
 */
package com.galtevia.yezonghui.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.mine.check_update.receiver.InstallReceiver;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.utils.AppUtils;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.utils.VersionUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yuntongxun.ecsdk.ECClientService;
import com.yuntongxun.ecsdk.booter.Alarm;
import com.yuntongxun.ecsdk.booter.CCPReceivers;

import im.common.CCPAppManager;
import im.common.utils.ECPreferenceSettings;
import im.common.utils.ECPreferences;
import im.common.utils.FileAccessor;
import im.service.YuntxNotifyReceiver;
import im.ui.SDKCoreHelper;

import java.io.File;
import java.io.InvalidClassException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class YZHApp extends Application {

    private static final String TAG = YZHApp.class.getSimpleName();

    /** Settings (default preferences) for the IM server's REST address and the OSS endpoint. */
    public static final String SP_IM_BASE_URL_KEY = "sp_im_base_url_key";
    public static final String SP_OSS_ENDPOINT_KEY = "sp_oss_endpoint_key";

    /**
     * Set at the start of onCreate; getInstance returns null before then, and initIM hands this
     * value to CCPAppManager, so the assignment must come before initAllSdk.
     */
    private static YZHApp sInstance = null;
    /**
     * Shared client, built by initALiYunOSS during onCreate and rebuilt lazily by getOSS if it is
     * still null.
     */
    private static OSS oss;

    /**
     * Reset to false by logout.
     */
    public static boolean sSetUserVerify;
    public static boolean sRegisteredSuccessfully;
    public static boolean sSynchronizeImPersonInfo;
    public static int sIMVersion;
    /**
     * Null means nobody is logged in: isAlreadyLoggedIn tests only this field, and clearOldData
     * and clearInfoBeforeExit set it back to null.
     */
    public static LoginResponse.DataBean sUserData;
    /**
     * Cleared by clearOldData at launch but left untouched by logout.
     */
    public static ShopHomeDataResponse.DataBean sShopData;
    public static Uri sAvatar;
    /**
     * ANDROID_ID from Settings.Secure, read once in onCreate.
     */
    public static String deviceId;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // load before any app code uses them.
        MultiDex.install(this);//分包
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        //初始化工具类
        AppUtils.init(this);
        // 初始化异常处理器
        initCrashHandler();
        //获取设备id
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        //初始化retrofit
        String savedBaseUrl = SPUtils.getInstance().getString("sp_base_url_key");
        // A non-empty saved URL overrides API.BASE_URL for the whole process and has to be written
        // before ApiRetrofit.init reads it; an empty or missing value keeps the built-in default.
        if (!TextUtils.isEmpty(savedBaseUrl)) API.BASE_URL = savedBaseUrl;
        ApiRetrofit.init(API.BASE_URL);
        // IMPresenter.BASE_URL_IM is passed as the default when nothing is saved under
        // SP_IM_BASE_URL_KEY.
        ApiRetrofitIM.init(SPUtils.getInstance().getString(SP_IM_BASE_URL_KEY, IMPresenter.BASE_URL_IM));
        //初始化需要初始化的所有SDK
        initAllSdk();
        // the IM and install receivers are declared nowhere else: register them here
        suitAndroidP();
        //清空缓存的用户和店铺数据
        clearOldData();
        //关闭Android P隐藏API警告弹窗
        closeAndroidPDialog();
    }

    /**
     * 关闭Android P隐藏API警告弹窗
     */
    private void closeAndroidPDialog() {
        // Each block catches and prints its own exception, so a missing class, method or field in
        // either one does not stop startup or skip the other block.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver and returns
            // the process's ActivityThread.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets the flag on that ActivityThread to true, so the platform treats the hidden-API
            // warning as already shown.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空缓存的用户和店铺数据
     */
    private void clearOldData() {
        sUserData = null;
        sShopData = null;
    }


    private void initCrashHandler() {
        CrashHandler.getInstance().init(getApplicationContext());
    }

    private void initAllSdk() {
        // Screen size is recorded first; initIM also sets up the image loader, and the OSS client
        // is built last.
        initPhoneSize();
        initIM();
        initALiYunOSS();
    }

    /**
     * Lazy fallback: builds the client only while the static field is still null, and otherwise
     * returns the existing one.
     */
    public OSS getOSS() {
        if (oss == null) {
            initALiYunOSS();
        }
        return oss;
    }

    /**
     * Each call builds a new client with 15000 ms (15 s) connect and socket timeouts, up to 10
     * concurrent requests and 2 retries after a failure.
     */
    public void initALiYunOSS() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(1000 * 15); // 连接超时
        conf.setSocketTimeout(1000 * 15); // socket超时
        conf.setMaxConcurrentRequest(10); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Example: a version name of 2.1.0 gives the user-agent mark Android_2.1.0.
        conf.setUserAgentMark("Android_" + VersionUtils.getAppVersionName(this));

        // 明文设置secret的方式
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(API.OSS_KEY, API.OSS_SECRET);

        // Each call replaces the static client. The endpoint is the Hangzhou region unless the
        // setting under SP_OSS_ENDPOINT_KEY names another.
        oss = new OSSClient(getApplicationContext(), SPUtils.getInstance().getString(SP_OSS_ENDPOINT_KEY, "https://oss-cn-hangzhou.aliyuncs.com"), credentialProvider, conf);

    }

    //设置初始化
    private void initIM() {
        // The Application is passed in, not an Activity, so the context held by CCPAppManager
        // lives as long as the process.
        CCPAppManager.setContext(sInstance);
        FileAccessor.initFileAccess();
        // Stores an empty chatting-contact id at each launch; an InvalidClassException from saving
        // is only printed.
        setChattingContactId();
        initImageLoader();
    }

    private void initPhoneSize() {
        // Read once at startup, so later rotation does not change Constant.mScreenWidth or
        // mScreenHeight.
        Constant.mScreenWidth = getWindowWidth();
        Constant.mScreenHeight = getWindowHeight();
    }

    private int getWindowWidth() {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    private int getWindowHeight() {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    //退出登录
    public static void logout() {
        // The in-memory user and the IM client user are cleared before the login event is sent.
        // Then the saved password in the login preferences is removed and the IM SDK logs out.
        clearInfoBeforeExit();
        LoginEvent.sendLoginEvent("退出成功", 1);
        SPUtils.getInstance("login").remove("pwd");
        sSetUserVerify = false;
        SDKCoreHelper.logout(false);
    }

    private static void clearInfoBeforeExit() {
        sUserData = null;
        CCPAppManager.setClientUser(null);
    }

    private void setChattingContactId() {
        try {
            ECPreferences.savePreference(ECPreferenceSettings.SETTING_CHATTING_CONTACTID, "", true);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    private void initImageLoader() {

        // The same md5FileNameGenerator names files for both the loader and the unlimited disk
        // cache in this directory.
        File pictureCacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "ECSDK_Demo/image");
        // One loader thread below normal priority, a weakly referenced memory cache that lets
        // bitmaps be reclaimed, and LIFO order, so the most recently requested image loads first.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                this)
                .threadPoolSize(1)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache())
                .diskCacheFileNameGenerator(CCPAppManager.md5FileNameGenerator)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(pictureCacheDir, null, CCPAppManager.md5FileNameGenerator))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        ImageLoaderConfiguration defaultConfig = builder
                .build();
        // ImageLoader is a singleton and has to be initialised before any image is displayed
        // through it.
        ImageLoader.getInstance().init(defaultConfig);

    }

    public static boolean isAlreadyLoggedIn() {
        return sUserData != null;
    }

    public static YZHApp getInstance() {
        return sInstance;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public Resources getResources() {
        // 固定字体缩放比例为1，不随系统字体大小变化
        Resources res = super.getResources();
        // Runs on every call; once fontScale has been overwritten to 1, later calls skip
        // updateConfiguration. Example: a system font scale of 1.3 is forced back to 1.
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    private void suitAndroidP() {
        // Registered on every version: the manifest declares none of these receivers, so below
        // Android 9 (API 28) nothing else would register them.
        registerImReceiver();
        // Starts ECClientService right after the receivers are registered.
        registerImService();
    }

    private YuntxNotifyReceiver mYuntxNotifyReceiver;

    /**
     * 注册事件监听接收器
     */
    private void registerImReceiver() {
        // Only this receiver is kept in a field; the others are created locally and passed
        // straight to registerReceiver.
        mYuntxNotifyReceiver = new YuntxNotifyReceiver();
        registerIntentFilter(mYuntxNotifyReceiver);

        ECClientService.WarkReceiver warkReceiver = new ECClientService.WarkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("aaabbb");
        registerReceiver(warkReceiver, filter);

        CCPReceivers.AlarmReceiver alarmReceiver = new CCPReceivers.AlarmReceiver();
        IntentFilter filter1 = new IntentFilter();
        registerReceiver(alarmReceiver, filter1);

        Alarm alarm = new Alarm();
        IntentFilter filter2 = new IntentFilter();
        registerReceiver(alarm, filter2);

        CCPReceivers.ConnectionReceiver connectionReceiver = new CCPReceivers.ConnectionReceiver();
        IntentFilter filter3 = new IntentFilter();
        // ConnectionReceiver receives connectivity-change broadcasts.
        filter3.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectionReceiver, filter3);

        CCPReceivers.BootReceiver bootReceiver = new CCPReceivers.BootReceiver();
        IntentFilter filter4 = new IntentFilter();
        filter4.addAction("android.intent.action.BOOT_COMPLETED");
        registerReceiver(bootReceiver, filter4);

        InstallReceiver installReceiver = new InstallReceiver();
        IntentFilter filterInstall = new IntentFilter();
        // DOWNLOAD_COMPLETE is the broadcast DownloadManager sends when a download finishes.
        filterInstall.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        registerReceiver(installReceiver, filterInstall);
    }

    private void registerImService() {
        startService(new Intent(this, ECClientService.class));
    }


    /**
     * 注册事件监听接收器
     *
     * @param intentReceive 接收intent对象
     */
    private void registerIntentFilter(BroadcastReceiver intentReceive) {
        // One receiver gets all five app-specific actions, so its onReceive has to tell them apart
        // by the intent's action.
        IntentFilter intentFilter = new IntentFilter();
        //来电动作监听
        intentFilter.addAction("com.galtevia.yezonghui.action.VOIP_CALL");
        //IM消息动作监听
        intentFilter.addAction("com.galtevia.yezonghui.action.MESSAGE");
        //SDK通知通知栏点击事件动作监听
        intentFilter.addAction("com.galtevia.yezonghui.action.NOTIFICATION_CLICK");
        //UI资源版本更新动作监听
        intentFilter.addAction("com.galtevia.yezonghui.action.PERSON_VERSION");
        //软件更新动作监听
        intentFilter.addAction("com.galtevia.yezonghui.action.SOFT_UPDATER");
        registerReceiver(intentReceive, intentFilter);
    }


    private void initWxSdk() {
    }

    /**
     * 将资源配置重置为默认值，固定字体大小
     */
    private void fixedFontSize() {
        // Unlike getResources, this resets the whole configuration to defaults, not just
        // fontScale, and it calls super.getResources so the overriding getResources does not run.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            // The header creator is registered in a static block at class load, before onCreate,
            // so it is in place before any layout is inflated. Layouts with no header of their own
            // get a classic header in Translate style.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Sets the layout's primary colors to colorPrimary with white as the accent.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            // The footer creator changes no colors and only supplies a classic footer in Translate
            // style.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

}
