package unnamed;

/**
 * What HomeActivity and the profile pages tell the likes-received tab: refreshes, the pager's moves
 * over its profiles, the plan, and the pages opened over it.
 */
public interface LikedInterface {
    void refreshIfStale();
    void onScrollToTopRequested();
    void onAdapterReset();
    void onHasPlanChanged(boolean hasPlan);
    /** The shown profile was removed (liked or passed): the next one opens. */
    void onProfileRemoved(int position);
    /** The pager moved on from the profile at position. */
    void showNextProfile(int position);
    void onMeetupAccessChanged(boolean canAddMeetup);
    void onMessage(String message);
    void onProfileFragmentClosed();
    void onUnseenRequestsViewed();
    void removeInvitationFragment();
    void popLikesViewFragments();
}
