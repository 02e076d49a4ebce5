package app.util

import android.content.res.Resources

/** Animation timing shared by the list decorations: the system's medium animation time, in ms. */
object AnimationDefaults {
    fun animationDuration(): Long =
        Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime).toLong()
}
