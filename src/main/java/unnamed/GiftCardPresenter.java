package unnamed;

import com.dalvonex.app.models.responses.GiftCardResponse;

import io.reactivex.disposables.CompositeDisposable;

/** Loads the user's gift cards (giftcards/list) for the legacy gift card screen. */
public class GiftCardPresenter {
    public interface GiftCardView {
        void onGiftCardsLoaded(GiftCardResponse giftCardResponse);
        void showLoading();
        void hideLoading();
    }

    private final GiftCardView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GiftCardPresenter(GiftCardView view) { this.view = view; }

    /** A failed load leaves the list as it was. */
    public void start() {
        view.showLoading();
        LegacyCall.run(disposables, AisleApiService.getInstance().getGiftCards(), r -> {
            view.hideLoading();
            if (r.getGiftCards() != null) view.onGiftCardsLoaded(r);
        }, m -> view.hideLoading());
    }

    /** Drops any load still running so the view is not called back after it closes. */
    public void stop() {
        disposables.clear();
    }
}
