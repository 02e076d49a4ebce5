package selection

import android.os.Bundle
import androidx.navigation.NavArgs

class SelectionFragmentArgs(val size: Int, val isOnBoarding: Boolean) : NavArgs {

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` !is SelectionFragmentArgs) {
            return false
        }
        if (size != `object`.size) {
            return false
        }
        return isOnBoarding == `object`.isOnBoarding
    }

    override fun hashCode(): Int {
        // Hashes the same two fields equals compares, as size hash times 31 plus the boolean hash.
        var result = size.hashCode()
        result = result * 31 + isOnBoarding.hashCode()
        return result
    }

    override fun toString(): String {
        return ("MultiImageSelectionFragmentArgs("
                + "size=" + size
                + ", isOnBoarding=" + isOnBoarding
                + ")")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectionFragmentArgs {
            // The class loader is set before any read so the bundle unparcels with this class's
            // loader.
            bundle.setClassLoader(SelectionFragmentArgs::class.java.getClassLoader())
            val size: Int
            // Bundle.getInt would return 0 for a missing key, so presence is checked first and
            // absence is rejected.
            if (bundle.containsKey("size")) {
                size = bundle.getInt("size")
            } else {
                throw IllegalArgumentException("Required argument \"size\" is missing and does not have an android:defaultValue")
            }
            val isOnBoarding: Boolean
            if (bundle.containsKey("isOnBoarding")) {
                isOnBoarding = bundle.getBoolean("isOnBoarding")
            } else {
                throw IllegalArgumentException("Required argument \"isOnBoarding\" is missing and does not have an android:defaultValue")
            }
            return SelectionFragmentArgs(size, isOnBoarding)
        }
    }
}
