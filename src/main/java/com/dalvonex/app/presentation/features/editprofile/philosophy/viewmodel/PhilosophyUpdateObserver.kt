/*
 * Feeds philosophy update responses into the internal states of PhilosophyViewModel through
 * postValue. Emissions may arrive on any thread and are applied on the main thread.
 */
package com.dalvonex.app.presentation.features.editprofile.philosophy.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse

// Maps each response of a philosophy update onto the loading, error and philosophy states.
internal class PhilosophyUpdateObserver(private val viewModel: PhilosophyViewModel) : FlowCollector<ApiResponse<SaveProfileResponse?>> {
    override suspend fun emit(response: ApiResponse<SaveProfileResponse?>) {
        when (response) {
            is ApiResponse.Error -> {
                viewModel.loadingState.postValue(java.lang.Boolean.FALSE)
                // The error stays until another error replaces it, because a success does not
                // reset it.
                viewModel.errorState.postValue(response.errorResponse)
            }
            is ApiResponse.Loading -> {
                // Posted for every Loading response, so repeated ones just keep the flag true.
                viewModel.loadingState.postValue(java.lang.Boolean.TRUE)
            }
            is ApiResponse.Success -> {
                viewModel.philosophyState.postValue(response.data)
                viewModel.loadingState.postValue(java.lang.Boolean.FALSE)
            }
        }
    }
}
