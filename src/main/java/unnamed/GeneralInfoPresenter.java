package unnamed;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The basic-information step's calls: the field options (fields/list_all), a faith's communities,
 * and the invite code check (user/check_referrer), after which the form goes on.
 */
public class GeneralInfoPresenter {
    private final GeneralInfoView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GeneralInfoPresenter(GeneralInfoView view) { this.view = view; }

    public void fetchFieldConstants() {
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().getFieldList(), r -> { view.hideProgress(); view.onFieldConstantsLoaded(r); },
                m -> { view.hideProgress(); view.showMessage(m); });
    }

    /** show: open the community picker once they arrive. */
    public void fetchCommunities(String faithId, boolean show) {
        LegacyCall.run(disposables, AisleApiService.getInstance().getCommunities(faithId), r -> view.onCommunitiesLoaded(r.getCommunities(), show), view::showMessage);
    }

    public void verifyInviteCode(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("referral_code", code);
        view.showProgress();
        LegacyCall.run(disposables, AisleApiService.getInstance().checkRefCode(params), r -> {
            view.hideProgress();
            if (r.isStatus()) view.onNextRequested(); else view.showMessage(r.getMessage());
        }, m -> { view.hideProgress(); view.showMessage(m); });
    }

    public void detachView() { disposables.clear(); }
}
