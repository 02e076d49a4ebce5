/*
 * Contract for injecting dependencies into a given OnboardingFragment instance.
 */
package app.di.injectors;

import com.dalvonex.app.ui.onBoarding.OnboardingFragment;

public interface OnboardingInjector {
    void injectOnboardingFragment(OnboardingFragment instance);
}
