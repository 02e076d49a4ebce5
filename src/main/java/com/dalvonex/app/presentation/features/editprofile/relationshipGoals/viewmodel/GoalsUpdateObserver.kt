/*
 * Feeds relationship goal update responses into RelationshipGoalsViewModel and shares its loading
 * and error states with the own info request.
 */
package com.dalvonex.app.presentation.features.editprofile.relationshipGoals.viewmodel

import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse

import kotlinx.coroutines.flow.FlowCollector
import com.dalvonex.app.domain.model.ApiResponse

// Maps each response of a relationship goal update onto the loading, error and goals states.
internal class GoalsUpdateObserver(private val viewModel: RelationshipGoalsViewModel) : FlowCollector<ApiResponse<SaveProfileResponse>> {
    override suspend fun emit(response: ApiResponse<SaveProfileResponse>) {
        when (response) {
            is ApiResponse.Error -> {
                // Loading goes false here even if an own info load started at the same time is
                // still running.
                viewModel.loadingState.postValue(java.lang.Boolean.FALSE)
                viewModel.errorState.postValue(response.errorResponse)
            }
            is ApiResponse.Loading -> {
                viewModel.loadingState.postValue(java.lang.Boolean.TRUE)
            }
            is ApiResponse.Success -> {
                // Unlike the other observers here, this one collects a flow whose data type is
                // non-null SaveProfileResponse.
                viewModel.goalsState.postValue(response.data)
                viewModel.loadingState.postValue(java.lang.Boolean.FALSE)
            }
        }
    }
}
