/*
 * Fetches the Firebase instance id token and registers it with the backend. The token is saved
 * through AppUtils and under GCM_TOKEN in PrefsManager. It is then posted with the app version,
 * the fixed device type android and, when available, the Android ID. A successful reply with a
 * true status records IS_FCM_TOKEN_SENT. The subscription is held in a CompositeDisposable that
 * onDestroy disposes.
 */
package com.dalvonex.app.services;

import android.app.IntentService;
import android.content.Intent;
import android.provider.Settings;

import com.dalvonex.app.models.entities.AddToken;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import retrofit2.Response;

import unnamed.AisleApiService;
import app.util.AppUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.PrefsManager;
public class SendFCMService extends IntentService {

    /**
     * Created anew in each registerToken call and null until then, which is why onDestroy checks
     * it.
     */
    public CompositeDisposable disposable;

    public SendFCMService() {
        super("SendFCMService");
    }

    @Override
    public void onHandleIntent(final Intent intent) {
        // The token arrives asynchronously through Task listeners, so onHandleIntent returns
        // before handleToken runs. A failed lookup stops the service.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> handleToken(instanceIdResult)).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                stopSelf();
            }
        });
    }

    private void handleToken(InstanceIdResult instanceIdResult) {
        AppUtils.saveFcmToken(instanceIdResult.getToken());
        PrefsManager.getInstance().putString("GCM_TOKEN", instanceIdResult.getToken());
        // Both saves happen before the network call, so the token is stored locally even if
        // registration fails.
        registerToken(instanceIdResult.getToken());
    }

    private void registerToken(final String token) {
        // When no api instance exists, nothing is posted and the service is not stopped here.
        if (AisleApiService.getInstance() != null) {
            try {
                disposable = new CompositeDisposable();
                final AddToken addToken = new AddToken();
                addToken.setAppVersion(AppUtils.getAppVersion() + "");
                addToken.setDeviceId(token);
                addToken.setDeviceType("android");

                @SuppressWarnings("deprecation") String androidId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // ANDROID_ID can be null, in which case the identifier is left unset in the
                // request.
                if (androidId != null) {
                    addToken.setUnique_identifier(androidId);
                }

                AisleApiService.getInstance().addFcmToken(addToken)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<BooleanResponse>>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Added so that onDestroy can cancel a request still in flight.
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(Response<BooleanResponse> response) {
                                // Only a 2xx reply stops the service. The flag is set only for a
                                // non-null body with a true status, so a 2xx reply with a false
                                // status stops the service without recording the flag.
                                if (response.isSuccessful()) {
                                    BooleanResponse resp = response.body();
                                    if (resp != null && resp.isStatus()) {
                                        PrefsManager.getInstance().putBoolean("IS_FCM_TOKEN_SENT", Boolean.TRUE);
                                    }
                                    stopSelf();
                                }
                            }

                            // Errors are ignored: the flag stays unset and the service is not
                            // stopped here.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (Exception e) {
                stopSelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
