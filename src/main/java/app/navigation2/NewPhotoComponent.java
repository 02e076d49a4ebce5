package app.navigation2;

import com.dalvonex.app.presentation.features.newOnboarding.ui.NewPhotoFragment;

/**
 * Fills the dependencies of a NewPhotoFragment. NewPhotoFragmentBase calls it on attach.
 */
public interface NewPhotoComponent {
    void injectNewPhotoFragment(NewPhotoFragment instance);
}
