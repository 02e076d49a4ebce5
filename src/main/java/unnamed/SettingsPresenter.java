/*
 * Serves two screens, and each constructor fills only one view field, leaving the other null, so
 * only the methods for that screen may be called. Preference changes share updatePreferences: on
 * success the open dialog is dismissed and the change is echoed to the view, and on failure a
 * message is shown. Subscription changes wrap the request in showLoading and hideLoading on both
 * paths.
 */
package unnamed;

import com.dalvonex.app.models.entities.Interested;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy settings' server calls: e-mail and SMS subscriptions (OtherSettingsActivity), and the
 * partner preferences of SettingsActivity (setting/update_preferences, setting/reset_preferences).
 */
public class SettingsPresenter {
    public interface SettingsView {
        void showMessage(String message);
        void showLoading();
        void hideLoading();
        void updateMailSwitch(boolean unsubscribed);
        void updateSmsSwitch(boolean unsubscribed);
    }

    private final SettingsView otherView;
    /**
     * The nested SettingsView shadows the top-level one in this package, which is why this field
     * names it in full.
     */
    private final unnamed.SettingsView settingsView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SettingsPresenter(SettingsView view) {
        this.otherView = view;
        this.settingsView = null;
    }

    public SettingsPresenter(unnamed.SettingsView view) {
        this.otherView = null;
        this.settingsView = view;
    }

    private void updatePreferences(HashMap<String, Object> params, Runnable onSaved) {
        LegacyCall.run(disposables, AisleApiService.getApi().updatePref(params), response -> {
            // The dialog closes before onSaved runs, so the view learns of the new value after the
            // dialog is gone.
            settingsView.dismissCurrentDialog();
            onSaved.run();
        }, settingsView::showMessage);
    }

    public void updateInterested(Interested interested) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("interested_in", interested);
        // The view receives the same value that was sent, not one read back from the reply.
        updatePreferences(params, () -> settingsView.onInterestedUpdated(interested));
    }

    public void updateHeight(int min, int max) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("min_height", min);
        params.put("max_height", max);
        updatePreferences(params, () -> settingsView.onHeightChanged(min, max));
    }

    /** -1 is no limit. */
    public void updateDistance(int distance) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("distance_limit", distance);
        updatePreferences(params, () -> settingsView.onDistanceChanged(distance));
    }

    /** The preferences go back to the server's defaults, then the settings are read again. */
    public void resetPreferences() {
        // Both calls share the disposables, so detachView stops either stage. The reset sends an
        // empty body, and a failure at either step shows a message.
        LegacyCall.run(disposables, AisleApiService.getApi().resetPref(new HashMap<>()),
                r -> LegacyCall.run(disposables, AisleApiService.getApi().getSettings(), settingsView::onSettingsLoaded, settingsView::showMessage),
                settingsView::showMessage);
    }

    /** 1 unsubscribes from e-mail, 0 subscribes again; the switch shows the new state once saved. */
    public void updateMailSubscription(int unsubscribe) {
        otherView.showLoading();
        LegacyCall.run(disposables, AisleApiService.getApi().subscribeMail(unsubscribeParam(unsubscribe)), response -> {
            otherView.hideLoading();
            otherView.updateMailSwitch(unsubscribe == 1);
        }, this::onOtherFailure);
    }

    public void updateSmsSubscription(int unsubscribe) {
        otherView.showLoading();
        LegacyCall.run(disposables, AisleApiService.getApi().subscribeSms(unsubscribeParam(unsubscribe)), response -> {
            otherView.hideLoading();
            otherView.updateSmsSwitch(unsubscribe == 1);
        }, this::onOtherFailure);
    }

    private static HashMap<String, String> unsubscribeParam(int unsubscribe) {
        HashMap<String, String> params = new HashMap<>();
        // Sent as text, so 1 goes out as "1".
        params.put("unsubscribe", String.valueOf(unsubscribe));
        return params;
    }

    private void onOtherFailure(String message) {
        // Loading is hidden before the message, on either subscription's failure.
        otherView.hideLoading();
        otherView.showMessage(message);
    }

    public void detachView() {
        disposables.clear();
    }
}
