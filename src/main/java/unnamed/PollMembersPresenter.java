/*
 * Fetches the poll voters once for each loadPollMembers call and shows the view's progress
 * indicator meanwhile. The indicator is hidden on success and on failure, before the response or
 * the message is passed on. detach drops any call still pending.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/** Loads the members who voted in the polls (advertisement/profiles_voted). */
public class PollMembersPresenter {
    private final PollMembersView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PollMembersPresenter(PollMembersView view) { this.view = view; }

    public void loadPollMembers() {
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().getPollMembers(),
                r -> { view.hideProgress(); view.onPollMembersLoaded(r); }, m -> { view.hideProgress(); view.showMessage(m); });
    }

    public void detach() { disposables.clear(); }
}
