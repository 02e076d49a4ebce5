package app.di;

/**
 * Component type made only of the component interfaces it has to offer.
 */
public abstract class ActivityComponentEntryPoint implements P9.b_2,
    dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2,
    V9.a_2 {
}
