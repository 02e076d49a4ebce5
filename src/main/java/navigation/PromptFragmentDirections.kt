/*
 * Opens the image prompt list at the given position, passing through the flag for arrival from the
 * curator feedback screen, via the shared factory.
 */
package navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav

/** The prompt list for a photo. */
class PromptFragmentDirections private constructor() {
    companion object {
        fun toPrompt(position: Int, isFromCuratorFeedbackScreen: Boolean): NavDirections =
            Nav.startImagePromptList(position, isFromCuratorFeedbackScreen).toDirections()
    }
}
