/*
 * Fetches all invites from the authorised API and returns the response directly instead of
 * emitting to a flow. Any throwable becomes an Error through parseErrorBody.
 */
package com.dalvonex.app.data

import com.dalvonex.app.data.model.ApiResponse
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.InvitesResponse

suspend fun Repository.fetchAllInvitesResponse(params: HashMap<String, String>): ApiResponse<InvitesResponse> {
    return try {
        val response = authorisedRestApiService.fetchAllInvites(params)
        ApiResponse.Success(response)
    } catch (throwable: Throwable) {
        ApiResponse.Error(parseErrorBody(throwable))
    }
}
