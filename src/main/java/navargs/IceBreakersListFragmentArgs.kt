package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the icebreaker list, as openIcebreakersList writes them. */
data class IceBreakersListFragmentArgs(val isEditMode: Boolean, val isNewIcebreaker: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IceBreakersListFragmentArgs = IceBreakersListFragmentArgs(bundle.getBoolean("is_from_voice_prompt"), bundle.getBoolean("is_from_discover"))
    }
}
