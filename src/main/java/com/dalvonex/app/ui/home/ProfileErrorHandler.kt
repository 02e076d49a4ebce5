/*
 * Handles a failed profile request: it adds one back to the user's daily_requests_left and, if the
 * fragment is still active, shows a short message.
 */
package com.dalvonex.app.ui.home

import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.models.responses.ErrorResponse

internal class ProfileErrorHandler(
    private val fragment: ViewProfileFragment
) : (ErrorResponse) -> Unit {
    override fun invoke(response: ErrorResponse) = handleError(response)

    fun handleError(response: ErrorResponse) {
        // The failed request does not count against the daily limit
        fragment.homeViewModel.ownInfo?.let { it.daily_requests_left++ }
        if (fragment.isActive) {
            // A backend error with a non-empty message shows that text; any other error, including
            // a backend error with a blank message, shows the generic string.
            if (response.is_backend_error && !response.message.isNullOrEmpty()) {
                AppUtils.showTemporaryMessage(fragment.requireContext(), fragment.getBinding().root, response.message)
            } else {
                AppUtils.showTemporaryMessage(fragment.requireContext(), fragment.getBinding().root, fragment.resources.getString(R.string.something_went_wrong))
            }
        }
    }
}
