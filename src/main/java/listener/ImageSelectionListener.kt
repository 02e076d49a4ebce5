package listener

import android.net.Uri

/** Receives the images picked in the gallery, with their file names in the same order. */
interface ImageSelectionListener {
    fun onImagesSelected(imageUris: List<Uri>, imageNames: List<String>)
}
