package unnamed;

import com.dalvonex.app.models.responses.PollMemberResponse;

/** What PollMembersPresenter reports back to the legacy poll members screen. */
public interface PollMembersView {
    void onPollMembersLoaded(PollMemberResponse pollMemberResponse);
    void showMessage(String message);
    void showProgress();
    void hideProgress();
}
