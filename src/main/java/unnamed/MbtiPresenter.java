/*
 * Runs the personality-type calls through LegacyCall. Each call shows loading first and calls
 * showContent on both outcomes, so loading never stays up; errors carry the server's message or
 * the generic one.
 */
package unnamed;

import com.dalvonex.app.models.responses.FetchMbtiList;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/** Loads the personality types and saves the one chosen (SelectPersonalityFragment). */
public class MbtiPresenter {
    public interface MbtiView {
        void showLoading();
        void showContent();
        void showError(String error);
        void onMbtiListLoaded(FetchMbtiList response);
        void onUpdateSuccess();
    }

    private final MbtiView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MbtiPresenter(MbtiView view) {
        this.view = view;
    }

    public void start() {
        view.showLoading();
        LegacyCall.run(disposables, AisleApiService.getApi().getMbtiList(), response -> {
            // The list is handed over before showContent, so the content appears already filled.
            view.onMbtiListLoaded(response);
            view.showContent();
        }, message -> {
            view.showContent();
            view.showError(message);
        });
    }

    public void updateSelectedMbti(int mbtiId) {
        view.showLoading();
        HashMap<String, Integer> params = new HashMap<>();
        // The chosen type goes to the server as the mbti_id field; onUpdateSuccess follows
        // showContent.
        params.put("mbti_id", mbtiId);
        LegacyCall.run(disposables, AisleApiService.getApi().updateMbti(params), response -> {
            view.showContent();
            view.onUpdateSuccess();
        }, message -> {
            view.showContent();
            view.showError(message);
        });
    }
}
