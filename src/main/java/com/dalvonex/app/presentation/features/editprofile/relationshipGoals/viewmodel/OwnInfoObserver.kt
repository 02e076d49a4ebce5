/*
 * Feeds own info responses into RelationshipGoalsViewModel. Each state is set with postValue, so
 * the updates are applied later on the main thread.
 */
package com.dalvonex.app.presentation.features.editprofile.relationshipGoals.viewmodel

import com.dalvonex.app.data.response.home.OwnInfo

import kotlinx.coroutines.flow.FlowCollector
import com.dalvonex.app.domain.model.ApiResponse

// Maps each response of the own info request onto the loading, error and own info states.
internal class OwnInfoObserver(private val viewModel: RelationshipGoalsViewModel) : FlowCollector<ApiResponse<OwnInfo>> {
    override suspend fun emit(response: ApiResponse<OwnInfo>) {
        when (response) {
            is ApiResponse.Error -> {
                viewModel.loadingState.postValue(java.lang.Boolean.FALSE)
                // Goal updates use the same errorState, so this value alone does not show which
                // request failed.
                viewModel.errorState.postValue(response.errorResponse)
            }
            is ApiResponse.Loading -> {
                viewModel.loadingState.postValue(java.lang.Boolean.TRUE)
            }
            is ApiResponse.Success -> {
                // The loaded info stays in ownInfoState until the next success, or until
                // clearOwnInfo posts null.
                viewModel.ownInfoState.postValue(response.data)
                viewModel.loadingState.postValue(java.lang.Boolean.FALSE)
            }
        }
    }
}
