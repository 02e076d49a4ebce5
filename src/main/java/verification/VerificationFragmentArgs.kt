/*
 * Rebuilds the verification screen's arguments from a Bundle. It requires a non-null is_from
 * string and defaults the selfie flag to false when its key is absent.
 */
package verification

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerificationFragmentArgs(

        val isFrom: String,

        val selfieVerifyImageInappropriate: Boolean = false

) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerificationFragmentArgs {
            bundle.classLoader = VerificationFragmentArgs::class.java.classLoader
            // The optional flag is read first, but this order does not change the outcome, because
            // a bad is_from still throws before anything is constructed.
            val __selfieVerifyImageInappropriate : Boolean
            if (bundle.containsKey("selfie_verify_image_inappropriate")) {
                __selfieVerifyImageInappropriate = bundle.getBoolean("selfie_verify_image_inappropriate")
            } else {
                __selfieVerifyImageInappropriate = false
            }
            // Absent and null is_from are checked separately so the exception message tells which
            // case occurred.
            if (!bundle.containsKey("is_from")) {
                throw IllegalArgumentException("Required argument \"is_from\" is missing and does not have an android:defaultValue")
            }
            val __isFrom : String?
            __isFrom = bundle.getString("is_from")
            if (__isFrom == null) {
                throw IllegalArgumentException("Argument \"is_from\" is marked as non-null but was passed a null value.")
            }
            return VerificationFragmentArgs(__isFrom, __selfieVerifyImageInappropriate)
        }
    }
}
