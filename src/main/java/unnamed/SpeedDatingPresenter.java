/*
 * Drives the speed dating screen through SpeedDatingView. loadEvent fetches the event for the id
 * given at construction, then shows either the feedback form or the event details. saveProfiles
 * posts the likes and dislikes and then closes the screen. Both go through LegacyCall with one
 * shared CompositeDisposable, so release clears any request still in flight. Loading is shown with
 * showProgress, and saving with the progress dialog.
 */
package unnamed;

import com.dalvonex.app.models.responses.SpeedDatingResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/** Loads one speed dating event (details, or the feedback on its profiles once held) and saves the feedback. */
public class SpeedDatingPresenter {
    private final SpeedDatingView view;
    private final int eventId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SpeedDatingPresenter(SpeedDatingView view, int eventId) {
        this.view = view;
        this.eventId = eventId;
    }

    public void loadEvent() {
        view.showProgress(true);
        LegacyCall.run(disposables, AisleApiService.getApi().getSpeedDatingEvent(eventId), response -> {
            view.showProgress(false);
            view.setVerificationMandatory(response.isIs_verification_mandatory());
            // Feedback takes precedence: when the response holds it, the details, images and video
            // are skipped even if an event is present. With neither, only the progress indicator
            // is hidden.
            if (response.getSpeedDatingFeedBack() != null) {
                view.showFeedback(response.getSpeedDatingFeedBack());
            } else if (response.getSpeedDatingEvent() != null) {
                view.showEventDetails(response.getSpeedDatingEvent());
                view.showImages(response.getSpeedDatingEvent().getImageUrls());
                view.showVideo(response.getSpeedDatingEvent().getVideo_url());
            }
        }, message -> {
            view.showProgress(false);
            view.showMessage(message);
        });
    }

    /** Sends each profile's like or dislike; the screen closes with a result once saved. */
    public void saveProfiles(List<SpeedDatingResponse.SpeedDatingProfile> profiles) {
        view.showProgressDialog();
        LegacyCall.run(disposables, AisleApiService.getApi().saveSpeedDatingFeedback(feedbackParams(eventId, profiles)), response -> {
            view.dismissProgressDialog();
            view.finishWithResult();
        }, message -> {
            view.dismissProgressDialog();
            view.showMessage(message);
        });
    }

    /**
     * Builds the request body: event_id plus a profiles list of {ref, option} maps in the given
     * order, so two profiles give a list of two maps. An empty list still sends event_id with an
     * empty profiles list.
     */
    static HashMap<String, Object> feedbackParams(int eventId, List<SpeedDatingResponse.SpeedDatingProfile> profiles) {
        List<HashMap<String, String>> list = new ArrayList<>();
        for (SpeedDatingResponse.SpeedDatingProfile p : profiles) {
            HashMap<String, String> item = new HashMap<>();
            item.put("ref", p.getRef());
            item.put("option", p.getOption());
            list.add(item);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("profiles", list);
        return params;
    }

    public void release() {
        disposables.clear();
    }
}
