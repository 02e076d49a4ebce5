package app.di;

import app.ui.adapter.ClickableTextAdapter;

public abstract class ClickableTextAdapterProvider implements javax.inject.Provider {
  public static ClickableTextAdapter provide() {
    // Throws ClassCastException unless provideClickableTextAdapter returns a ClickableTextAdapter; null
    // passes.
    return (ClickableTextAdapter) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClickableTextAdapter());
  }
}
