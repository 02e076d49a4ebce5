package app.di;

/**
 * Component type joining the application injector with the component interfaces it has to offer.
 */
public abstract class ViewComponentEntryPoint implements AppApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
