/*
 * Sealed result of success with data, an error response, or loading; Error and Loading extend
 * ApiResponse<Nothing>, so covariance lets them stand for any ApiResponse<T>.
 */
package com.dalvonex.app.data.model

import com.dalvonex.app.models.responses.ErrorResponse

sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    data class Error(val errorResponse: ErrorResponse) : ApiResponse<Nothing>()
    object Loading : ApiResponse<Nothing>()
}
