/*
 * Static accessor for AppModule.INSTANCE's AccountPrivacySheet; throws NullPointerException when
 * that module method returns null.
 */
package app.di;

import app.ui.dialog.AccountPrivacySheet;

public abstract class AccountPrivacySheetProvider implements javax.inject.Provider {
  public static AccountPrivacySheet provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountPrivacySheet());
  }
}
