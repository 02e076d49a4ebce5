/*
 * Receives the ApiResponse stream of PaymentViewModel.sendPaymentEvents. Every branch is empty, so
 * results of that call update no loading, error or data LiveData.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import kotlinx.coroutines.flow.FlowCollector

internal object PaymentEventsObserver : FlowCollector<ApiResponse<BooleanResponse>> {

    override suspend fun emit(value: ApiResponse<BooleanResponse>) {
        when (value) {
            is ApiResponse.Success -> {
            }

            is ApiResponse.Error -> {

            }

            is ApiResponse.Loading -> {

            }
        }
    }
}
