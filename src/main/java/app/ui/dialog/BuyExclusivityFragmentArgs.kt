/*
 * Holds the required conversationId navigation argument and rebuilds it from a Bundle, failing
 * when the key is absent.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class BuyExclusivityFragmentArgs(val conversationId:Int): NavArgs{

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BuyExclusivityFragmentArgs{
            bundle.setClassLoader(BuyExclusivityFragmentArgs::class.java.classLoader)
            // getInt returns 0 for a missing key, so the key is checked first.
            if (!bundle.containsKey("conversationId")) {
                throw IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue")
            }
            val conversationId = bundle.getInt("conversationId")
            return BuyExclusivityFragmentArgs(conversationId)
        }
    }
}
