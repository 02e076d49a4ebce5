package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the curator feedback detail: the photo position. */
data class CuratorFeedbackDetailFragmentArgs(val position: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CuratorFeedbackDetailFragmentArgs = CuratorFeedbackDetailFragmentArgs(bundle.getInt("position"))
    }
}
