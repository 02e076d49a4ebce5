/*
 * Wraps the likes-received-with-invites call in ApiResponse, returning Success with the response
 * or Error from parseErrorBody, with no Loading state.
 */
package com.dalvonex.app.data.repository

import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.domain.model.ApiResponse

private suspend fun Repository.fetchInvitesAndLikesResponse(params: HashMap<String, Any>): ApiResponse<InvitesResponse> {
    try {
        val response = authorisedRestApiService.userLikesReceivedWithInvites(params)
        return ApiResponse.Success(response)
    } catch (t: Throwable) {
        return ApiResponse.Error(parseErrorBody(t))
    }
}
