/*
 * Receives createEvent responses through one shared instance and passes each one to handleEvent,
 * whose branches take no action for Success, Error or Loading.
 */
package com.dalvonex.app.presentation.features.home.concierge.viewmodel

import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CreateEventCollector : FlowCollector<ApiResponse<*>> {

    override suspend fun emit(value: ApiResponse<*>) {
        handleEvent(value)
    }

    companion object {
        /**
         * The collector holds no state, so every createEvent call can share this one instance.
         */
        val INSTANCE = CreateEventCollector()
    }

    private suspend fun handleEvent(response: ApiResponse<*>){
        when (response) {
            is ApiResponse.Success -> {
            }

            is ApiResponse.Error -> {
            }

            is ApiResponse.Loading -> {
            }
        }
    }

}
