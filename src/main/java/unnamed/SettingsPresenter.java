package unnamed;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/** The legacy settings' server calls: e-mail and SMS subscriptions (OtherSettingsActivity). */
public class SettingsPresenter {
    public interface SettingsView {
        void showMessage(String message);
        void showLoading();
        void hideLoading();
        void updateMailSwitch(boolean unsubscribed);
        void updateSmsSwitch(boolean unsubscribed);
    }

    private final SettingsView otherView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SettingsPresenter(SettingsView view) {
        this.otherView = view;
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
        params.put("unsubscribe", String.valueOf(unsubscribe));
        return params;
    }

    private void onOtherFailure(String message) {
        otherView.hideLoading();
        otherView.showMessage(message);
    }

    public void detachView() {
        disposables.clear();
    }
}
