package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import com.dalvonex.app.R
import navigation.ArgDirections
import navigation.toDirections

/** Prompt selection for a photo, and the photo tips. */
class PhotoUploadFragmentDirections private constructor() {
    companion object {
        fun actionPhotoFragmentSelf(position: Int, isFromReplaceImage: Boolean): NavDirections =
            Nav.startImagePromptSelection(position, isFromReplaceImage).toDirections()

        fun actionToPhotoTips(position: Int): NavDirections = ArgDirections(R.id.openPhotoTips, bundleOf("position" to position))
    }
}
