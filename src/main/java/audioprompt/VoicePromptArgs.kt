package audioprompt

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the voice prompt editor, as editVoicePromptFragment writes them. */
data class VoicePromptArgs(val questionId: Int, val question: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoicePromptArgs = VoicePromptArgs(bundle.getInt("id"), bundle.getString("question").orEmpty())
    }
}
