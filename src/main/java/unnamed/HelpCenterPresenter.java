/*
 * Each method starts one account call and turns its result into one view callback, and failures go
 * to showMessage. All calls share one CompositeDisposable that destroy clears.
 */
package unnamed;

import com.dalvonex.app.models.entities.SettingsModel;
import com.dalvonex.app.models.responses.BooleanResponse;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/** The legacy help centre's calls: the settings, pausing or re-activating the account, and signing out. */
public class HelpCenterPresenter {
    public interface HelpCenterView {
        void onSettingsLoaded(SettingsModel response, boolean isDelete);
        void onDeactivated();
        void onActivated();
        void onLoggedOut(BooleanResponse response);
        /**
         * The default ignores the message, so a view that does not override this shows nothing
         * when a call fails.
         */
        default void showMessage(String message) {}
    }

    private final HelpCenterView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HelpCenterPresenter(HelpCenterView view) { this.view = view; }

    /** isDelete tells the screen the settings were read for deleting the account. */
    public void loadSettings(boolean isDelete) {
        LegacyCall.run(disposables, AisleApiService.getInstance().getSettings(), s -> view.onSettingsLoaded(s, isDelete), view::showMessage);
    }

    public void deactivateAccount() {
        // The response body is ignored; only success is reported.
        LegacyCall.run(disposables, AisleApiService.getInstance().pauseAccount(), r -> view.onDeactivated(), view::showMessage);
    }

    public void activateAccount() {
        LegacyCall.run(disposables, AisleApiService.getInstance().activateAccount(), r -> view.onActivated(), view::showMessage);
    }

    public void logout() {
        // Signing out sends an empty parameter map and hands the raw response to the view.
        LegacyCall.run(disposables, AisleApiService.getInstance().signOutUser(new HashMap<>()), view::onLoggedOut, view::showMessage);
    }

    public void destroy() { disposables.clear(); }
}
