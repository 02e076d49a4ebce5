package app.di;

import likes.SplashActivityComponent;
import di.SendReplyActivityInjector;

/**
 * Component type joining the activity injectors with the component interfaces it has to offer.
 */
public abstract class AppComponentEntryPoint implements SendReplyActivityInjector, SplashActivityComponent, dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
