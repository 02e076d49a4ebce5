/*
 * Rebuilds the report/delete screen's arguments from its navigation bundle.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the report/delete screen, as startDeleteReportAccount writes them; refId is required. */
data class DeleteReportFragmentArgs(private val refId: String, val isReport: Boolean, private val fromDestination: String) : NavArgs {
    /**
     * The properties are private, so callers read them through refId() and source(), and source()
     * returns fromDestination.
     */
    fun refId(): String = refId

    fun source(): String = fromDestination

    companion object {
        /**
         * A missing refId throws IllegalArgumentException with this message. A missing isReport
         * reads as false, and a missing fromDestination reads as Discover.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteReportFragmentArgs = DeleteReportFragmentArgs(
            requireNotNull(bundle.getString("refId")) { "Required argument \"refId\" is missing" },
            bundle.getBoolean("isReport"), bundle.getString("fromDestination") ?: "Discover"
        )
    }
}
