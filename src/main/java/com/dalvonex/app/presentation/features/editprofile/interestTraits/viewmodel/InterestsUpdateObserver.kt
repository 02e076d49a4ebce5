/*
 * Feeds interests update responses into InterestsTraitsViewModel. Because it uses postValue, it
 * can be called from any thread, and the values are applied on the main thread.
 */
package com.dalvonex.app.presentation.features.editprofile.interestTraits.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.domain.model.ApiResponse

// Maps each response of an interests update onto the loading, error and interests states.
internal class InterestsUpdateObserver(private val viewModel: InterestsTraitsViewModel) : FlowCollector<ApiResponse<SaveProfileResponse?>> {
    override suspend fun emit(response: ApiResponse<SaveProfileResponse?>) {
        when (response) {
            is ApiResponse.Error -> {
                // Loading is cleared before the error is set, and a later success leaves this
                // error in place.
                viewModel.loadingState.postValue(java.lang.Boolean.FALSE)
                viewModel.errorState.postValue(response.errorResponse)
            }
            is ApiResponse.Loading -> {
                viewModel.loadingState.postValue(java.lang.Boolean.TRUE)
            }
            is ApiResponse.Success -> {
                // Loading is cleared only here and on error, so a flow that ends without either
                // leaves it true.
                viewModel.interestsState.postValue(response.data)
                viewModel.loadingState.postValue(java.lang.Boolean.FALSE)
            }
        }
    }
}
