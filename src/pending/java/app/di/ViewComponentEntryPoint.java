package app.di;

/**
 * Component type joining the application injector with the component interfaces it has to offer.
 */
public abstract class ViewComponentEntryPoint implements AppApplicationInjector, Q9.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.b_3, V9.a_2 {
}
