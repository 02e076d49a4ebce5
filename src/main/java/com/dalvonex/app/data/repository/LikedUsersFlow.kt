/*
 * Emits Loading, then Success or Error for either the passed-users or liked-users request, chosen
 * by isRecentPassed, sending the same params to both endpoints.
 */
package com.dalvonex.app.data.repository

import kotlinx.coroutines.flow.FlowCollector

import com.dalvonex.app.domain.model.ApiResponse

private suspend fun Repository.emitLikedUsers(
    emitter: FlowCollector<ApiResponse<*>>,
    isRecentPassed: Boolean,
    params: HashMap<String, String>
) {
    emitter.emit(ApiResponse.Loading)
    val apiResponse =
        try {
            val likedUserResponse = if (isRecentPassed) {
                authorisedRestApiService.passedUserResponse(params)
            } else {
                authorisedRestApiService.likedUserResponse(params)
            }
            ApiResponse.Success(likedUserResponse)

        } catch (throwable: Throwable) {
            // Any Throwable, cancellation included, becomes an Error value that is emitted instead
            // of propagating.
            ApiResponse.Error(parseErrorBody(throwable))
        }
    emitter.emit(apiResponse)
}
