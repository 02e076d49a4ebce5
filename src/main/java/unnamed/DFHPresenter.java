/*
 * Loads one DFH event and saves feedback on its profiles, reporting to a DFHView. Both calls go
 * through LegacyCall.run on a shared CompositeDisposable that detach clears. Loading uses the
 * loading indicator and saving uses the progress dialog; each is hidden on both success and
 * failure.
 */
package unnamed;

import com.dalvonex.app.models.responses.SpeedDatingResponse;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads one DFH event: the feedback on its profiles while some is due, else the event itself; an
 * event the server no longer has closes the screen with its result code.
 */
public class DFHPresenter {
    private final DFHView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DFHPresenter(DFHView view) {
        this.view = view;
    }

    public void loadEvent(int eventId) {
        view.showLoading();
        LegacyCall.run(disposables, AisleApiService.getApi().getDfhEvent(eventId), response -> {
            view.hideLoading();
            SpeedDatingResponse.SpeedDatingFeedBack feedback = response.getFeedBack();
            // Feedback takes precedence only when it has at least one profile; an empty or null
            // profile list falls through to the event.
            if (feedback != null && feedback.getSpeedDatingProfiles() != null && !feedback.getSpeedDatingProfiles().isEmpty()) {
                view.showFeedback(feedback);
            } else if (response.getEventHash() != null) {
                view.showEventHash(response.getEventHash());
            } else {
                // When the response has neither, the view is told the event is empty and is then
                // closed with its result code, in that order.
                view.onSpeedDatingEmpty();
                view.closeWithResultCode();
            }
        }, message -> {
            view.hideLoading();
            view.showMessage(message);
        });
    }

    public void saveFeedback(List<SpeedDatingResponse.SpeedDatingProfile> profiles, int eventId) {
        view.showProgressDialog();
        LegacyCall.run(disposables, AisleApiService.getApi().saveDfhFeedback(SpeedDatingPresenter.feedbackParams(eventId, profiles)), response -> {
            view.dismissProgressDialog();
            view.onFeedbackSaved();
        }, message -> {
            view.dismissProgressDialog();
            view.showMessage(message);
        });
    }

    public void detach() {
        // clear, not dispose, so the presenter can still start new calls afterwards.
        disposables.clear();
    }
}
