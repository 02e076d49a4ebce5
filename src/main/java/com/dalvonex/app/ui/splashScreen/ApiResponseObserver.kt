/*
 * Serves as a callback wherever a function taking an ApiResponse of any type and returning Unit is
 * expected.
 */
package com.dalvonex.app.ui.splashScreen

import com.dalvonex.app.domain.model.ApiResponse

// Every response state is ignored.
internal object ApiResponseObserver : (ApiResponse<*>) -> Unit {
    override fun invoke(response: ApiResponse<*>) {
        when (response) {
            is ApiResponse.Error -> {}
            is ApiResponse.Loading -> {
            }
            is ApiResponse.Success -> {}
        }
    }

}
