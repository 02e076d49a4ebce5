/*
 * Emits Loading, then fetches either passed or liked users with the same params and emits one more
 * value. That value is either Success with the response or an Error that parseErrorBody builds
 * from the throwable.
 */
package com.dalvonex.app.data

import com.dalvonex.app.data.model.ApiResponse
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.RecentPassResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun Repository.emitLikedUsers(
    isRecentPassed: Boolean,
    params: HashMap<String, String>,
    collector: FlowCollector<ApiResponse<RecentPassResponse>>
) {
    collector.emit(ApiResponse.Loading)
    val response = try {
        // The flag selects the endpoint, while both calls take the same params map.
        val response =
            if (isRecentPassed) authorisedRestApiService.passedUserResponse(params)
            else authorisedRestApiService.likedUserResponse(params)
        ApiResponse.Success(response)
    } catch (throwable: Throwable) {
        ApiResponse.Error(parseErrorBody(throwable))
    }
    collector.emit(response)

}
