package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the clip screen, as openWatchClip writes them. */
data class WatchClipFragmentArgs(val isVerification: Boolean, val isSelfie: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WatchClipFragmentArgs = WatchClipFragmentArgs(bundle.getBoolean("isFromEditProfile"), bundle.getBoolean("isFromSelfieVerification"))
    }
}
