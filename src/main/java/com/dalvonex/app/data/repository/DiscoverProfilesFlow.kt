/*
 * Emits Loading, then either Success wrapping the discover-profiles response or an Error built by
 * parseErrorBody from any thrown exception, to the given collector.
 */
package com.dalvonex.app.data.repository

import kotlinx.coroutines.flow.FlowCollector

import com.dalvonex.app.domain.model.ApiResponse

private suspend fun Repository.emitDiscoverProfiles(
    emitter: FlowCollector<ApiResponse<*>>,
    recommendedProfileRef: String?
) {
    emitter.emit(ApiResponse.Loading)

    val apiResponse: ApiResponse<*> =
        try {
            // A null or empty ref calls the no-argument endpoint; any other value is passed
            // through to the endpoint.
            val discoverResponse = if (recommendedProfileRef.isNullOrEmpty()) {
                authorisedRestApiService.getDiscoverProfiles()
            } else {
                authorisedRestApiService.getDiscoverProfiles(recommendedProfileRef)
            }
            ApiResponse.Success(discoverResponse)
        } catch (throwable: Throwable) {
            ApiResponse.Error(parseErrorBody(throwable))
        }
    emitter.emit(apiResponse)
}
