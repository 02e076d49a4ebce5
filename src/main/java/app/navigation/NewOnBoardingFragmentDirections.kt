/*
 * Onboarding exits, returned as androidx NavDirections. The photo-mode action builds the
 * startImageInappropriate action from the face-recognition flag through toDirections. The home
 * action is an ActionOnlyNavDirections on R.id.actionToHome.
 */
package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import com.dalvonex.app.R
import navigation.toDirections

/** Actions out of the new onboarding. */
class NewOnBoardingFragmentDirections private constructor() {
    companion object {
        fun actionToPhotoMode(useFirebaseFaceRecognition: Boolean): NavDirections =
            Nav.startImageInappropriate(useFirebaseFaceRecognition).toDirections()

        fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.actionToHome)
    }
}
