/*
 * Handles each ApiResponse from Google payment verification and is called once per item by
 * PaymentViewModel.verifyGooglePayments. It updates the same loading, error and
 * confirmPaymentMutable LiveData that ConfirmPaymentObserver uses.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import kotlinx.coroutines.flow.FlowCollector

internal class GooglePaymentObserver(
    private val viewModel: PaymentViewModel
) : FlowCollector<ApiResponse<BooleanResponse>> {

    override suspend fun emit(value: ApiResponse<BooleanResponse>) {
        when (value) {
            is ApiResponse.Success -> {
                viewModel.loadingMutable.value = false
                viewModel.confirmPaymentMutable.value = value.data
            }

            is ApiResponse.Error -> {
                // The error stays in errorMutable after later successes, because no observer here
                // clears it.
                viewModel.errorMutable.value = value.errorResponse
                viewModel.loadingMutable.value = false
            }

            is ApiResponse.Loading -> {
                viewModel.loadingMutable.value = true
            }
        }
    }
}
