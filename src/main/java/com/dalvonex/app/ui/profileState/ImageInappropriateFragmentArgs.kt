package com.dalvonex.app.ui.profileState

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The image-inappropriate screen's argument: "use_firebase_face_recognition", as
 * NavDirections.startImageInappropriate writes it; the photos it takes are checked for a face when
 * true. Routing by profile state passes none: false.
 */
data class ImageInappropriateFragmentArgs(val editable: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageInappropriateFragmentArgs =
            ImageInappropriateFragmentArgs(bundle.getBoolean("use_firebase_face_recognition", false))
    }
}
