package likes;

import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity;

/**
 * Fills the dependencies of the SplashActivity. HiltSplashActivity calls it when the context is there.
 */
public interface SplashActivityComponent {
    void injectSplashActivity(SplashActivity instance);
}
