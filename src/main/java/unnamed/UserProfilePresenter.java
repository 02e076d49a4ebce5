package unnamed;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy single-profile screen's calls: one profile by ref (users/profile_info, with the
 * conversation it was opened from), or a list of profiles to go through (users/discover_profile_list_v2).
 */
public class UserProfilePresenter {
    private final UserProfileView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UserProfilePresenter(UserProfileView view) { this.view = view; }

    public void loadProfile(String refId, int conversationId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref_id", refId);
        if (conversationId > 0) params.put("conversation_id", String.valueOf(conversationId));
        LegacyCall.run(disposables, AisleApiService.getInstance().getUserDetailProfile(params), r -> {
            if (r.getOwn_info() != null) view.onOwnInfoUpdated(r.getOwn_info());
            view.onProfileLoaded(r);
        }, view::showError);
    }

    public void loadGridUsers() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getMatches(new HashMap<>()), view::onGridUsersLoaded, view::showError);
    }

    public void detach() { disposables.clear(); }
}
