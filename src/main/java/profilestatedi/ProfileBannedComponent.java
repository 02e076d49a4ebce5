package profilestatedi;

import com.dalvonex.app.presentation.features.profileState.ProfileBanned;

/**
 * Fills the dependencies of a ProfileBanned. ProfileBannedFragmentBase calls it on attach.
 */
public interface ProfileBannedComponent {
    void inject(ProfileBanned instance);
}
