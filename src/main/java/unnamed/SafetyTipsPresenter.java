/*
 * Requests the safety tips while the view shows a shimmer; both outcomes end the shimmer through
 * showContent.
 */
package unnamed;

import com.dalvonex.app.models.responses.SafetyTipsResponse;

import io.reactivex.disposables.CompositeDisposable;

/** Loads the safety tips for SafetyTipsActivity. */
public class SafetyTipsPresenter {
    public interface SafetyTipsView {
        void onSafetyTipsLoaded(SafetyTipsResponse response);
        void showMessage(String message);
        void showContent();
        void showShimmer();
    }

    private SafetyTipsView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SafetyTipsPresenter(SafetyTipsView view) {
        this.view = view;
    }

    public void loadSafetyTips() {
        view.showShimmer();
        LegacyCall.run(disposables, AisleApiService.getApi().getSafetyTips(), response -> {
            // The tips are handed over before showContent, so the content is already filled when
            // it appears.
            view.onSafetyTipsLoaded(response);
            view.showContent();
        }, message -> {
            view.showContent();
            view.showMessage(message);
        });
    }

    public void detach() {
        // Cancels the pending request; clear keeps the presenter usable for another load.
        disposables.clear();
    }
}
