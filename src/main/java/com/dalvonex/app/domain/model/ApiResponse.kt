/*
 * Models a result as exactly one of three states, loading, success with data or error with an
 * error response, checkable exhaustively.
 */
package com.dalvonex.app.domain.model

import com.dalvonex.app.models.responses.ErrorResponse

sealed class ApiResponse<out T> {
    /**
     * A single shared object typed Nothing, so covariance lets it stand in for any ApiResponse<T>.
     */
    object Loading : ApiResponse<Nothing>()
    data class Success<out T>(val data: T) : ApiResponse<T>()
    data class Error(val errorResponse: ErrorResponse) : ApiResponse<Nothing>()
}
