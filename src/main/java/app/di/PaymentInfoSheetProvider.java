/*
 * Supplies AppModule.INSTANCE's PaymentInfoSheet, and checkNotNullFromProvides turns a null module
 * result into a NullPointerException.
 */
package app.di;

import app.ui.dialog.PaymentInfoSheet;

public abstract class PaymentInfoSheetProvider implements javax.inject.Provider {
  public static PaymentInfoSheet provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePaymentInfoSheet());
  }
}
