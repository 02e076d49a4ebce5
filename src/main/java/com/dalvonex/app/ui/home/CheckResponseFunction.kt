/*
 * Receives a boolean API response and matches its three states, taking no action for any of them.
 */
package com.dalvonex.app.ui.home

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse

internal object CheckResponseFunction : (ApiResponse<BooleanResponse>) -> Unit {
    /**
     * Forwards to checkResponse, so the object can be passed wherever a response callback is
     * expected.
     */
    override fun invoke(p1: ApiResponse<BooleanResponse>) {
        checkResponse(response = p1)
    }

    private fun checkResponse(response: ApiResponse<BooleanResponse>) {
        when (response) {
            is ApiResponse.Loading -> {}
            is ApiResponse.Success -> {}
            is ApiResponse.Error -> {}
        }
    }
}
