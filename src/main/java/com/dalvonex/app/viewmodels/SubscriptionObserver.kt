/*
 * Maps each ApiResponse of the payment-info request, collected by PaymentViewModel.getPaymentInfo,
 * onto the view model. Loading sets the shared loading flag, Success clears it and posts the
 * SubscriptionAndNotesResponse, and Error posts the error and then clears loading.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionObserver(
    private val viewModel: PaymentViewModel
) : FlowCollector<ApiResponse<SubscriptionAndNotesResponse>> {

    override suspend fun emit(value: ApiResponse<SubscriptionAndNotesResponse>) {
        when (value) {
            is ApiResponse.Success -> {
                viewModel.loadingMutable.value = false
                viewModel.subscriptionMutable.value = value.data
            }

            is ApiResponse.Error -> {
                viewModel.errorMutable.value = value.errorResponse
                viewModel.loadingMutable.value = false
            }

            is ApiResponse.Loading -> {
                // No value is posted on Loading, so the previous subscription result stays visible
                // while a new request runs.
                viewModel.loadingMutable.value = true
            }
        }
    }
}
