package com.galtevia.yezonghui;

import android.os.Looper;

import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.login_and_register.login.request.LoginService;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.utils.SPUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.Store;
import server.StubServer;

import static org.junit.Assert.assertTrue;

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
        API.BASE_URL = base;
        API.IMG_BASE_URL = base + API.OSS_BUCKET;
        SPUtils.getInstance().put("sp_base_url_key", base);
        SPUtils.getInstance().put(YZHApp.SP_IM_BASE_URL_KEY, base + "im/");
        SPUtils.getInstance().put(YZHApp.SP_OSS_ENDPOINT_KEY, base);
        ApiRetrofit.init(API.BASE_URL);
        ApiRetrofitIM.init(base + "im/");
        YZHApp.getInstance().initALiYunOSS();
        SPUtils.getInstance().put(com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter.SP_EXPRESS_BASE_URL_KEY, base);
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
     * Lets the requests a test started finish and their answers reach the screens within that test,
     * so that no late answer lands in the next test.
     */
    @After
    public void drainRequests() {
        long end = System.currentTimeMillis() + 5000;
        while (requestsInFlight() > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();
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

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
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

    /** Lets queued main-thread work run. */
    protected static void idle() {
        ShadowLooper.idleMainLooper();
        assertTrue(Looper.getMainLooper() != null);
    }
}
