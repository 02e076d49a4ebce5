/*
 * Handles a failed request by giving back one daily request to the user's own info and, when
 * Discover is on screen, showing a short message.
 */
package app.discover

import com.dalvonex.app.R
import com.dalvonex.app.models.responses.ErrorResponse
import app.util.AppUtils
internal class ErrorResponseCallback(private val fragment: DiscoverFragment) :
    Function1<ErrorResponse?, Unit> {
    override fun invoke(error: ErrorResponse?) {
        // A null error returns at once, so no request is given back and no message is shown.
        if (error == null) return
        val matches = fragment.sharedViewModel.ownInfo
        if (matches != null) {
            // The count goes up by one on each failure, for example from 2 to 3.
            matches.daily_requests_left = matches.daily_requests_left + 1
        }
        if (fragment.isDiscoverVisible()) {
            val msg = error.message
            // Shows the server's text only for a backend error with a non-empty message; every
            // other case shows the generic string.
            if (error.is_backend_error == true && !msg.isNullOrEmpty()) {
                val context = fragment.requireContext()
                val root = fragment.binding.root
                AppUtils.showTemporaryMessage(context, root, error.message)
            } else {
                val context = fragment.requireContext()
                val root = fragment.binding.root
                val fallback = fragment.resources.getString(R.string.something_went_wrong)
                AppUtils.showTemporaryMessage(context, root, fallback)
            }
        }
    }
}
