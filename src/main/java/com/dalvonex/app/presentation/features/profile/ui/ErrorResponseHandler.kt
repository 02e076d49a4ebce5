/*
 * Reacts to a failed profile request by adding one back to the user's daily request count and, if
 * the fragment can still interact, showing a temporary message.
 */
package com.dalvonex.app.presentation.features.profile.ui

import com.dalvonex.app.R
import com.dalvonex.app.models.responses.ErrorResponse
import app.util.AppUtils
/**
 * Observer for error responses.
 */
class ErrorResponseHandler(
  private val fragment: ViewProfileFragment
) : (ErrorResponse) -> Unit {
  override fun invoke(response: ErrorResponse) {
    fragment.sharedViewModel.ownInfo?.let {
      // Skipped entirely when ownInfo is null.
      it.daily_requests_left += 1
    }
    if (fragment.canInteract) {
      // Backend errors that carry a non-empty message show that text; every other case shows the
      // generic server_error string.
      if (response.is_backend_error && !response.message.isNullOrEmpty()) {
        AppUtils.showTemporaryMessage(
          fragment.requireContext(),
          fragment.binding.root,
          response.message
        )
      } else {
        AppUtils.showTemporaryMessage(
          fragment.requireContext(),
          fragment.binding.root,
          fragment.resources.getString(R.string.server_error)
        )
      }
    }
  }
}
