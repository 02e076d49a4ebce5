/*
 * Rebuilds the verification-status screen's arguments from a Bundle. Every key is optional, so
 * fromBundle never throws for a missing key, only for a string key that is present with a null
 * value.
 */
package verification

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerificationStatusFragmentArgs(

    val status: String,

    val imageUrl: String,

    val isFromFreeForFemaleClaimVerification: Boolean = false

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VerificationStatusFragmentArgs {
            bundle.classLoader = VerificationStatusFragmentArgs::class.java.classLoader
            var __status : String
            // An absent status becomes an empty string rather than throwing, even though the
            // constructor has no default for it. Code building the class directly must still
            // supply both strings.
            if (bundle.containsKey("status")) {
                __status = bundle.getString("status") ?: throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
            } else {
                __status = ""
            }
            var __imageUrl: String
            if (bundle.containsKey("image_url")) {
                __imageUrl = bundle.getString("image_url") ?: throw IllegalArgumentException("Argument \"image_url\" is marked as non-null but was passed a null value.")
            } else {
                __imageUrl = ""
            }
            val __isFromFreeForFemaleClaimVerification: Boolean

            // Unlike the snake_case keys above, this key is spelled exactly like the camelCase
            // property.
            if (bundle.containsKey("isFromFreeForFemaleClaimVerification")) {
                __isFromFreeForFemaleClaimVerification = bundle.getBoolean("isFromFreeForFemaleClaimVerification")
            }
            else{
                __isFromFreeForFemaleClaimVerification = false
            }

            return VerificationStatusFragmentArgs(__status, __imageUrl, __isFromFreeForFemaleClaimVerification)
        }
    }

}
