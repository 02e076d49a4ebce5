package app.di;

import android.app.Application;

import com.dalvonex.app.di.AppApplication;

/**
 * Base application class that builds the component lazily and injects itself once on creation.
 */
public abstract class HiltBaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Guards injectIfNeeded so that repeat calls never inject a second time.
   */
  private boolean injected = false;

  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
      new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      // Each call builds a new component, giving this application to applicationContextModule.
      return DaggerAppComponent.builder()
          .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltBaseApplication.this))
          .build();
    }
  });

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /**
   * Injects the dependencies on the first call only.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before inject runs, so if inject throws, later calls do not retry.
      injected = true;
      ((AppApplicationInjector) generatedComponent()).inject((AppApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Injects the dependencies before the rest of the creation runs.
   */
  @Override
  public void onCreate() {
    // Runs before super.onCreate, so a subclass sees its injected fields once its own super call
    // returns.
    injectIfNeeded();
    super.onCreate();
  }
}
