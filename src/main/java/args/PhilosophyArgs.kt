package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the philosophy screen, as openPhilosophy writes them. */
data class PhilosophyArgs(val editMode: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhilosophyArgs = PhilosophyArgs(bundle.getBoolean("isFromDiscover"))
    }
}
