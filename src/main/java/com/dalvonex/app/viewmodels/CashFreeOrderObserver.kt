/*
 * Maps each ApiResponse of the Cashfree order-id request onto PaymentViewModel's LiveData.
 * PaymentViewModel.getCashfreeOrderId collects the flow with a new instance, so Loading, Success
 * and Error arrive here in the order the repository emits them.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CashFreeOrderObserver(
    private val viewModel: PaymentViewModel
) : FlowCollector<ApiResponse<CashFreeResponse>> {

    override suspend fun emit(value: ApiResponse<CashFreeResponse>) {
        when (value) {
            is ApiResponse.Success -> {
                // Loading is cleared before the order is posted, so anything observing the order
                // already sees loading as false.
                viewModel.loadingMutable.value = false
                viewModel.cashFreeMutable.value = value.data
            }

            is ApiResponse.Error -> {
                viewModel.errorMutable.value = value.errorResponse
                viewModel.loadingMutable.value = false
            }

            is ApiResponse.Loading -> {
                viewModel.loadingMutable.value = true
            }
        }
    }
}
