package com.dalvonex.app.presentation.features.editprofile.base.ui

import app.photo.upload.PhotoUploadFragment

/**
 * Handles the event when an existing profile image is replaced.
 *
 * This callback logs the `image_replaced` event and then
 * triggers the [PhotoUploadFragment.showImageSourceDialog] method.
 *
 * @property photoUploadFragment The fragment in which the image was replaced.
 */
class ImageReplacedAction(private val photoUploadFragment: PhotoUploadFragment) : () -> Unit {
    override fun invoke() {
        with(photoUploadFragment) {
            // The event is logged before the dialog opens, so it is recorded even when no new
            // image is chosen.
            eventLogger.logEvent("image_replaced")
            showImageSourceDialog()
        }
    }
}
