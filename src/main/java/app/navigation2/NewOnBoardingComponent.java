package app.navigation2;

import com.dalvonex.app.presentation.features.newOnboarding.ui.NewOnBoardingFragment;

/**
 * Fills the dependencies of a NewOnBoardingFragment. NewOnBoardingFragmentBase calls it on attach.
 */
public interface NewOnBoardingComponent {
    void injectNewOnBoardingFragment(NewOnBoardingFragment instance);
}
