package app.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the exclusivity purchase, as startBuyExclusivity writes them. */
data class ExclusivityFragmentArgs(val conversationId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExclusivityFragmentArgs = ExclusivityFragmentArgs(bundle.getInt("conversationId"))
    }
}
