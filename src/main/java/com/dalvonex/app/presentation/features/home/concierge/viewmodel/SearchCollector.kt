/*
 * Forwards every search response to ConciergeViewModel.handleSearch, which updates the search
 * list, the search loading flag and the shared error stream.
 */
package com.dalvonex.app.presentation.features.home.concierge.viewmodel

import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SearchCollector(private val model: ConciergeViewModel) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        model.handleSearch(value)
    }
}
