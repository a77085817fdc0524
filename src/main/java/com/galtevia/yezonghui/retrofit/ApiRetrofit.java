package com.galtevia.yezonghui.retrofit;

import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.retrofit.converter.YZHConverterFactory;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app server's Retrofit. init(baseUrl) rebuilds it (at start and when the base address setting
 * changes); create builds a service on the current one.
 */
public class ApiRetrofit {

    private static Retrofit sRetrofit;

    /** Answers are handed to the callbacks on the main thread, where they update the screens. */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static synchronized void init(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                // The signed-in user goes with every request, since many calls name none.
                .addInterceptor(chain -> {
                    LoginResponse.DataBean user = YZHApp.sUserData;
                    return user == null ? chain.proceed(chain.request())
                            : chain.proceed(chain.request().newBuilder().header("token", user.getId()).build());
                })
                .build();
        sRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(YZHConverterFactory.create(0))
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    public static synchronized <T> T create(Class<T> service) {
        return sRetrofit.create(service);
    }
}
