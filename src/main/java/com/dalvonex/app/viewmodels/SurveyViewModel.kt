/*
 * Loads a survey and saves survey answers for the UI, publishing outcomes through read-only
 * LiveData fed by repository flows collected in viewModelScope. Each method launches a coroutine
 * that maps each ApiResponse state onto the holders: Loading sets loading true, Success publishes
 * data and clears loading, and Error publishes the error and clears loading. Both methods write
 * the same loading and error holders, so overlapping calls share them and the last emission wins.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.SurveyResponse
import kotlinx.coroutines.launch

class SurveyViewModel(private val repository: Repository) : ViewModel() {
    /**
     * Each mutable holder is private and exposed only through its LiveData counterpart, so only
     * this class can set values.
     */
    private val mutableSurvey = MutableLiveData<SurveyResponse>()
    val surveyResponse: LiveData<SurveyResponse> = mutableSurvey
    private val mutableBooleanResponse = MutableLiveData<BooleanResponse>()
    val booleanResponse: LiveData<BooleanResponse> = mutableBooleanResponse
    private val mutableError = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = mutableError
    /**
     * Loading starts false, so observers see an idle state before any call.
     */
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
    fun getSurvey() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, which makes direct value assignment valid. A
            // null emission is ignored, and collection stops when the flow completes or the
            // ViewModel is cleared.
            repository.getSurveyResponse().collect { response ->
                when (response) { null -> {}
                    is ApiResponse.Success -> {
                        mutableLoading.value = false
                        mutableSurvey.value = response.data
                    }
                    is ApiResponse.Error -> {
                        mutableError.value = response.errorResponse
                        mutableLoading.value = false
                    }
                    is ApiResponse.Loading -> {
                        mutableLoading.value = true
                    }
                }
            }
        }
    }

    /**
     * The answers are wrapped under "options", so a list of two option maps becomes {"options":
     * [map1, map2]}.
     */
    fun updateSurvey(params: ArrayList<HashMap<String, Any>>) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["options"] = params
            repository.upateSurveyResponse(map).collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        mutableLoading.value = false
                        mutableError.value = response.errorResponse
                    }
                    is ApiResponse.Loading -> {
                        mutableLoading.value = true
                    }
                    is ApiResponse.Success -> {
                        // On success the result goes to booleanResponse, not surveyResponse, so
                        // observers of the loaded survey are not disturbed.
                        mutableBooleanResponse.value = response.data
                        mutableLoading.value = false
                    }
                }
            }
        }
    }
}
