/*
 * Static accessor for the module's CancelSubscriptionDialog; checkNotNullFromProvides throws
 * NullPointerException when that method returns null.
 */
package app.di;

import app.ui.dialog.CancelSubscriptionDialog;

public abstract class CancelSubscriptionDialogProvider implements javax.inject.Provider {
  public static CancelSubscriptionDialog provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCancelSubscriptionDialog());
  }
}
