/*
 * Reads the required boolean use_firebase_face_recognition from a navigation Bundle into
 * NewOnBoardingFragmentArgs. Only the read direction, fromBundle, exists here.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewOnBoardingFragmentArgs(
    val useFirebaseFaceRecognition: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewOnBoardingFragmentArgs {
            bundle.classLoader = NewOnBoardingFragmentArgs::class.java.classLoader
            // The containsKey check is needed because getBoolean returns false for a missing key,
            // which would hide an absent argument.
            return if (bundle.containsKey("use_firebase_face_recognition")) {
                val useFirebaseFaceRecognition = bundle.getBoolean("use_firebase_face_recognition")
                NewOnBoardingFragmentArgs(useFirebaseFaceRecognition)
            } else {
                throw IllegalArgumentException(
                    "Required argument \"use_firebase_face_recognition\" is missing and does not have an android:defaultValue",
                )
            }
        }
    }
}
