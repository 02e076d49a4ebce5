package voicepromptinjection;

import com.dalvonex.app.presentation.features.editprofile.audioprompt.ui.EditVoicePromptFragment;

/**
 * Fills the dependencies of a EditVoicePromptFragment. AudioPromptFragmentBase calls it on attach.
 */
public interface EditVoicePromptFragmentComponent {
    void injectEditVoicePromptFragment(EditVoicePromptFragment instance);
}
