/*
 * Reacts to a boolean API response on behalf of a home fragment. On success it sets the fragment's
 * location-requesting flag and shows a refresh dialog when the response asks for the profile list
 * to refresh. On a backend error it shows the message. Loading is ignored.
 */
package com.dalvonex.app.ui.home

import app.util.AppUtils
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.presentation.features.home.base.ui.HomeFragment

internal class HandleResponseFunction(
    private val fragment: HomeFragment,
): (ApiResponse<BooleanResponse>) -> Unit {
    override fun invoke(p1: ApiResponse<BooleanResponse>) {
        handleResponse(response = p1)
    }

    private fun handleResponse(response: ApiResponse<BooleanResponse>) {
        when (response) {
            is ApiResponse.Loading -> {}
            is ApiResponse.Success -> {
                fragment.isLocationRequesting = true

                if(response.data!!.refresh_profile_list) {
                    fragment.showRefreshFeedDialog()
                }
            }
            is ApiResponse.Error -> {
                // Errors are skipped while the fragment's view is inactive, because showing them
                // needs requireContext and binding.root.
                if(fragment.isViewActive) {
                    val errorResponse = response.errorResponse

                    if (errorResponse.is_backend_error) {
                        /*
                         * Show Error Message from backend
                         */
                        val message = errorResponse.message

                        // Only backend errors with a non-empty message reach the user. All other
                        // errors are dropped without feedback.
                        if (!message.isNullOrEmpty()) {
                            AppUtils.showTemporaryMessage(
                                context = fragment.requireContext(),
                                view = fragment.binding.root,
                                message = errorResponse.message,
                            )
                        }
                    }
                }
            }
        }
    }
}
