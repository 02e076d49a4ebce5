/*
 * Feeds the states of a Cashfree payment confirmation into MenuViewModel: Loading raises the
 * loading flag, Error records the error and lowers it, and Success lowers it and publishes the
 * result through paymentResult.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmPaymentCollector(private val model: MenuViewModel) : FlowCollector<ApiResponse<BooleanResponse>> {
    override suspend fun emit(value: ApiResponse<BooleanResponse>) {
        when(value) {
            is ApiResponse.Error -> {
                model.errorMutable.value = value.errorResponse
                model.loadingMutable.value = false
            }
            is ApiResponse.Loading -> {
                model.loadingMutable.value = true
            }
            is ApiResponse.Success -> {
                model.loadingMutable.value = false
                // GooglePaymentCollector also writes paymentResult, so a single observer receives
                // results from both confirmation paths.
                model.paymentResultMutable.value = value.data
            }
        }
    }
}
