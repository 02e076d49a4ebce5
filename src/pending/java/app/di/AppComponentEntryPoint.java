package app.di;

import likes.ViewComponent;
import upload.ActivityInjector;

/**
 * Component type joining the activity injectors with the component interfaces it has to offer.
 */
public abstract class AppComponentEntryPoint implements ActivityInjector, ViewComponent, P9.a_2,
    T9.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, V9.a_2 {
}
