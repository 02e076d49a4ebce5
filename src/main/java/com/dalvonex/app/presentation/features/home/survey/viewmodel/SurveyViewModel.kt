/*
 * Drives a survey screen by turning repository flows into LiveData the UI observes. loadSurvey and
 * submitSurvey each launch a coroutine in viewModelScope that collects a flow of ApiResponse
 * states. Loading sets the shared loading flag to true, while Success or Error clear it and
 * publish either the data or the error. Both calls write to the same loading and error streams, so
 * if they overlap, their updates can interleave.
 */
package com.dalvonex.app.presentation.features.home.survey.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.SurveyResponse
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.launch

class SurveyViewModel(
    private val repository: Repository
) : ViewModel() {
    private val mutableSurvey = MutableLiveData<SurveyResponse?>()
    val survey: LiveData<SurveyResponse?> = mutableSurvey

    private val mutableSubmitResult = MutableLiveData<BooleanResponse>()
    val submitResult: LiveData<BooleanResponse> = mutableSubmitResult

    private val mutableError = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = mutableError

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    fun loadSurvey() {
        viewModelScope.launch {
            repository.getSurveyResponse().collect {
                when (it) {
                    // The survey flow may emit null, and such emissions are ignored, leaving every
                    // LiveData unchanged.
                    null -> {}
                    is ApiResponse.Loading -> {
                        mutableLoading.value = true
                    }

                    is ApiResponse.Success -> {
                        mutableLoading.value = false
                        // survey keeps its initial null until the first Success arrives, and each
                        // later Success replaces it.
                        mutableSurvey.value = it.data
                    }

                    is ApiResponse.Error -> {
                        mutableError.value = it.errorResponse
                        mutableLoading.value = false
                    }
                }
            }
        }
    }

    /**
     * Puts the given list into a request map under the key "options", so a list of two option ids
     * is sent as a map with one entry whose value is that list.
     */
    fun submitSurvey(params: java.util.ArrayList<*>) {
        viewModelScope.launch {
            val request = HashMap<String, Any>()
            request["options"] = params
            repository.upateSurveyResponse(request).collect {
                when (it) {
                    is ApiResponse.Loading -> {
                        mutableLoading.value = true
                    }

                    is ApiResponse.Success -> {
                        // submitResult is written only on Success, so observers never see a value
                        // for a failed submission.
                        mutableSubmitResult.value = it.data
                        mutableLoading.value = false
                    }

                    is ApiResponse.Error -> {
                        mutableLoading.value = false
                        mutableError.value = it.errorResponse
                    }
                }
            }
        }
    }
}
