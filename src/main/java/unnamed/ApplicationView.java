package unnamed;

import android.location.Location;

import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.responses.FieldConstantsResponse;

/** What ApplicationPresenter reports to the application form. */
public interface ApplicationView {
    /**
     * selectorField is the one given to ApplicationPresenter.loadFieldConstants; it is null when
     * the lists were only preloaded.
     */
    void onFieldConstantsLoaded(FieldConstantsResponse fieldConstantsResponse, SelectorField selectorField);
    void onApplicationSubmitted(Registration registration, String message);
    /**
     * Called only after the location itself has been saved, with the same Location that was sent
     * to the server.
     */
    void onAddressResolved(String address, Location location);
    void resetLocation();
    void onDeleteImagesRequested();
    void showSubmitView();
    void hideSubmitView();
    void showProgress();
    void hideProgress();
    void showMessage(String message);
}
