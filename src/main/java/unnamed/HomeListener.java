package unnamed;

/** What AppTracker reports back to the legacy home screen. */
public interface HomeListener {
    void onLocationSaved(boolean refresh);
    void onLocationUnavailable();
    void onRefreshRequested();
    void removeCuratedProfileFragments();
    void showInviteSentAnimation();
    void onProfileEdited();
    void onTokenRefreshed(String token);
    void onIceBreakerAnswered();
}
