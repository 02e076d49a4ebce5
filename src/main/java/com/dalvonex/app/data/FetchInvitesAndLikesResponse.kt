/*
 * Requests received likes together with invites and returns them as Success. Any throwable becomes
 * an Error through parseErrorBody, and no Loading state is produced.
 */
package com.dalvonex.app.data

import com.dalvonex.app.data.model.ApiResponse
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.InvitesResponse

suspend fun Repository.fetchInvitesAndLikesResponse(params: HashMap<String, Any>): ApiResponse<InvitesResponse> =
    try {
        ApiResponse.Success(authorisedRestApiService.userLikesReceivedWithInvites(params))
    } catch (throwable: Throwable) {
        ApiResponse.Error(parseErrorBody(throwable))
    }
