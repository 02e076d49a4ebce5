package unnamed;

import android.location.Location;

import com.dalvonex.app.models.entities.ProfileModel;
import com.dalvonex.app.models.entities.UserLocation;
import com.dalvonex.app.models.responses.ProfileModelData;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Response;

/**
 * The application form's server calls: the field lists (fields/list_all), each answer saved as it
 * is given (user/edit), the last one submitting the application (user/submit_profile), and the
 * location with its address (user/location, user/formatted_address).
 */
public class ApplicationPresenter {
    private final ApplicationView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ApplicationPresenter(ApplicationView view) { this.view = view; }

    /** A null field only preloads the lists. */
    public void loadFieldConstants(SelectorField selectorField) {
        call(AisleApiService.getInstance().getFieldList(), body -> view.onFieldConstantsLoaded(body, selectorField));
    }

    /** Saves the answers so far; with submit the application is sent and the registration answered. */
    public void saveProfile(ProfileModel profileModel, boolean submit) {
        ProfileModelData data = new ProfileModelData();
        data.setProfileModel(profileModel);
        if (!submit) {
            call(AisleApiService.getInstance().editUserProfile(data), body -> { });
            return;
        }
        view.showProgress();
        call(AisleApiService.getInstance().updateProfile(data), registration -> {
            view.hideProgress();
            view.showSubmitView();
            view.onApplicationSubmitted(registration, registration.getMessage());
        });
    }

    public void saveLocation(Location location) {
        UserLocation userLocation = new UserLocation();
        userLocation.setLatitude(location.getLatitude());
        userLocation.setLongitude(location.getLongitude());
        call(AisleApiService.getInstance().sendlocation(userLocation), body -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("latitude", String.valueOf(location.getLatitude()));
            params.put("longitude", String.valueOf(location.getLongitude()));
            call(AisleApiService.getInstance().getFormattedAddress(params),
                    address -> view.onAddressResolved(address.getFormatted_address(), location));
        });
    }

    public void detach() { disposables.clear(); }

    private <T> void call(Observable<Response<T>> request, LegacyCall.Success<T> onSuccess) {
        LegacyCall.run(disposables, request, onSuccess, message -> {
            view.hideProgress();
            view.showMessage(message);
        });
    }
}
