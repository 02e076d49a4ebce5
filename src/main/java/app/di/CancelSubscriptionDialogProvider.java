package app.di;

import app.ui.dialog.CancelSubscriptionDialog;

public abstract class CancelSubscriptionDialogProvider implements javax.inject.Provider {
  public static CancelSubscriptionDialog provide() {
    // Throws ClassCastException unless provideCancelSubscriptionDialog returns a CancelSubscriptionDialog; null
    // passes.
    return (CancelSubscriptionDialog) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCancelSubscriptionDialog());
  }
}
