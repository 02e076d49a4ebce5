/*
 * Feeds the ApiResponse stream of the own-info request from PaymentViewModel.getOwnInfo into
 * LiveData. Loading raises the shared loading flag, Success lowers it and posts OwnInfo, and Error
 * posts the error and lowers it.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.OwnInfo
import kotlinx.coroutines.flow.FlowCollector

internal class OwnInfoObserver(
    private val viewModel: PaymentViewModel
) : FlowCollector<ApiResponse<OwnInfo>> {

    override suspend fun emit(value: ApiResponse<OwnInfo>) {
        when (value) {
            is ApiResponse.Success -> {
                viewModel.loadingMutable.value = false
                viewModel.ownInfoMutable.value = value.data
            }

            is ApiResponse.Error -> {
                viewModel.errorMutable.value = value.errorResponse
                viewModel.loadingMutable.value = false
            }

            is ApiResponse.Loading -> {
                // This runs in the collecting coroutine on viewModelScope's main dispatcher, which
                // LiveData's value setter requires.
                viewModel.loadingMutable.value = true
            }
        }
    }
}
