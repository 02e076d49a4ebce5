package app.navigation2;

import com.dalvonex.app.presentation.features.newOnboarding.ui.NewBasicInfoFragment;

/**
 * Fills the dependencies of a NewBasicInfoFragment. NewBasicInfoFragmentBase calls it on attach.
 */
public interface NewBasicInfoComponent {
    void injectNewBasicInfoFragment(NewBasicInfoFragment instance);
}
