package app.profile.args;

import com.dalvonex.app.presentation.features.profile.ui.ViewProfileFragment;

/**
 * Fills the dependencies of a ViewProfileFragment. Hilt_ViewProfileFragment calls it on attach.
 */
public interface ViewProfileFragmentInjector {
    void injectViewProfileFragment(ViewProfileFragment instance);
}
