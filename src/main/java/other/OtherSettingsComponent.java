package other;

import com.dalvonex.app.presentation.features.settings.other_settings.ui.OtherSettingsFragment;

/**
 * Fills the dependencies of a OtherSettingsFragment. HiltOtherSettingsFragment calls it on attach.
 */
public interface OtherSettingsComponent {
    void inject(OtherSettingsFragment instance);
}
