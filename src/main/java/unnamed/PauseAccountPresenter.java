/*
 * Sends the pause request while the view shows loading, then reports either deactivation or a
 * message.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/** Pauses the account on the server (users/deactivate_user). */
public class PauseAccountPresenter {
    private final PauseAccountView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PauseAccountPresenter(PauseAccountView view) { this.view = view; }

    public void requestPause() {
        view.showLoading();
        LegacyCall.run(disposables, AisleApiService.getInstance().pauseAccount(), r -> {
            view.dismissLoading();
            // A response with a false status is not a success, so its server message is shown
            // instead; loading is dismissed on both paths.
            if (r.isStatus()) view.onAccountDeactivated(); else view.showMessage(r.getMessage());
        }, message -> { view.dismissLoading(); view.showMessage(message); });
    }

    public void detach() { disposables.clear(); }
}
