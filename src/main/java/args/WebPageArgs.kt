/*
 * Reads the web page arguments from a navigation bundle. An absent or null url throws
 * IllegalArgumentException, and an absent close-button flag reads as false.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the web page; url is required. */
data class WebPageArgs(val url: String, val showCloseButton: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebPageArgs = WebPageArgs(
            requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" },
            bundle.getBoolean("should_show_close_button")
        )
    }
}
