/*
 * Receives the results of readMessage in MatchesViewModel and drops every state, whether Loading,
 * Error or Success.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.data.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import kotlinx.coroutines.flow.FlowCollector

internal object MessageReadCollector : FlowCollector<ApiResponse<BooleanResponse>> {
    override suspend fun emit(value: ApiResponse<BooleanResponse>) {
        // The response is not used.
    }
}
