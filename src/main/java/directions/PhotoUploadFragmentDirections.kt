package directions

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** Prompt selection for a photo, and the curator's tips on a photo with feedback (its detail screen, by position). */
class PhotoUploadFragmentDirections private constructor() {
    companion object {
        fun actionPhotoFragmentSelf(position: Int, isFromReplaceImage: Boolean): NavDirections =
            Nav.startImagePromptSelection(position, isFromReplaceImage).toDirections()

        fun actionToPhotoTips(position: Int): NavDirections = Nav.openCuratorFeedbackDetail(position).toDirections()
    }
}
