package app.di;

/**
 * Component type made only of the component interfaces it has to offer.
 */
public abstract class FragmentComponentEntryPoint implements P9.d_2, T9.d_2.b_2, dagger.hilt.internal.GeneratedComponent {
}
