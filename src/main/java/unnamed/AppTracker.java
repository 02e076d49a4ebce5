package unnamed;

import android.location.Location;
import android.os.Bundle;

import com.dalvonex.app.di.AppApplication;
import com.dalvonex.app.models.entities.UserLocation;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The legacy home screen's background calls: the location fix (user/location), the install's ad
 * ids (user/update_adjust_id), the events summary (events), liking the confirmed curated profiles
 * (like_multiple_profiles), the realtime token (fetch_ably_token) and the story analytics.
 */
public class AppTracker {
    private final HomeListener listener;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AppTracker(HomeListener listener) { this.listener = listener; }

    /** A mocked fix is not sent; the screen then stops asking as for a missing one. */
    public void updateLocation(Location location, boolean isMockLocation) {
        if (isMockLocation) {
            listener.onLocationUnavailable();
            return;
        }
        UserLocation userLocation = new UserLocation();
        userLocation.setLatitude(location.getLatitude());
        userLocation.setLongitude(location.getLongitude());
        LegacyCall.run(disposables, AisleApiService.getInstance().sendlocation(userLocation),
                r -> listener.onLocationSaved(r.isStatus()), message -> listener.onLocationUnavailable());
    }

    public void trackAdjustIds(HashMap<String, String> ids) {
        LegacyCall.run(disposables, AisleApiService.getInstance().updateAdjustId(ids), r -> { }, message -> { });
    }

    /** The events summary (avatar, unseen counts) is read again, then the current tab reloads. */
    public void refresh() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getUserEventsResponse(), events -> {
            EventsCache.setEventsResponse(events);
            listener.onRefreshRequested();
        }, message -> { });
    }

    /** The curated profiles the user picked are liked together. */
    public void markRefsSeen(ArrayList<String> refs) {
        LegacyCall.run(disposables, AisleApiService.getInstance().likeMultipleProfiles(refs), r -> {
            listener.removeCuratedProfileFragments();
            listener.showInviteSentAnimation();
        }, message -> listener.removeCuratedProfileFragments());
    }

    public void connectAbly() {
        LegacyCall.run(disposables, AisleApiService.getInstance().getAblyToken(), token -> listener.onTokenRefreshed(token.getAblyToken()), message -> { });
    }

    /** An empty url means the story was removed. */
    public void updateStoryUrl(String url) {
        Bundle params = new Bundle();
        params.putBoolean("has_story", url != null && !url.isEmpty());
        AppApplication.instance.eventLogger.logEvent("story_updated", params);
        listener.onProfileEdited();
    }

    public void release() { disposables.clear(); }
}
