package app.directions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvonex.app.R

/** Photo tips from the curator feedback card. */
class MainDirections private constructor() {
    companion object {
        fun toFixMyPhoto(): NavDirections = ActionOnlyNavDirections(R.id.openPhotoTips)
    }
}
