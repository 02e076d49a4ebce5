package unnamed;

import android.os.Bundle;

import com.dalvonex.app.di.AppApplication;
import com.dalvonex.app.models.entities.Registration;

/** LikedUsersPresenter for the liked/passed profiles screen, which can also pause the account (stored as deactivated) and note a new story. */
public class YourLikedPresenter extends LikedUsersPresenter {
    private final YourLikedView view;
    private final io.reactivex.disposables.CompositeDisposable calls = new io.reactivex.disposables.CompositeDisposable();

    public YourLikedPresenter(YourLikedView view, boolean passedList) {
        super(view, passedList);
        this.view = view;
    }

    /** True while the pages follow one cursor. */
    public boolean hasSingleCursor() { return hasPrimaryCursor(); }

    public void pauseAccount() {
        LegacyCall.run(calls, AisleApiService.getInstance().pauseAccount(), r -> {
            Registration registration = Registration.getInstance();
            registration.setProfile_state("deactivated");
            Registration.updateRegistration(registration);
        }, view::onError);
    }

    /** An empty story means it was removed. */
    public void updateStory(String story) {
        Bundle params = new Bundle();
        params.putBoolean("has_story", story != null && !story.isEmpty());
        AppApplication.instance.eventLogger.logEvent("story_updated", params);
    }

    @Override
    public void detach() {
        super.detach();
        calls.clear();
    }
}
