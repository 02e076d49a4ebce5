package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the image prompt list, as startImagePromptList writes them. */
data class ImagePromptListArgs(val position: Int, val isSelectionMode: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePromptListArgs = ImagePromptListArgs(bundle.getInt("position"), bundle.getBoolean("isFromCuratorFeedbackScreen"))
    }
}
