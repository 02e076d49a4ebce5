/*
 * Builds the two moves out of verification: capture as an action with no arguments, and the clip
 * screen through the shared factory with its two origin flags.
 */
package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import com.dalvonex.app.R

/** The capture screen and the clip shown before it. */
class VerificationFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries an empty argument bundle, so the capture screen receives
         * nothing from here.
         */
        fun toCapture(): NavDirections = ActionOnlyNavDirections(R.id.toCapture)

        fun toWatchClip(isFromEditProfile: Boolean, isFromSelfieVerification: Boolean): NavDirections =
            Nav.openWatchClip(isFromEditProfile, isFromSelfieVerification).toDirections()
    }
}
