/*
 * Holds the state of a profile discovery screen in LiveData fields and fills them by collecting
 * repository Flows of ApiResponse. Most request methods launch a coroutine in viewModelScope and
 * map Loading, Success and Error onto a Boolean busy flag, a result field and a shared
 * popup-details field for errors. Busy flags and the error field are shared between several
 * requests, so concurrent calls overwrite each other's values and the last emission wins. Other
 * methods return the repository flow wrapped with asLiveData, so the request runs only while
 * someone observes it. The clear methods null out replayable results so new observers do not
 * receive stale data.
 */
package com.dalvonex.app.presentation.features.home.discover.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.util.prepareResizedImage
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Every write uses .value, which must run on the main thread; this holds because viewModelScope
 * runs on Dispatchers.Main.immediate and collect lambdas run in the collector's context.
 */
class DiscoverViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Written by both getDiscoverProfiles and resetPreferences, so observers cannot tell which
     * request produced the current list.
     */
    private val _getDiscoverProfiles = MutableLiveData<Any>()
    val getDiscoverProfilesLiveData: LiveData<Any> = _getDiscoverProfiles

    private val _getMatchesPaginateData = MutableLiveData<Any>()
    val getMatchesLiveData: LiveData<Any> = _getMatchesPaginateData

    private val _activateAccountState = MutableLiveData<Any>()
    val getActivateAccountLiveData: LiveData<Any> = _activateAccountState

    private val _getActivateAccountData = MutableLiveData<Any>()
    val getActivateAccountData: LiveData<Any> = _getActivateAccountData

    private val _getTopMatchProfilesState = MutableLiveData<Any>()
    val getCuratorFeedbackLiveData: LiveData<Any> = _getTopMatchProfilesState

    /**
     * Declared nullable, unlike the other result fields; only getTopMatchProfiles fills it.
     */
    private val _getDiscoverProfilesData = MutableLiveData<Any?>()
    val getDiscoverProfilesData: LiveData<Any?> = _getDiscoverProfilesData

    /**
     * Starts false, becomes true after an Error and false after a Success in the three
     * profile-list requests.
     */
    private val _getResetPreferencesState = MutableLiveData<Boolean>(false)
    val getPreferencesLiveData: LiveData<Boolean> = _getResetPreferencesState

    /**
     * Common error sink: most Error branches write here, except sendInvite, which writes its error
     * to _getLoadingData.
     */
    private val _getPopupDetailsData = MutableLiveData<Any>()
    val getPopupDetailsLiveData: LiveData<Any> = _getPopupDetailsData

    private val _getLoadingData = MutableLiveData<Any>()
    val getLoadingLiveData: LiveData<Any> = _getLoadingData

    /**
     * Busy flag shared by getDiscoverProfiles, getMatchesPaginate and resetPreferences; if two run
     * together, it turns false as soon as either one finishes.
     */
    private val _getPaginateData = MutableLiveData<Boolean>(false)
    val getPaginateLiveData: LiveData<Boolean> = _getPaginateData

    /**
     * Busy flag shared by sendInvite, downloadAudio, acceptInvite and reportBlockProfile; its
     * LiveData view is private, so only this class can read it.
     */
    private val _getInviteErrorData = MutableLiveData<Boolean>(false)
    private val getInviteErrorLiveData: LiveData<Boolean> = _getInviteErrorData

    /**
     * Busy flag used only by getTopMatchProfiles.
     */
    private val _getInviteData = MutableLiveData<Boolean>(false)
    val getInviteLiveData: LiveData<Boolean> = _getInviteData

    private val _getConnectProfileState = MutableLiveData<Any>()
    val getConnectLiveData: LiveData<Any> = _getConnectProfileState

    private val _getAudioData = MutableLiveData<Any>()
    val getAudioLiveData: LiveData<Any> = _getAudioData

    private val _getEventData = MutableLiveData<Any>()
    val getEventLiveData: LiveData<Any> = _getEventData

    private val _getShareLinkData = MutableLiveData<Any>()
    val getShareLinkLiveData: LiveData<Any> = _getShareLinkData

    /**
     * For example, one Loading then a Success leaves _getPaginateData false,
     * _getResetPreferencesState false and the response data in _getDiscoverProfiles; each call
     * starts a new coroutine, so repeated calls can overlap.
     */
    fun getDiscoverProfiles(recommendedProfileLink: String) {

        viewModelScope.launch {
            val result = repository.getDiscoverProfiles(recommendedProfileLink)

            // collect suspends until the repository flow completes and is cancelled when the
            // ViewModel is cleared.
            result.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        _getPaginateData.value = true
                    }
                    is ApiResponse.Success -> {
                        _getPaginateData.value = false
                        _getResetPreferencesState.value = false
                        _getDiscoverProfiles.value = response.data
                    }
                    is ApiResponse.Error -> {
                        _getPopupDetailsData.value = response.errorResponse
                        _getPaginateData.value = false
                        _getResetPreferencesState.value = true
                    }
                }
            }
        }
    }

    /**
     * Same mapping as getDiscoverProfiles, but a Success goes to _getMatchesPaginateData.
     */
    fun getMatchesPaginate(hashMap: HashMap<String, Any>) {

        viewModelScope.launch {
            val result = repository.getMatchesPaginate(hashMap)

            result.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        _getPaginateData.value = true
                    }
                    is ApiResponse.Success -> {
                        _getPaginateData.value = false
                        _getResetPreferencesState.value = false
                        _getMatchesPaginateData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        _getPopupDetailsData.value = response.errorResponse
                        _getPaginateData.value = false
                        _getResetPreferencesState.value = true
                    }
                }
            }
        }
    }

    fun resetPreferences() {
        // Cleared before the request starts, so observers drop the old list immediately; if the
        // request then fails, the field stays null.
        _getDiscoverProfiles.value = null

        viewModelScope.launch {
            // Sends an empty map as the request parameters.
            val result = repository.resetPreferences(HashMap())

            result.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        _getPaginateData.value = true
                    }
                    is ApiResponse.Success -> {
                        _getPaginateData.value = false
                        _getResetPreferencesState.value = false
                        _getDiscoverProfiles.value = response.data
                    }
                    is ApiResponse.Error -> {
                        _getPopupDetailsData.value = response.errorResponse
                        _getPaginateData.value = false
                        _getResetPreferencesState.value = true
                    }
                }
            }
        }


    }

    /**
     * Leaves every Boolean flag, _getLoadingData, _getAudioData, _getEventData and
     * _getShareLinkData unchanged.
     */
    fun clearAllStates() {
        _activateAccountState.value = null
        _getActivateAccountData.value = null
        _getTopMatchProfilesState.value = null
        _getDiscoverProfilesData.value = null
        _getConnectProfileState.value = null
        _getDiscoverProfiles.value = null
        _getMatchesPaginateData.value = null
        _getPopupDetailsData.value = null
    }

    fun clearPopupDetails() {
        // Only the popup details are cleared. The discover profiles are left unchanged.
        _getPopupDetailsData.value = null
    }

    /**
     * A Success is stored in _getTopMatchProfilesState, which outside code sees as
     * getCuratorFeedbackLiveData.
     */
    fun sendInvite(params: HashMap<String, Any>) {

        viewModelScope.launch {
            val result = repository.sendInvite(params)

            result.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        _getInviteErrorData.value = true
                    }
                    is ApiResponse.Success -> {
                        _getInviteErrorData.value = false
                        _getTopMatchProfilesState.value = response.data
                    }
                    is ApiResponse.Error -> {
                        _getLoadingData.value = response.errorResponse
                        _getInviteErrorData.value = false
                    }
                }
            }
        }
    }

    fun getTopMatchProfiles() {
        viewModelScope.launch {
            val result = repository.getTopMatchProfiles()

            result.collect { response ->
                when (response) {
                    // The repository flow's element type allows null, and null emissions are
                    // skipped without touching any field.
                    null -> {}
                    is ApiResponse.Loading -> {
                        _getInviteData.value = true
                    }
                    is ApiResponse.Success -> {
                        _getInviteData.value = false
                        _getDiscoverProfilesData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        _getPopupDetailsData.value = response.errorResponse
                        _getInviteData.value = false
                    }
                }
            }
        }
    }

    /**
     * No busy flag is set for Loading, so observers only see the final result or the error.
     */
    fun activateAccount() {
        viewModelScope.launch {
            val result = repository.activateAccount()

            result.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {

                    }
                    is ApiResponse.Success -> {
                        _activateAccountState.value = response.data
                    }
                    is ApiResponse.Error -> {
                        _getPopupDetailsData.value = response.errorResponse

                    }
                }
            }
        }
    }

    /**
     * A Success is stored in _getConnectProfileState, which clearAllStates resets to null.
     */
    fun connectProfile(params: HashMap<String, Any>) {
        viewModelScope.launch {
            val result = repository.connectProfile(params)

            result.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                    }
                    is ApiResponse.Success -> {
                        _getConnectProfileState.value = response.data
                    }
                    is ApiResponse.Error -> {
                        _getPopupDetailsData.value = response.errorResponse
                    }
                }
            }
        }
    }

    /**
     * A Success is stored in _getActivateAccountData, which outside code sees as
     * getActivateAccountData, not getActivateAccountLiveData.
     */
    fun passProfile(params: HashMap<String, Any>) {
        viewModelScope.launch {
            val result = repository.passProfile(params)

            result.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {

                    }
                    is ApiResponse.Success -> {
                        _getActivateAccountData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        _getPopupDetailsData.value = response.errorResponse
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new LiveData and a new request; asLiveData collects only while it has an
     * active observer and cancels after its default five-second timeout once unobserved.
     */
    fun getPopupDetails() = repository.getPopupDetails().asLiveData()

    /**
     * Wrapping in flow defers the repository call until the returned LiveData becomes active; the
     * key, IV and flag are passed through unchanged.
     */
    fun verifySelfie(params: HashMap<String, Any>, aes_key: String, aes_iv: String, isCoupleIntro: Boolean) = flow {
        emitAll(repository.verifySelfie(params, aes_key, aes_iv, isCoupleIntro))
    }.asLiveData()

    fun uploadImage(context: Context, imageUri: Uri, isCompressed: Boolean) = flow {
        // Runs inside the LiveData's coroutine, which uses Dispatchers.Main.immediate by default,
        // unless prepareResizedImage switches context itself.
        val json: HashMap<String, Any> = prepareResizedImage(context, imageUri, isCompressed)
        emitAll(repository.uploadImage(json, true))
    }.asLiveData()

    /**
     * Builds a single-entry map, for example freebieType "x" gives {"freebie_type": "x"}.
     */
    fun freeForFemaleClaim(freebieType: String) = flow {
        val json: HashMap<String, Any> = HashMap()
        json["freebie_type"] = freebieType
        // Generic casts are not checked at runtime; here the only value is a String.
        emitAll(repository.freeForFemaleClaim((json as HashMap<String, String>)))
    }.asLiveData()

    /**
     * The response is discarded: the empty collect only drives the flow to completion and no field
     * changes.
     */
    fun claimCampaign(identifier: String) {
        viewModelScope.launch {
        val json: HashMap<String, String> = HashMap()
        json["identifier"] = identifier
        repository.claimCampaign(json).collect {

        }
    }}

    /**
     * The cast is not checked at runtime, so the caller's map is passed through as is.
     */
    fun updateEventPopup(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.updateEventPopup((params as HashMap<String, String>)).collect {

            }
        }
    }

    /**
     * Shares _getInviteErrorData as its busy flag with the invite and report requests; errors go
     * to the shared popup field.
     */
    fun downloadAudio(audioUrl: String, localFile: String) {
        viewModelScope.launch {
            val result = repository.downloadAudio(audioUrl, localFile)

            result.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        _getInviteErrorData.value = true
                    }
                    is ApiResponse.Success -> {
                        _getAudioData.value = response.data
                        _getInviteErrorData.value = false
                    }
                    is ApiResponse.Error -> {
                        _getInviteErrorData.value = false
                        _getPopupDetailsData.value = response.errorResponse
                    }
                }
            }
        }
    }

    fun createEvent(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // Copies params into a new map, so later changes to the caller's map do not reach the
            // request.
            repository.createEvent(HashMap<String, Any?>(params)).collect {

            }
        }
    }

    /**
     * A Success is stored in _getShareLinkData.
     */
    fun acceptInvite(params: HashMap<String, Any>) {

        viewModelScope.launch {
            val result = repository.acceptInvite(params)

            result.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        _getInviteErrorData.value = true
                    }
                    is ApiResponse.Success -> {
                        _getInviteErrorData.value = false
                        _getShareLinkData.value = response.data
                    }
                    is ApiResponse.Error -> {
                        _getPopupDetailsData.value = response.errorResponse
                        _getInviteErrorData.value = false
                    }
                }
            }
        }
    }

    /**
     * A Success is stored in _getEventData.
     */
    fun reportBlockProfile(params: HashMap<String, Any>) {

        viewModelScope.launch {
            val result = repository.reportBlockProfile(params)

            result.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        _getInviteErrorData.value = true
                    }
                    is ApiResponse.Success -> {
                        _getEventData.value = response.data
                        _getInviteErrorData.value = false
                    }
                    is ApiResponse.Error -> {
                        _getInviteErrorData.value = false
                        _getPopupDetailsData.value = response.errorResponse
                    }
                }
            }
        }
    }

    /**
     * Works like getPopupDetails: a new LiveData and request per call, active only while observed.
     */
    fun getSharableLink(ref: String) = repository.getSharableLink(ref).asLiveData()


    /**
     * Fire-and-forget: emissions are collected and ignored.
     */
    fun updatePopupAction(popupType: String) {
        viewModelScope.launch {
            repository.updatePopupAction(popupType).collect {

            }
        }
    }

    /**
     * Wraps the list under the single key "image_ids" before launching; the response is ignored.
     */
    fun updateCuratorFeedbackPopup(params: List<Any>) {
        val json: HashMap<String, Any> = HashMap()
        json["image_ids"] = params
        viewModelScope.launch {
            repository.updateCuratorFeedbackPopup(json).collect {

            }
        }
    }
}
