/*
 * Builds the verification-status directions for a photo by passing its status text and image URL
 * to the shared factory's showVerificationStatus.
 */
package navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav

/** The verification status of a photo. */
class PhotoDirections private constructor() {
    companion object {
        fun photoDirections(status: String, imageUrl: String): NavDirections = Nav.showVerificationStatus(status, imageUrl).toDirections()
    }
}
