package app.prefs;

import com.dalvonex.app.presentation.features.settings.preference.ui.PreferencesFragment;

/**
 * Fills the dependencies of a PreferencesFragment. HiltPreferencesFragment calls it on attach.
 */
public interface PreferencesComponent {
    void inject(PreferencesFragment instance);
}
