package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvonex.app.R
import com.dalvonex.app.data.enum_.ProfileState

/**
 * Where a signed-in user goes, from what the server answers at launch or to the OTP: maintenance
 * when it reported itself unavailable, the banned and image screens by profile state, the under-age
 * screen by application stage, the onboarding while stages are left, else home; null when the
 * answer holds none of these.
 */
object ProfileStateDirections {
    fun next(profileState: String?, applicationStage: String?, stagesLeft: List<String>?, serviceUnavailable: Boolean): NavDirections? =
        when {
            serviceUnavailable -> R.id.actionToMaintenance
            profileState == ProfileState.banned_state.name -> R.id.actionToBanned
            profileState == ProfileState.image_inappropriate.name -> R.id.startImageInappropriate
            // Without an application stage the answer tells nothing more (a failed call): no screen.
            applicationStage == null -> null
            applicationStage == "underage" -> R.id.actionToUnderAge
            !stagesLeft.isNullOrEmpty() -> R.id.startNewOnboarding
            else -> R.id.actionToHome
        }?.let { ActionOnlyNavDirections(it) }
}
