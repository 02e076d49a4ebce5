/*
 * Turns the onboarding screen's actions into server calls and reports each outcome to the
 * OnBoardView. Every request goes through LegacyCall.run with the shared disposables, a success
 * handler and a failure handler that receives a message, and release drops whatever is still
 * pending. The profile model is wrapped in a ProfileModelData before it is sent, while photos and
 * preferences each go as a one-key map.
 */
package unnamed;

import android.location.Location;

import com.dalvonex.app.models.entities.Photo;
import com.dalvonex.app.models.entities.Preference;
import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.responses.ProfileModelData;

import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The onboarding screen's saves: the address of a location fix (user/formatted_address), the
 * application form (user/submit_profile), an edited profile (user/edit), its photos
 * (images/edit_images) or its philosophy answers (users/update_philosophy_info).
 */
public class ProfileSaver {
    private final OnBoardView view;
    /**
     * Holds every pending request so release can cancel them together; clear, unlike dispose,
     * leaves it usable for later calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ProfileSaver(OnBoardView view) { this.view = view; }

    public void fetchAddress(Location location) {
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(location.getLatitude()));
        params.put("longitude", String.valueOf(location.getLongitude()));
        // The location reaches the view at once, before the address lookup. A failed lookup then
        // reports a null address, so onAddressReceived must accept null.
        view.onLocationReceived(location);
        LegacyCall.run(disposables, AisleApiService.getInstance().getFormattedAddress(params),
                r -> view.onAddressReceived(r.getFormatted_address()), m -> view.onAddressReceived(null));
    }

    private static ProfileModelData data(ProfileModel model) {
        ProfileModelData data = new ProfileModelData();
        data.setProfileModel(model);
        return data;
    }

    /** Submits the filled-in form; isForeground false sends it without showing the submitting view. */
    public void save(ProfileModel model, boolean isForeground) {
        if (isForeground) view.showSubmittingView();
        // onStarted and onFinished bracket the request on both paths, whether or not the
        // submitting view was shown.
        view.onStarted();
        LegacyCall.run(disposables, AisleApiService.getInstance().updateProfile(data(model)), registration -> {
            view.onFinished();
            view.onProfileSubmitted(registration, registration.getAvatar());
        }, m -> {
            view.onFinished();
            // On failure the form's pages come back even when the submitting view was never shown,
            // and only then is the error shown.
            view.showPagerView();
            view.showError(m);
            view.onSubmitFailed();
        });
    }

    public void saveFullProfile(ProfileModel model) {
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().editUserProfile(data(model)), r -> { view.hideProgress(); view.onProfileUpdated(r); },
                m -> { view.hideProgress(); view.showMessage(m); });
    }

    public void savePhotos(List<Photo> photos) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("photos", photos);
        view.showProgress();
        // Uses the same handlers as saveFullProfile, so the view gets edit and photo results
        // through the same onProfileUpdated.
        LegacyCall.run(disposables, AisleApiService.getInstance().updateDiscoverPhotos(params), r -> { view.hideProgress(); view.onProfileUpdated(r); },
                m -> { view.hideProgress(); view.showMessage(m); });
    }

    public void savePreferences(List<Preference> preferences) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("preferences", preferences);
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().updatePreferences(params), r -> { view.hideProgress(); view.onProfileUpdated(r); },
                m -> { view.hideProgress(); view.showMessage(m); });
    }

    public void release() { disposables.clear(); }
}
