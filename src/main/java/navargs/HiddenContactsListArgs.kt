package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The hidden-contacts list reads no arguments. */
class HiddenContactsListArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HiddenContactsListArgs = HiddenContactsListArgs()
    }
}
