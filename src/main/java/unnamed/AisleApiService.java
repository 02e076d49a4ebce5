package unnamed;

import android.content.Context;

import app.di.AppModule;
import app.util.DeviceInfo;
import app.util.EventLogger;
import com.dalvonex.app.data.dataStore.DataStore;
import com.dalvonex.app.restapi.AuthorisedRestApiService;
import com.dalvonex.app.restapi.UnAuthorisedRestApiService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The legacy screens' handle on the authorised REST service: the app's OkHttp client (auth
 * interceptor and headers) and base URL, with calls returned as RxJava 2 Observables. Null until
 * the application calls init with its DataStore. Calls are enqueued on OkHttp's threads, so a
 * caller that subscribes on the main thread does no network there.
 */
public final class AisleApiService {
    private static AuthorisedRestApiService api;
    private static Retrofit retrofit;

    public static void init(Context context, DataStore dataStore) {
        EventLogger eventLogger = new EventLogger(context);
        eventLogger.setDataStore(dataStore);
        OkHttpClient client = AppModule.INSTANCE.provideOkHttpClient(AppModule.INSTANCE.provideInterceptor(
                new DeviceInfo(context, eventLogger), dataStore, eventLogger), context, AppModule.INSTANCE.provideLoggingInterceptor());
        retrofit = AppModule.INSTANCE.provideRetrofit(client).newBuilder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).build();
        api = retrofit.create(AuthorisedRestApiService.class);
    }

    public static AuthorisedRestApiService getInstance() {
        return api;
    }

    public static AuthorisedRestApiService getApi() {
        return api;
    }

    /** The calls made before login (OTP by phone number): as the current app's login service provider does, it drops the
     * token cached for an earlier session, so the session the login then stores is the one sent. */
    public static UnAuthorisedRestApiService getUnAuthorisedApi() {
        AppModule.INSTANCE.provideUnAuthorisedRestApiService(retrofit);
        return retrofit.create(UnAuthorisedRestApiService.class);
    }
}
