package unnamed;

import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.responses.FieldConstantsResponse;

import java.util.List;

/** What GeneralInfoPresenter reports back to the legacy basic-information step. */
public interface GeneralInfoView {
    void showProgress();
    void hideProgress();
    void showMessage(String message);
    void onFieldConstantsLoaded(FieldConstantsResponse response);
    void onCommunitiesLoaded(List<ItemValues> communities, boolean show);
    void onAddressLoaded(String address);
    /** The invite code was accepted: the form goes on. */
    void onNextRequested();
}
