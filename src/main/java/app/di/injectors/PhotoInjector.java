/*
 * Contract for injecting dependencies into a given PhotoFragment instance.
 */
package app.di.injectors;

import com.dalvonex.app.presentation.features.onBoarding.ui.PhotoFragment;

public interface PhotoInjector {
    void injectPhotoFragment(PhotoFragment instance);
}
