/*
 * Reads two required navigation arguments from a Bundle into a NavArgs value: a non-null isFrom
 * string and a showCloseButton flag. It throws IllegalArgumentException when either key is missing
 * or when isFrom holds null.
 */
package app.prefs

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreferencesFragmentArgs(
    val isFrom: String,
    val showCloseButton: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreferencesFragmentArgs {
            bundle.setClassLoader(PreferencesFragmentArgs::class.java.classLoader)
            val isFrom: String?
            if (bundle.containsKey("isFrom")) {
                isFrom = bundle.getString("isFrom")
                // A key can be present yet map to null, so presence alone does not fill the
                // non-null String field.
                if (isFrom == null) throw IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"isFrom\" is missing and does not have an android:defaultValue")
            }
            val showCloseButton: Boolean
            if (bundle.containsKey("showCloseButton")) {
                showCloseButton = bundle.getBoolean("showCloseButton")
            } else {
                throw IllegalArgumentException("Required argument \"showCloseButton\" is missing and does not have an android:defaultValue")
            }
            return PreferencesFragmentArgs(isFrom, showCloseButton)
        }
    }
}
