/*
 * Contract for injecting dependencies into a given BasicInfoFragment instance.
 */
package app.di.injectors;

import com.dalvonex.app.presentation.features.onBoarding.ui.BasicInfoFragment;

public interface BasicInfoInjector {
    void injectBasicInfoFragment(BasicInfoFragment instance);
}
