package com.dalvonex.app.data.repository

import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.domain.model.ApiResponse

/**
 * Any failure, including a network or parse error, comes back as ApiResponse.Error instead of
 * being thrown.
 */
private suspend fun Repository.fetchAllInvitesResponse(params: HashMap<String, String>): ApiResponse<InvitesResponse> {
    try {
        val invites = authorisedRestApiService.fetchAllInvites(params)
        return ApiResponse.Success(invites)
    } catch (e: Throwable) {
        return ApiResponse.Error(parseErrorBody(e))
    }
}
