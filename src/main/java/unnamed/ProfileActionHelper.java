package unnamed;

import com.dalvonex.app.fragments.ProfileBaseFragment;

/** Holds the listener of the profile screen that was attached last, for the actions taken on it. */
public final class ProfileActionHelper {
    private static ProfileBaseFragment.ProfileFragmentInterface listener;

    private ProfileActionHelper() {}

    public static void registerListener(ProfileBaseFragment.ProfileFragmentInterface profileListener) {
        listener = profileListener;
    }
}
