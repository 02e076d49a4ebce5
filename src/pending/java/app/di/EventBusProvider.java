package app.di;

import app.ui.adapter.ClickableTextAdapter;

public abstract class EventBusProvider implements ka.a_2 {
  public static ClickableTextAdapter provide() {
    // Throws ClassCastException unless provideLegacyConfig returns a ClickableTextAdapter; null
    // passes.
    return (ClickableTextAdapter) W9.b_2.c(AppModule.INSTANCE.provideLegacyConfig());
  }
}
