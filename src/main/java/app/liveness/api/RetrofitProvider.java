/*
 * Builds one shared Retrofit client on the first call and returns that same instance afterwards.
 * The environment name picks the base URL, requests use an OkHttp client with 30-second timeouts,
 * and bodies are converted with Gson.
 */
package app.liveness.api;

import ai.syvevia.faceclient.utils.SyveViaEnvironment;

import retrofit2.Retrofit;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class RetrofitProvider {
    /**
     * This field is public and mutable. Setting it back to null makes the next getRetrofit call
     * build a new instance.
     */
    public static Retrofit retrofit;

    public static Retrofit getRetrofit(String environment) {
        synchronized (RetrofitProvider.class) {
            // Only the first call's environment takes effect, because later calls return the
            // cached instance whatever name they pass.
            if(retrofit == null) {
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                        .baseUrl(SyveViaEnvironment.valueOf(environment).getBaseUrl());
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // Level NONE keeps the attached logging interceptor from writing any request or
                // response data.
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
                retrofit = retrofitBuilder
                        .client(new OkHttpClient
                                .Builder()
                                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                                .readTimeout(30000, TimeUnit.MILLISECONDS)
                                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                                .addInterceptor(logging)
                                .build())
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .build();
            }
        }

        return retrofit;
    }
}
