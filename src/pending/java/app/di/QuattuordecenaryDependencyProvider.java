package app.di;

import app.ui.dialog.AccountPrivacySheet;

public abstract class QuattuordecenaryDependencyProvider implements ka.a_2 {
  public static AccountPrivacySheet provide() {
    // Throws ClassCastException unless provideListingConfig returns an AccountPrivacySheet; null
    // passes.
    return (AccountPrivacySheet) W9.b_2.c(AppModule.INSTANCE.provideListingConfig());
  }
}
