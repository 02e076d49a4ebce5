package app.di;

/**
 * Component type made only of the component interfaces it has to offer.
 */
public abstract class FragmentComponentEntryPoint implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
