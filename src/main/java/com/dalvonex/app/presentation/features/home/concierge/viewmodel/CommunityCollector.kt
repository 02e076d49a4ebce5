/*
 * Forwards every community-list response to ConciergeViewModel.handleCommunity, which updates the
 * community list, its loading flag and the shared error stream.
 */
package com.dalvonex.app.presentation.features.home.concierge.viewmodel

import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CommunityCollector(private val model: ConciergeViewModel) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        model.handleCommunity(value)
    }
}
