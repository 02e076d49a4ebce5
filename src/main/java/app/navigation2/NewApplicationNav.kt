package app.navigation2

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalvonex.app.data.response.discover.GeneralInformation

/**
 * Only condition is required; the others default to -1, no-op callbacks and an empty Bundle.
 */
data class NewApplicationNav(
    private val stageName: String = "",
    val condition: () -> Any,
    val destination: Int = -1,
    val action: (Int, Int, String, List<Any?>) -> Unit = { _, _, _, _ -> },
    val generalInfo: (GeneralInformation, Boolean) -> Unit = { _, _ -> },
    val argument: () -> Bundle = { bundleOf() }
)
