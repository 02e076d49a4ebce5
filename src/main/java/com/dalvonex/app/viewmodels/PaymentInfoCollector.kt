/*
 * Routes the states of a payment-info request into MenuViewModel: Loading raises the loading flag,
 * Error stores the error and lowers it, and Success lowers it and publishes the subscription data.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentInfoCollector(private val model: MenuViewModel) : FlowCollector<ApiResponse<SubscriptionAndNotesResponse>> {
    override suspend fun emit(value: ApiResponse<SubscriptionAndNotesResponse>) {
        when(value) {
            is ApiResponse.Error -> {
                // setValue must run on the main thread, and it does here because MenuViewModel
                // collects in viewModelScope, which uses the main dispatcher.
                model.errorMutable.value = value.errorResponse
                model.loadingMutable.value = false
            }
            is ApiResponse.Loading -> {
                model.loadingMutable.value = true
            }
            is ApiResponse.Success -> {
                model.loadingMutable.value = false
                model.subscriptionMutable.value = value.data
            }
        }
    }
}
