/*
 * Reads the one required Boolean navigation argument from a Bundle into OnboardingFragmentArgs.
 */
package app.di.injectors

import android.os.Bundle
import androidx.navigation.NavArgs

public data class OnboardingFragmentArgs(
  public val useFirebaseFaceRecognition: Boolean,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OnboardingFragmentArgs {
      bundle.setClassLoader(OnboardingFragmentArgs::class.java.getClassLoader())
      val __useFirebaseFaceRecognition : Boolean
      // The Bundle key is the snake_case name, not the property name. An absent key throws instead
      // of falling back to false.
      if (bundle.containsKey("use_firebase_face_recognition")) {
        __useFirebaseFaceRecognition = bundle.getBoolean("use_firebase_face_recognition")
      } else {
        throw IllegalArgumentException("Required argument \"use_firebase_face_recognition\" is missing and does not have an android:defaultValue")
      }
      return OnboardingFragmentArgs(__useFirebaseFaceRecognition)
    }
  }
}
