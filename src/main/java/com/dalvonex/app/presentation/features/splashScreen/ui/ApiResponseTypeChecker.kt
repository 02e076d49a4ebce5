package com.dalvonex.app.presentation.features.splashScreen.ui

import com.dalvonex.app.domain.model.ApiResponse

/**
 * Observer callback for an API result: runs a type check on the response,
 * all branches empty.
 */
internal object ApiResponseTypeChecker : (ApiResponse<*>) -> Unit {
    override fun invoke(p1: ApiResponse<*>) {
        checkResponseType(p1)
    }

    /**
     * Every branch is empty, so no state, Error included, has any visible effect.
     */
    fun checkResponseType(response: ApiResponse<*>) {
        if (response is ApiResponse.Error) {
        } else if (response is ApiResponse.Success) {
        } else if (response is ApiResponse.Loading) {
        }
    }
}
