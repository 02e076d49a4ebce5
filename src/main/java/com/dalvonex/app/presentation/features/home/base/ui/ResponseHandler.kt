/*
 * Reacts to the result of sending an invite. Null and loading states do nothing. Success marks the
 * fragment as requesting location and may show a refresh-feed dialog. A backend error shows its
 * message briefly.
 */
package com.dalvonex.app.presentation.features.home.base.ui

import app.util.showTemporaryMessage
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.domain.model.ApiResponse
import kotlin.jvm.functions.Function1

/**
 * Handles the response of a sent invite: shows backend errors and refreshes the feed when asked to.
 */
internal class ResponseHandler(
    private val fragment: HomeFragment
) : Function1<ApiResponse<*>?, Unit> {

    override fun invoke(sentInviteResponse: ApiResponse<*>?) {

        when (sentInviteResponse) {
            null, is ApiResponse.Loading -> {
            }

            is ApiResponse.Success<*> -> {

                fragment.isLocationRequesting = true

                val data = (sentInviteResponse.data as BooleanResponse)

                if (data.refresh_profile_list) {
                    fragment.showRefreshFeedDialog()
                }
            }

            is ApiResponse.Error -> {
                // The message appears only while the fragment's view is active, the error came
                // from the backend, and its text is non-empty; in every other case the error is
                // dropped silently.
                if (fragment.isViewActive && sentInviteResponse.errorResponse.is_backend_error)
                    if (!sentInviteResponse.errorResponse.message.isNullOrEmpty())

                        showTemporaryMessage(
                            fragment.requireContext(),
                            fragment.binding.root,
                            sentInviteResponse.errorResponse.message
                        )
            }
        }

    }
}
