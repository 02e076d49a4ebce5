/*
 * Exposes profile-editing operations to the UI as LiveData, with each call going to the repository
 * and returning ApiResponse states. Most methods launch a coroutine in viewModelScope, collect the
 * repository flow, and map Loading, Success and Error onto private MutableLiveData fields that the
 * screen observes through read-only views. Errors and loading flags are shared across operations:
 * errorState receives every failure, and loadingState is driven by saving, both toggles and the
 * two field loads. The incognito, sharing, image upload and selfie calls instead return a LiveData
 * built from the repository flow, which is collected only while observed.
 */
package com.dalvonex.app.presentation.features.editprofile.base.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.util.prepareResizedImage
import java.util.HashMap

class EditProfileViewModel(val repository: Repository) : ViewModel() {
    /**
     * Values are typed Any?, so observers must cast Success data themselves, and null is posted by
     * clearUserDetails as a reset.
     */
    private val userDetailsState = MutableLiveData<Any?>()
    val userDetailsLiveData: LiveData<Any?> = userDetailsState

    private val saveProfileState = MutableLiveData<Any?>()
    val saveProfileLiveData: LiveData<Any?> = saveProfileState

    private val hideFirstNameState = MutableLiveData<Any?>()
    val hideFirstNameLiveData: LiveData<Any?> = hideFirstNameState

    private val conciergeBadgeState = MutableLiveData<Any?>()
    val conciergeBadgeLiveData: LiveData<Any?> = conciergeBadgeState

    private val errorState = MutableLiveData<Any?>()
    val errorLiveData: LiveData<Any?> = errorState

    /**
     * Kept apart from loadingState so the user-details fetch drives its own indicator; it starts
     * false before any request.
     */
    private val userDetailsLoadingState = MutableLiveData(false)
    val userDetailsLoadingLiveData: LiveData<Boolean> = userDetailsLoadingState

    /**
     * Shared by saveProfile, both toggles and the two field loads, so any of them posting false
     * clears it even while another is still running.
     */
    private val loadingState = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loadingState

    private val applicationFieldsState = MutableLiveData<Any?>()
    val applicationFieldsLiveData: LiveData<Any?> = applicationFieldsState

    private val introQuestionsState = MutableLiveData<Any?>()
    val introQuestionsLiveData: LiveData<Any?> = introQuestionsState

    /**
     * postValue is applied on the main thread later, and only the last of several pending posts is
     * delivered, so a Success posted just before this clear can reach observers only as null.
     */
    fun clearUserDetails() { userDetailsState.postValue(null) }
    fun clearSaveProfile() { saveProfileState.postValue(null) }

    fun loadUserDetails(refID: String) {
        viewModelScope.launch {
            // filterNotNull drops null emissions so they change no state; Loading raises the
            // details indicator, Success or Error lowers it, and failures go to the shared
            // errorState.
            repository.getUserDetails(refID).filterNotNull().collect(object : FlowCollector<ApiResponse<*>> {
                override suspend fun emit(value: ApiResponse<*>) {
                    when (value) {
                        is ApiResponse.Error -> { userDetailsLoadingState.postValue(false); errorState.postValue(value.errorResponse) }
                        is ApiResponse.Loading -> userDetailsLoadingState.postValue(true)
                        is ApiResponse.Success -> { userDetailsState.postValue(value.data); userDetailsLoadingState.postValue(false) }
                    }
                }
            })
        }
    }

    fun saveProfile(userProfile: Any) {
        // The profile is wrapped under the single key "data" before sending, so a profile object p
        // is sent as {data=p}.
        val map = HashMap<String, Any>()
        map["data"] = userProfile
        // Each call launches its own collection, so two quick saves run in parallel and both
        // Success values are posted to saveProfileState.
        viewModelScope.launch {
            repository.saveSelfProfile(map).collect(object : FlowCollector<ApiResponse<*>> {
                override suspend fun emit(value: ApiResponse<*>) {
                    when (value) {
                        is ApiResponse.Error -> { loadingState.postValue(false); errorState.postValue(value.errorResponse) }
                        is ApiResponse.Loading -> loadingState.postValue(true)
                        is ApiResponse.Success -> { saveProfileState.postValue(value.data); loadingState.postValue(false) }
                    }
                }
            })
        }
    }

    fun toggleHideFirstName() {
        viewModelScope.launch {
            repository.toggleHideFirstName().collect(object : FlowCollector<ApiResponse<*>> {
                override suspend fun emit(value: ApiResponse<*>) {
                    when (value) {
                        is ApiResponse.Error -> { loadingState.postValue(false); errorState.postValue(value.errorResponse) }
                        is ApiResponse.Loading -> loadingState.postValue(true)
                        is ApiResponse.Success -> { hideFirstNameState.postValue(value.data); loadingState.postValue(false) }
                    }
                }
            })
        }
    }

    fun toggleConciergeBadge() {
        viewModelScope.launch {
            repository.toggleConciergeBadge().collect(object : FlowCollector<ApiResponse<*>> {
                override suspend fun emit(value: ApiResponse<*>) {
                    when (value) {
                        is ApiResponse.Error -> { loadingState.postValue(false); errorState.postValue(value.errorResponse) }
                        is ApiResponse.Loading -> loadingState.postValue(true)
                        is ApiResponse.Success -> { conciergeBadgeState.postValue(value.data); loadingState.postValue(false) }
                    }
                }
            })
        }
    }

    /**
     * Unlike the toggles above, no result is stored here: each call returns a new LiveData over
     * the repository flow, collected only while it has an active observer.
     */
    fun toggleIncognito() = repository.toggleProfileIncognito().asLiveData()

    fun toggleSharing() = repository.toggleProfileSharing().asLiveData()

    /**
     * The flow builder defers prepareResizedImage until the returned LiveData is observed, then
     * forwards every state from uploadImage; the true argument is passed through unchanged.
     */
    fun uploadProfileImage(context: Context, imageUri: Uri, resize: Boolean) = flow {
        val map = prepareResizedImage(context, imageUri, resize)
        emitAll(repository.uploadImage(map, true))
    }.asLiveData()

    /**
     * Key, IV and encryption flag go straight to the repository, and every emitted state is
     * forwarded without handling here.
     */
    fun verifySelfie(params: HashMap<String, Any>, aes_key: String, aes_iv: String, isAesEncryptionEnabled: Boolean) = flow {
        emitAll(repository.verifySelfie(params, aes_key, aes_iv, isAesEncryptionEnabled))
    }.asLiveData()

    fun createEvent(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // Copies params into a new HashMap<String, Any?> before handing it to the repository.
            repository.createEvent(HashMap<String, Any?>(params)).collect(object : FlowCollector<ApiResponse<*>> {
                override suspend fun emit(value: ApiResponse<*>) {
                    when (value) {
                        is ApiResponse.Success -> {}
                        is ApiResponse.Error -> {}
                        is ApiResponse.Loading -> {}
                    }
                }
            })
        }
    }

    /**
     * Shares loadingState and errorState with the save and toggle calls; fetched fields land in
     * applicationFieldsState.
     */
    fun loadApplicationFields() {
        viewModelScope.launch {
            repository.getApplicationFields().collect(object : FlowCollector<ApiResponse<*>> {
                override suspend fun emit(value: ApiResponse<*>) {
                    when (value) {
                        is ApiResponse.Error -> { loadingState.postValue(false); errorState.postValue(value.errorResponse) }
                        is ApiResponse.Loading -> loadingState.postValue(true)
                        is ApiResponse.Success -> { applicationFieldsState.postValue(value.data); loadingState.postValue(false) }
                    }
                }
            })
        }
    }

    /**
     * Same state mapping as loadApplicationFields, with the Success data posted to
     * introQuestionsState.
     */
    fun loadIntroQuestions() {
        viewModelScope.launch {
            repository.getIntroQuestions().collect(object : FlowCollector<ApiResponse<*>> {
                override suspend fun emit(value: ApiResponse<*>) {
                    when (value) {
                        is ApiResponse.Error -> { loadingState.postValue(false); errorState.postValue(value.errorResponse) }
                        is ApiResponse.Loading -> loadingState.postValue(true)
                        is ApiResponse.Success -> { introQuestionsState.postValue(value.data); loadingState.postValue(false) }
                    }
                }
            })
        }
    }
}
