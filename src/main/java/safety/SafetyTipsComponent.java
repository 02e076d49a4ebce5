package safety;

import com.dalvonex.app.presentation.features.settings.safety_tips.ui.SafetyTipsFragment;

/**
 * Fills the dependencies of a SafetyTipsFragment. HiltSafetyTipsFragment calls it on attach.
 */
public interface SafetyTipsComponent {
    void inject(SafetyTipsFragment instance);
}
