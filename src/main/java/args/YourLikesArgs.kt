package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the likes screen, as openYourLikes writes them. */
data class YourLikesArgs(val showRecentPasses: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YourLikesArgs = YourLikesArgs(bundle.getBoolean("isRecentPassed"))
    }
}
