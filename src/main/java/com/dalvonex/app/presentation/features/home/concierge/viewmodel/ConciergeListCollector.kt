/*
 * Holds the loader and load-more flags chosen by loadConciergeList and passes them, with each
 * response, to ConciergeViewModel.handleConciergeList, which uses them to pick the target
 * LiveData.
 */
package com.dalvonex.app.presentation.features.home.concierge.viewmodel

import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ConciergeListCollector(
    private val showLoader: Boolean,
    private val model: ConciergeViewModel,
    private val isLoadMore: Boolean
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        model.handleConciergeList(value, showLoader, isLoadMore)
    }
}
