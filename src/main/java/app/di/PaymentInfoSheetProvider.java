package app.di;

import app.ui.dialog.PaymentInfoSheet;

public abstract class PaymentInfoSheetProvider implements javax.inject.Provider {
  public static PaymentInfoSheet provide() {
    // Throws ClassCastException unless providePaymentInfoSheet returns a PaymentInfoSheet; null
    // passes.
    return (PaymentInfoSheet) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePaymentInfoSheet());
  }
}
