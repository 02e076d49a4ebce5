/*
 * Callbacks a profile-saving flow uses to drive the onboarding or edit-profile screen: progress
 * and messages, switching between the submitting view and the pager, a submission's start, finish
 * or cancel, location and address results, user details, the phone number and the submit outcome.
 */
package unnamed;

import android.location.Location;

import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.responses.PhoneNumberResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;

/** What ProfileSaver reports back to the legacy onboarding / edit-profile screen. */
public interface OnBoardView {
    void showProgress();
    void hideProgress();
    void showMessage(String reason);
    void showError(String err);
    void showSubmittingView();
    void showPagerView();
    void onStarted();
    void onFinished();
    void onCancelled();
    void onAddressReceived(String address);
    void onLocationReceived(Location location);
    void onUserDetailsReceived(UserDetailResponse userDetailResponse);
    void onProfileUpdated(UserDetailResponse userDetailResponse);
    void onPhoneNumberReceived(PhoneNumberResponse phoneNumberResponse);
    void onProfileSubmitted(Registration registration, String avatar);
    void onSubmitFailed();
    void startImageCleanup();
}
