/*
 * Builds the navigation directions to the verification status screen from a status, an image URL
 * and a flag.
 */
package app.navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** The verification result screen. */
class VerificationDirections private constructor() {
    companion object {
        /**
         * The flag defaults to false, so other callers may leave it out.
         */
        fun toVerificationResult(status: String, imageUrl: String, isFromFreeForFemaleClaimVerification: Boolean = false): NavDirections =
            Nav.showVerificationStatus(status, imageUrl, isFromFreeForFemaleClaimVerification).toDirections()
    }
}
