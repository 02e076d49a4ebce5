package app.di;

import app.ui.dialog.PaymentInfoSheet;

public abstract class UndecenaryDependencyProvider implements ka.a_2 {
  public static PaymentInfoSheet provide() {
    // Throws ClassCastException unless provideBannerService returns a PaymentInfoSheet; null
    // passes.
    return (PaymentInfoSheet) W9.b_2.c(AppModule.INSTANCE.provideBannerService());
  }
}
