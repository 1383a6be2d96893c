package com.daltedex.dialer.base.baseutil.net;

import com.daltedex.module_idiomhero.crosswords.net.OkHttpRequestInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the module, over the one OkHttp client that signs requests. By default it
 * talks to the game server stand-in (stubs/) on this machine.
 */
public class NetHandler {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";

    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .addInterceptor(new OkHttpRequestInterceptor())
            .build();
    private static volatile Retrofit sRetrofit = build(DEFAULT_BASE_URL);

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(sClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Points every service created from now on at another server.
     */
    public static void setBaseUrl(String baseUrl) {
        sRetrofit = build(baseUrl);
    }

    public static <T> T createService(Class<T> service) {
        return sRetrofit.create(service);
    }
}
