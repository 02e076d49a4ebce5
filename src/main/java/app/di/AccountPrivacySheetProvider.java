package app.di;

import app.ui.dialog.AccountPrivacySheet;

public abstract class AccountPrivacySheetProvider implements javax.inject.Provider {
  public static AccountPrivacySheet provide() {
    // Throws ClassCastException unless provideAccountPrivacySheet returns an AccountPrivacySheet; null
    // passes.
    return (AccountPrivacySheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountPrivacySheet());
  }
}
