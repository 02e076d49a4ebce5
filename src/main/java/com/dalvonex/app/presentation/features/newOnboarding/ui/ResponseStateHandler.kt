/*
 * Accepts any ApiResponse and does nothing for loading, success or error, so it can serve as a
 * response callback that ignores every result.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import com.dalvonex.app.domain.model.ApiResponse

internal object ResponseStateHandler : (ApiResponse<*>) -> Unit {
    override fun invoke(response: ApiResponse<*>) {
        when (response) {
            is ApiResponse.Loading -> { /* no-op */ }
            is ApiResponse.Success<*>,
            is ApiResponse.Error -> { /* no-op */ }
        }
    }
}
