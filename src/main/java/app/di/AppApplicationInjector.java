package app.di;

import com.dalvonex.app.di.AppApplication;

/**
 * Implemented by the component; HiltBaseApplication calls inject at most once, through
 * injectIfNeeded.
 */
public interface AppApplicationInjector {
  /**
   * Inject dependencies into AppApplication.
   * This method will be called by HiltBaseApplication to inject dependencies.
   */
  public void inject(AppApplication app);
}
