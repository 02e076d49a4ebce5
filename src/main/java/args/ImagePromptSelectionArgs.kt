/*
 * Reads the prompt selection arguments from a navigation bundle and exposes them through two
 * getters. A key that is absent reads as 0 or false.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the image prompt selection, as startImagePromptSelection writes them. */
data class ImagePromptSelectionArgs(private val position: Int, private val isFromReplaceImage: Boolean) : NavArgs {
    fun getArgumentIndex(): Int = position

    fun isNewImage(): Boolean = isFromReplaceImage

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePromptSelectionArgs = ImagePromptSelectionArgs(bundle.getInt("position"), bundle.getBoolean("isFromReplaceImage"))
    }
}
