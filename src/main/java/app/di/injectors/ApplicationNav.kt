/*
 * Immutable record of one navigation step: a stage name, a destination id, a condition lambda and
 * callbacks. Every field except condition has an empty or no-op default.
 */
package app.di.injectors

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalvonex.app.data.response.discover.GeneralInformation

data class ApplicationNav(
    val stageName: String = "",
    val condition: () -> Any?,
    val destination: Int = -1,
    val action: (Int, String) -> Unit = { _, _ -> Unit},
    val generalInfo: (GeneralInformation?, Boolean) -> Unit = { _, _ -> },
    val argument: () -> Bundle = { bundleOf() }
)
