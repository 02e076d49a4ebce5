package directions

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** The prompt list for the photo a curator commented on. */
class CuratorFeedbackDetailFragmentDirections private constructor() {
    companion object {
        fun actionToSelectPrompt(position: Int, isFromCuratorFeedbackScreen: Boolean): NavDirections =
            Nav.startImagePromptList(position, isFromCuratorFeedbackScreen).toDirections()
    }
}
