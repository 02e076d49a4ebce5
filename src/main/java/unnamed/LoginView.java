/*
 * Callbacks the start screen implements. LoginPresenter calls only onLoginSuccess, onApiError,
 * onError, onErrorMessage and the loading pair; onLoadingShown comes before the request, and
 * onLoadingHidden comes before any outcome is reported.
 */
package unnamed;

import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.responses.AppReleaseResponse;
import com.dalvonex.app.models.responses.BooleanResponse;

/** What LoginPresenter reports to the start screen. */
public interface LoginView {
    /**
     * Receives the registration together with the full answer it came from.
     */
    void onLoginSuccess(Registration registration, AppReleaseResponse appReleaseResponse);
    void onApiError(String apiName, int code);
    void onError(String error);
    void onErrorMessage(String errorMessage);
    void onLoadingShown();
    void onLoadingHidden();
    void onComplete();
    void navigateToBanned();
    void navigateToPhoto();
    void navigateAfterLogin(boolean hasMobileNumber);
    void logout();
    void showDisapprovedDialog(BooleanResponse booleanResponse);
    void handleReleaseState(String url, boolean isMandatory, String profileState, int age);
}
