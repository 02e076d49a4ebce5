/*
 * Callbacks DFHPresenter uses on the DFH event screen: two loading UIs, the event or its feedback,
 * and closing when the event is gone.
 */
package unnamed;

import com.dalvonex.app.models.entities.PaytmModel;
import com.dalvonex.app.models.responses.DFHResponse;
import com.dalvonex.app.models.responses.SpeedDatingResponse;

/** What DFHPresenter shows on the DFH event screen. */
public interface DFHView {
    void showLoading();
    void hideLoading();
    void showMessage(String message);
    void showEventHash(DFHResponse.EventHash eventHash);
    void showFeedback(SpeedDatingResponse.SpeedDatingFeedBack feedback);
    void onFeedbackSaved();
    void onSpeedDatingEmpty();
    /**
     * Called right after onSpeedDatingEmpty when the server sends neither feedback nor an event.
     */
    void closeWithResultCode();
    void startPaytm(PaytmModel paytmModel, int planId);
    void showProgressDialog();
    void dismissProgressDialog();
}
