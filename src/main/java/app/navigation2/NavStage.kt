package app.navigation2

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalvonex.app.data.response.discover.GeneralInformation

/**
 * Only isEligible is required; the others default to -1, no-op callbacks and an empty Bundle.
 */
data class NavStage(
    private val label: String = "",
    val isEligible: () -> Boolean,
    val destinationId: Int = -1,
    val action: (Int, Int, String, List<Any?>) -> Unit = { _, _, _, _ -> },
    val generalInfo: (GeneralInformation?, Boolean) -> Unit = { _, _ -> },
    val argsProvider: () -> Bundle = { bundleOf() }
)
