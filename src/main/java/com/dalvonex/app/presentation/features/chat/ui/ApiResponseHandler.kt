package com.dalvonex.app.presentation.features.chat.ui

import com.dalvonex.app.domain.model.ApiResponse

/**
 * Response callback that ignores the response.
 */
internal object ApiResponseHandler : (ApiResponse<*>) -> Unit {
    /**
     * The body is empty, so both success and failure responses are discarded.
     */
    override fun invoke(response: ApiResponse<*>) {
    }
}
