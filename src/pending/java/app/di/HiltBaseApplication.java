package app.di;

import android.app.Application;

import com.dalvonex.app.di.AppApplication;

/**
 * Base application class that builds the component lazily and injects itself once on creation.
 */
public abstract class HiltBaseApplication extends Application implements V9.b_2 {
  /**
   * Guards injectIfNeeded so that repeat calls never inject a second time.
   */
  private boolean injected = false;

  private final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
    @Override
    public Object get() {
      // Each call builds a new component, giving this application to applicationContextModule.
      return DaggerAppComponent.builder()
          .applicationContextModule(new U9.a_2(HiltBaseApplication.this))
          .build();
    }
  });

  public final dagger.hilt.android.internal.managers.d_2 componentManager() {
    return componentManager;
  }

  /**
   * Injects the dependencies on the first call only.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before inject runs, so if inject throws, later calls do not retry.
      injected = true;
      ((AppApplicationInjector) f()).inject((AppApplication) V9.d_2.a(this));
    }
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object f() {
    return componentManager().f();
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
