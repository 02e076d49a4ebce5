/*
 * Reads two Boolean navigation arguments from a Bundle into an immutable NavArgs value.
 * is_interest is required and throws IllegalArgumentException when absent, while is_from_discover
 * may be left out.
 */
package app.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class InterestsTraitsFragmentArgs(
    val isInterest: Boolean,
    val isFromDiscover: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InterestsTraitsFragmentArgs {
            bundle.setClassLoader(InterestsTraitsFragmentArgs::class.java.classLoader)
            val isInterest: Boolean
            // The key is checked before reading because getBoolean returns false for a missing
            // key, which would hide an absent required argument.
            if (bundle.containsKey("is_interest")) {
                isInterest = bundle.getBoolean("is_interest")
            } else {
                throw IllegalArgumentException("Required argument \"is_interest\" is missing and does not have an android:defaultValue")
            }
            // Optional argument; falls back to false when absent
            val isFromDiscover: Boolean
            if (bundle.containsKey("is_from_discover")) {
                isFromDiscover = bundle.getBoolean("is_from_discover")
            } else {
                isFromDiscover = false
            }
            return InterestsTraitsFragmentArgs(isInterest, isFromDiscover)
        }
    }
}
