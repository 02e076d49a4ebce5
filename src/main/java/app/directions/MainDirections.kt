package app.directions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvonex.app.R

/** The curator feedback popup's "fix my photo": the photos are fixed where the app takes curator feedback, edit profile. */
class MainDirections private constructor() {
    companion object {
        fun toFixMyPhoto(): NavDirections = ActionOnlyNavDirections(R.id.openCuratorFeedback)
    }
}
