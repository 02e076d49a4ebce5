/*
 * Maps the states of a Google payment verification onto MenuViewModel the same way as the Cashfree
 * confirmation: Loading raises the loading flag, Error stores the error, and Success publishes to
 * paymentResult.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import kotlinx.coroutines.flow.FlowCollector

internal class GooglePaymentCollector(private val model: MenuViewModel) : FlowCollector<ApiResponse<BooleanResponse>> {
    override suspend fun emit(value: ApiResponse<BooleanResponse>) {
        when(value) {
            is ApiResponse.Error -> {
                model.errorMutable.value = value.errorResponse
                // Without this, loading would stay true after a failed request, because no Success
                // follows an Error.
                model.loadingMutable.value = false
            }
            is ApiResponse.Loading -> {
                model.loadingMutable.value = true
            }
            is ApiResponse.Success -> {
                model.loadingMutable.value = false
                model.paymentResultMutable.value = value.data
            }
        }
    }
}
