package unnamed;

import com.dalvonex.app.models.responses.FbDataResponse;

/** What FacebookDataManager reports to the legacy Facebook folio screen. */
public interface FacebookFeedView {
    void onFacebookDataLoaded(FbDataResponse fbDataResponse);
    void showProgress();
    void hideProgress();
    void showFacebookDialog();
    void dismissFacebookDialog();
    void onFacebookToggled();
    void onBackClicked();
}
