package editprofileinjection;

import com.dalvonex.app.presentation.features.editprofile.base.ui.EditProfileFragment;

/**
 * Fills the dependencies of a EditProfileFragment. EditProfileFragmentBase calls it on attach.
 */
public interface EditProfileFragmentComponent {
    void injectEditProfileFragment(EditProfileFragment instance);
}
