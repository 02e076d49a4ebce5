/*
 * Each call shows loading first and hides it whichever way the call ends; a failure also shows its
 * message. All requests share one CompositeDisposable, which detach clears so results arriving
 * after the view is gone are dropped.
 */
package unnamed;

import com.dalvonex.app.models.responses.AutoPopupData;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The profile-completion pop-up: the questions still unanswered (user/fetch_data_for_auto_pop_up)
 * and the answers given, saved together (users/save_auto_pop_up_info).
 */
public class AutoPopupPresenter {
    public interface AutoPopupView {
        void onDataLoaded(AutoPopupData data);
        void onSaveComplete();
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }

    private final AutoPopupView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AutoPopupPresenter(AutoPopupView view) { this.view = view; }

    public void loadData() {
        view.showLoading();
        // A successful load passes only the response's AutoPopupData to the view.
        LegacyCall.run(disposables, AisleApiService.getInstance().getAutoPopupList(), response -> {
            view.hideLoading();
            view.onDataLoaded(response.getAutoPopupData());
        }, message -> {
            view.hideLoading();
            view.showMessage(message);
        });
    }

    /**
     * All selections are sent in a single request.
     */
    public void saveSelections(HashMap<String, Object> selections) {
        view.showLoading();
        LegacyCall.run(disposables, AisleApiService.getInstance().saveAutoPopupList(selections), response -> {
            // The save's response is closed without being read, since only the success itself
            // matters here.
            response.close();
            view.hideLoading();
            view.onSaveComplete();
        }, message -> {
            view.hideLoading();
            view.showMessage(message);
        });
    }

    /**
     * clear disposes the pending calls but leaves the container usable, so loadData or
     * saveSelections can run again after detach.
     */
    public void detach() { disposables.clear(); }
}
