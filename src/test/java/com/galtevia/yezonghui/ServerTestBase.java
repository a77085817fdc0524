package com.galtevia.yezonghui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.login_and_register.login.request.LoginService;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.Store;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: starts the stand-in server once per test class and, before
 * each test, points the app at it the way SettingActivity does (API.BASE_URL, ApiRetrofit.init,
 * the saved "sp_base_url_key"), and points the IM REST address, the OSS endpoint and the image
 * address at it too, so that nothing reaches an outside address. Helpers register and log in a
 * user, and wait for answers that arrive on OkHttp's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static StubServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = StubServer.start(seedFile());
        }
        String base = server.baseUrl();
        // static state a previous test may have changed (SettingActivity switches the bucket)
        API.switchReleaseMode();
        com.galtevia.yezonghui.main.MainActivity.appLocation = null;
        API.BASE_URL = base;
        API.IMG_BASE_URL = base + API.OSS_BUCKET;
        SPUtils.getInstance().put("sp_base_url_key", base);
        SPUtils.getInstance().put(YZHApp.SP_IM_BASE_URL_KEY, base + "im/");
        SPUtils.getInstance().put(YZHApp.SP_OSS_ENDPOINT_KEY, base);
        ApiRetrofit.init(API.BASE_URL);
        ApiRetrofitIM.init(base + "im/");
        YZHApp.getInstance().initALiYunOSS();
        SPUtils.getInstance().put(com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter.SP_EXPRESS_BASE_URL_KEY, base);
        // crash reports (Bugly, initialised by the splash) go to the stand-in server, not out
        com.tencent.bugly.crashreport.CrashReport.setServerUrl(base + "bugly");
        SPUtils.getInstance().put(com.galtevia.yezonghui.main.home.presenter.CityLocationPresenter.SP_GEOCODER_BASE_URL_KEY, base);
        enableClicks();
        installDownloadsProvider();
        YZHApp.sUserData = null;
        // each test starts like a fresh process: the next expired session may log out again
        try {
            Field armed = com.galtevia.yezonghui.main.MainActivity.class.getDeclaredField("isFirstTimeTokenOverTime");
            armed.setAccessible(true);
            armed.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The system's download provider, installed and enabled as on a device: the update's download
     * asks for it before it hands the file to DownloadManager.
     */
    private static void installDownloadsProvider() {
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        downloads.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        downloads.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
    }

    /**
     * A new test's clicks count: ButterKnife's click debounce and ClickUtils' one-second guard are
     * static, so a click the previous test made just before it ended would swallow this test's first.
     */
    protected static void enableClicks() {
        try {
            Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            Field last = com.galtevia.yezonghui.utils.ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the requests a test started finish and their answers reach the screens within that test,
     * so that no late answer lands in the next test: an answer may start further requests, so this
     * ends only when no request or upload is in flight and the main looper has nothing left to run.
     */
    @After
    public void drainRequests() {
        settle(10000);
        // the next test starts with a fresh EventBus, as a fresh process would: this test's screens
        // stay subscribed to the old one, and its sticky events (the last login) stay with it
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Uploads the OSS client is running on its threads, their callbacks included. */
    private static int uploadsInFlight() {
        try {
            Field pool = com.alibaba.sdk.android.oss.internal.InternalRequestOperation.class.getDeclaredField("executorServiceDefault");
            pool.setAccessible(true);
            Object executor = pool.get(null);
            if (!(executor instanceof ThreadPoolExecutor)) {
                return 0;
            }
            return ((ThreadPoolExecutor) executor).getActiveCount() + ((ThreadPoolExecutor) executor).getQueue().size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int requestsInFlight() {
        int count = 0;
        for (Class<?> type : new Class<?>[]{ApiRetrofit.class, ApiRetrofitIM.class}) {
            try {
                Field field = type.getDeclaredField("sRetrofit");
                field.setAccessible(true);
                Retrofit retrofit = (Retrofit) field.get(null);
                if (retrofit != null && retrofit.callFactory() instanceof OkHttpClient) {
                    Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                    count += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return count;
    }

    /** Answers the path with the given handler while the action runs, then with the real one again. */
    @SuppressWarnings("unchecked")
    protected static void answerWhile(String path, StubServer.Handler h, Runnable action) throws Exception {
        Field handlers = StubServer.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        StubServer.Handler real = ((Map<String, StubServer.Handler>) handlers.get(server)).get(path);
        server.on(path, h);
        try {
            action.run();
            idle();
        } finally {
            server.on(path, real);
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** A seed file (JSON: table name to rows) for the store, or null. */
    protected String seedFile() {
        return null;
    }

    protected Store store() {
        return server.store;
    }

    /** Adds a user to the store as registration would (password as the app sends it: MD5). */
    protected Map<String, Object> addUser(String phone, String password) {
        Map<String, Object> u = Store.row("id", String.valueOf(store().nextId()), "phone", phone,
                "password", MD5Util.md5(password), "nickName", "用户" + phone.substring(phone.length() - 4),
                "userType", 1, "isCheck", 0, "hadPassword", 0);
        u.put("imVoipaccount", "yzh" + u.get("id"));
        u.put("imVoippwd", "pwd" + u.get("id"));
        return store().insert("users", u);
    }

    /** Logs the user in through the app's LoginService and keeps the answer as the app does. */
    protected LoginResponse.DataBean login(String phone, String password) throws IOException {
        LoginResponse response = ApiRetrofit.create(LoginService.class)
                .login(phone, MD5Util.md5(password), "test-client").execute().body();
        assertTrue("login of " + phone + " failed", response != null && response.status == StubServer.OK);
        YZHApp.sUserData = response.getData();
        return YZHApp.sUserData;
    }

    /** The newest SMS code the server sent to the phone. */
    protected String smsCode(String phone) {
        List<Map<String, Object>> codes = store().where("sms_codes", "phone", phone);
        return codes.isEmpty() ? null : String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    /**
     * Runs the main looper until the condition holds (answers come back from other threads). A
     * condition that throws (a row or view the answer has not brought yet) does not hold yet; on
     * timeout the last such exception is the cause.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // generous: on a loaded two-core machine the first use of a screen loads many classes
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            RuntimeException notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    break;
                }
            } catch (RuntimeException e) {
                notYet = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, notYet);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets queued main-thread work run, and the requests and uploads still in flight answer first:
     * the server stores what a request or upload brings before its answer reaches the screen on
     * another thread, so a test that saw the store change must still let that answer in.
     */
    protected static void idle() {
        settle(30000);
        assertTrue(Looper.getMainLooper() != null);
    }

    /** Runs the main looper until no request or upload is in flight and it has nothing left to run. */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (requestsInFlight() == 0 && uploadsInFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
