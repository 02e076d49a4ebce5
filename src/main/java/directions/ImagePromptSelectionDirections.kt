/*
 * Wraps the factory's prompt list action for one photo. The companion object is named factory, so
 * Java reaches it as ImagePromptSelectionDirections.factory.
 */
package directions

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** The prompt list for the selected photo. */
class ImagePromptSelectionDirections private constructor() {
    companion object factory {
        fun actionSelectPrompt(imageIndex: Int, closeScreen: Boolean): NavDirections =
            Nav.startImagePromptList(imageIndex, closeScreen).toDirections()
    }
}
