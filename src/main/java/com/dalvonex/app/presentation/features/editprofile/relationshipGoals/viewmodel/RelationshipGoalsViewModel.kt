/*
 * Saves relationship goals and loads own info. Each request launches a coroutine in
 * viewModelScope, collects a repository flow and hands its responses to a collector class, which
 * posts into the internal MutableLiveData fields. Both requests share one loading state and one
 * error state. ownInfoState is nullable so that it can be cleared.
 */
package com.dalvonex.app.presentation.features.editprofile.relationshipGoals.viewmodel

import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.models.responses.ErrorResponse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.profile.RelationshipGoalRequest
import kotlinx.coroutines.launch

class RelationshipGoalsViewModel(val repository: Repository) : ViewModel() {

    internal val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    internal val errorState: MutableLiveData<ErrorResponse?> = MutableLiveData()
    internal val goalsState: MutableLiveData<SaveProfileResponse> = MutableLiveData()
    internal val ownInfoState: MutableLiveData<OwnInfo?> = MutableLiveData()

    val loading: LiveData<Boolean> = loadingState
    val errors: LiveData<ErrorResponse?> = errorState
    val goals: LiveData<SaveProfileResponse> = goalsState
    val ownInfo: LiveData<OwnInfo?> = ownInfoState

    fun updateGoals(params: RelationshipGoalRequest) {
        viewModelScope.launch {
            repository.updateRelationShipGoal(params)
                .collect(GoalsUpdateObserver(this@RelationshipGoalsViewModel))
        }
    }

    fun loadOwnInfo() {
        viewModelScope.launch {
            repository.getOwnInfo()
                .collect(OwnInfoObserver(this@RelationshipGoalsViewModel))
        }
    }

    /**
     * Uses postValue, so observers receive null asynchronously. If a load is still running, its
     * later success posts the info again.
     */
    fun clearOwnInfo() {
        ownInfoState.postValue(null)
    }
}
