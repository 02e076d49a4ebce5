/*
 * Callbacks the speed dating presenter makes on its screen: a progress flag while the event loads,
 * a progress dialog while feedback saves, and the event, its media or the feedback form to show.
 */
package unnamed;

import com.dalvonex.app.models.entities.PaytmModel;
import com.dalvonex.app.models.responses.SpeedDatingResponse;

import java.util.List;

/** What SpeedDatingPresenter shows on the speed dating screen. */
public interface SpeedDatingView {
    void showProgress(boolean show);
    void showMessage(String message);
    /**
     * Set from each loaded response before its feedback or details are shown.
     */
    void setVerificationMandatory(boolean mandatory);
    void showEventDetails(SpeedDatingResponse.SpeedDatingEvent event);
    void showImages(List<String> imageList);
    void showVideo(String videoUrl);
    void showFeedback(SpeedDatingResponse.SpeedDatingFeedBack feedback);
    void startPaytmPayment(PaytmModel paytmModel, int planId);
    void showProgressDialog();
    void dismissProgressDialog();
    void finishWithResult();
}
