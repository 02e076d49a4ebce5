/*
 * Returns AppModule.INSTANCE's ClickableTextAdapter; a null result from the module method throws
 * NullPointerException instead.
 */
package app.di;

import app.ui.adapter.ClickableTextAdapter;

public abstract class ClickableTextAdapterProvider implements javax.inject.Provider {
  public static ClickableTextAdapter provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClickableTextAdapter());
  }
}
