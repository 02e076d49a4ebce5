/*
 * Emits a Loading state, then fetches discover profiles from the authorised API and emits one more
 * value. That value is either Success wrapping the response or an Error built by parseErrorBody
 * from whatever was thrown.
 */
package com.dalvonex.app.data

import com.dalvonex.app.data.model.ApiResponse
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.DiscoverResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun Repository.emitDiscoverProfiles(
    recommendedProfileRef: String?,
    collector: FlowCollector<ApiResponse<DiscoverResponse>>
) {
    collector.emit(ApiResponse.Loading)
    val response = try {
        // A null or empty reference calls the overload with no argument.
        val response = if (recommendedProfileRef.isNullOrEmpty())
            authorisedRestApiService.getDiscoverProfiles()
        else authorisedRestApiService.getDiscoverProfiles(recommendedProfileRef)
        ApiResponse.Success(response)
    } catch (throwable: Throwable) {
        ApiResponse.Error(parseErrorBody(throwable))
    }
    collector.emit(response)

}
