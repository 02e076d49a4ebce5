/*
 * Feeds each report/block response from ChatViewModel.reportBlock into the view model's state.
 * Loading raises the loading flag. Error clears the flag and publishes the error body. Success
 * publishes the data to reportData, then clears the flag.
 */
package com.dalvonex.app.presentation.features.chat.viewmodel

import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/** Pushes report/block responses into the view model's loading, error and report state. */
class ReportBlockCollector(private val model: ChatViewModel) : FlowCollector<ApiResponse<Any?>> {

    override suspend fun emit(response: ApiResponse<Any?>) {
        handleResponse(response)
    }

    private fun handleResponse(response: ApiResponse<Any?>) {
        when (response) {
            is ApiResponse.Error -> {
                model.isLoading.postValue(false)
                model.error.postValue(response.errorResponse)
            }

            is ApiResponse.Loading -> {
                model.isLoading.postValue(true)
            }

            is ApiResponse.Success<*> -> {
                // The result is queued before loading is cleared.
                model.reportData.postValue(response.data)
                model.isLoading.postValue(false)
            }

        }


    }
}
