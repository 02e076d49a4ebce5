package app.di;

import app.ui.dialog.CancelSubscriptionDialog;

public abstract class MediaComponentProvider implements ka.a_2 {
  public static CancelSubscriptionDialog provide() {
    // Throws ClassCastException unless provideUiState returns a CancelSubscriptionDialog; null
    // passes.
    return (CancelSubscriptionDialog) W9.b_2.c(AppModule.INSTANCE.provideUiState());
  }
}
