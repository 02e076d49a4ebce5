package com.dalvonex.app.ui.multiImageSelection

import android.os.Bundle
import androidx.navigation.NavArgs

/** The multi-image selection screen's arguments: how many images may be picked, and whether more than one is. */
data class MultiImageSelectionFragmentArgs(val maxCount: Int = 1, val multiSelect: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MultiImageSelectionFragmentArgs =
            MultiImageSelectionFragmentArgs(bundle.getInt("maxCount", 1), bundle.getBoolean("multiSelect", false))
    }
}
