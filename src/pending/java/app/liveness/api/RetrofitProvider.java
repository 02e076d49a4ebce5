package app.liveness.api;

import ai.syvevia.faceclient.utils.SyveViaEnvironment;

import db.y_2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class RetrofitProvider {
    public static y_2 retrofit;

    /**
     * The first call fixes the environment: later calls return the cached instance whatever name
     * they pass. valueOf throws IllegalArgumentException for a name that is not a constant.
     */
    public static y_2 getRetrofit(String environment) {
        synchronized (RetrofitProvider.class) {
            if(retrofit == null) {
                y_2.b_2 retrofitBuilder = new y_2.b_2()
                        .b(SyveViaEnvironment.valueOf(environment).getBaseUrl());
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
                retrofit = retrofitBuilder
                        .f(new OkHttpClient
                                .Builder()
                                .connectTimeout(30000, TimeUnit.SECONDS)
                                .readTimeout(30000, TimeUnit.SECONDS)
                                .writeTimeout(30000, TimeUnit.SECONDS)
                                .addInterceptor(logging)
                                .build())
                        .a(eb.a_2.f())
                        .d();
            }
        }

        return retrofit;
    }
}
