/*
 * Sends the stored session to checkUpdateApp off the main thread and reports the outcome to a
 * LoginView on it, with the loading pair around every path. Once markAuthorized has run, login
 * returns at once for the rest of the presenter's life, without showing loading.
 */
package unnamed;

import com.dalvonex.app.models.responses.AppReleaseResponse;
import com.dalvonex.app.models.responses.ErrorResponse;

import java.util.HashMap;

import app.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs a stored session in again: user/verify_user_v1 checks the token and answers the release
 * state with the user's registration. A launch marked authorized makes no call.
 */
public class LoginPresenter {
    private final LoginView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean authorized;

    public LoginPresenter(LoginView view) { this.view = view; }

    public void markAuthorized() { authorized = true; }

    public void login(HashMap<String, String> params, int userDetailsRequired) {
        if (authorized) return;
        view.onLoadingShown();
        disposables.add(AisleApiService.getInstance().checkUpdateApp(params, userDetailsRequired)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.onLoadingHidden();
                    AppReleaseResponse body = response.body();
                    // Success needs all three: a 2xx answer, a body and a registration. A 200
                    // answer without a registration falls through and reports code 200 as an API
                    // error.
                    if (response.isSuccessful() && body != null && body.getRegistration() != null) {
                        view.onLoginSuccess(body.getRegistration(), body);
                    } else {
                        ErrorResponse error = AppUtils.parseError(response.errorBody());
                        // The server's message, when it can be parsed, goes out before the generic
                        // API error, so both can arrive.
                        if (error != null && error.getMessage() != null) view.onErrorMessage(error.getMessage());
                        view.onApiError("checkUpdateApp", response.code());
                    }
                }, e -> {
                    view.onLoadingHidden();
                    view.onError(e.toString());
                }));
    }
}
