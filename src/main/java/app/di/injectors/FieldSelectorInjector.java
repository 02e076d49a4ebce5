/*
 * Contract for injecting dependencies into a given FieldSelectorFragment instance.
 */
package app.di.injectors;

import com.dalvonex.app.presentation.features.onBoarding.ui.FieldSelectorFragment;

public interface FieldSelectorInjector {
    void injectFieldSelectorFragment(FieldSelectorFragment instance);
}
