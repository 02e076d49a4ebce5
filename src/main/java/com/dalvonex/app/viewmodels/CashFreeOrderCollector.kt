/*
 * Turns each state of the Cashfree order request into MenuViewModel updates: Loading raises the
 * shared loading flag, Error stores the error and lowers the flag, and Success lowers the flag and
 * publishes the order.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CashFreeOrderCollector(private val model: MenuViewModel) : FlowCollector<ApiResponse<CashFreeResponse>> {
    override suspend fun emit(value: ApiResponse<CashFreeResponse>) {
         when(value) {
            is ApiResponse.Error -> {
                // The loading flag is shared by every MenuViewModel request, so the last emission
                // from any of them decides its value.
                model.errorMutable.value = value.errorResponse
                model.loadingMutable.value = false
            }
            is ApiResponse.Loading -> {
                model.loadingMutable.value = true
            }
            is ApiResponse.Success -> {
                model.loadingMutable.value = false
                model.cashFreeOrderMutable.value = value.data
            }
        }
    }
}
