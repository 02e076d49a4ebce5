/*
 * Wraps Repository calls for the discover and matches screens and exposes their outcomes to the UI
 * as read-only LiveData. Each public method starts a coroutine in viewModelScope, collects the
 * repository Flow of ApiResponse values, and maps Loading, Success and Error onto private
 * MutableLiveData fields. State is shared between methods. errorResult collects failures from most
 * calls. discoverLoading and discoverErrorFlag are shared by the three discover and matches
 * loaders, and generalLoading by the invite, audio and block calls. Calls need no fixed order, but
 * overlapping calls that write the same field overwrite one another's values.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.DiscoverResponse
import com.dalvonex.app.data.response.home.MatchesUserHash
import com.dalvonex.app.data.response.home.PassProfile
import com.dalvonex.app.data.response.home.ReplyResponse
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import kotlinx.coroutines.launch

/**
 * The repository is supplied through the constructor. Every coroutine launched here is cancelled
 * with viewModelScope when the ViewModel is cleared. If getDiscoverProfiles is called twice before
 * the first finishes, whichever flow emits last decides what discoverResult holds.
 */
class DiscoverViewModel(private val repository: Repository) : ViewModel() {

    //----------Discover---------------------

    private var discoverResultInternal = MutableLiveData<DiscoverResponse?>()
    val discoverResult: LiveData<DiscoverResponse?> = discoverResultInternal

    private var activateResultInternal = MutableLiveData<BooleanResponse?>()
    val activateResult: LiveData<BooleanResponse?> = activateResultInternal

    private var passProfileResultInternal = MutableLiveData<PassProfile?>()
    val passProfileResult: LiveData<PassProfile?> = passProfileResultInternal

    private var replyResultInternal = MutableLiveData<ReplyResponse?>()
    val replyResult: LiveData<ReplyResponse?> = replyResultInternal

    private var topProfileResultInternal = MutableLiveData<TopProfileResponse?>()
    val topProfileResult: LiveData<TopProfileResponse?> = topProfileResultInternal

    /**
     * Starts false. The discover and matches loaders set it to true on Error and back to false on
     * Success, and leave it unchanged while Loading.
     */
    private var discoverErrorFlagInternal = MutableLiveData(false)
    val discoverErrorFlag: LiveData<Boolean> = discoverErrorFlagInternal

    /**
     * One sink for failures from nearly every call, so an observer cannot tell from this value
     * alone which request failed.
     */
    private var errorResultInternal = MutableLiveData<ErrorResponse?>()
    val errorResult: LiveData<ErrorResponse?> = errorResultInternal

    /**
     * Only sendInvite writes here, which keeps invite failures apart from errorResult.
     */
    private var secondaryErrorInternal = MutableLiveData<ErrorResponse?>()
    val secondaryError: LiveData<ErrorResponse?> = secondaryErrorInternal

    private var discoverLoadingInternal = MutableLiveData(false)
    val discoverLoading: LiveData<Boolean> = discoverLoadingInternal

    /**
     * Shared by sendInvite, downloadAudio, acceptInvite and blockUser. The last write wins: if two
     * of them overlap and one succeeds first, this reads false while the other is still running.
     */
    private var generalLoadingInternal = MutableLiveData(false)
    private val generalLoading: LiveData<Boolean> = generalLoadingInternal

    private var topLoadingInternal = MutableLiveData(false)
    val topLoading: LiveData<Boolean> = topLoadingInternal

    private var connectResultInternal = MutableLiveData<BooleanResponse?>()
    val connectResult: LiveData<BooleanResponse?> = connectResultInternal

    private var matchesHashResultInternal = MutableLiveData<MatchesUserHash?>()
    val matchesHashResult: LiveData<MatchesUserHash?> = matchesHashResultInternal

    private var blockResultInternal = MutableLiveData<BooleanResponse?>()
    val blockResult: LiveData<BooleanResponse?> = blockResultInternal

    private var acceptInviteResultInternal = MutableLiveData<BooleanResponse?>()
    val acceptInviteResult: LiveData<BooleanResponse?> = acceptInviteResultInternal

    private var booleanResultInternal = MutableLiveData<BooleanResponse?>()
    private val booleanResult: LiveData<BooleanResponse?> = booleanResultInternal

    /**
     * The map is forwarded unchanged as the paging parameters. A typical run of Loading then
     * Success sets discoverLoading to true, then false, clears discoverErrorFlag and publishes the
     * data in matchesHashResult.
     */
    fun getMatchesScroll(hashMap : HashMap<String,Any>){
        viewModelScope.launch {
            repository.getMatchesPaginate(hashMap).collect{
                when(it){
                    is ApiResponse.Loading ->{
                        discoverLoadingInternal.value = true
                    }
                    is ApiResponse.Success ->{
                        discoverLoadingInternal.value = false
                        discoverErrorFlagInternal.value = false
                        matchesHashResultInternal.value = it.data
                    }
                    is ApiResponse.Error ->{
                        // The error is published before the loading and error flags change, so
                        // errorResult observers run while discoverLoading still reads true.
                        errorResultInternal.value = it.errorResponse
                        discoverLoadingInternal.value = false
                        discoverErrorFlagInternal.value = true
                    }
                }
            }
        }
    }

    private var cashFreeResultInternal = MutableLiveData<CashFreeResponse?>()
    private val cashFreeResult: LiveData<CashFreeResponse?> = cashFreeResultInternal

    /**
     * Asks the repository to reset preferences and treats the reply as a fresh discover result.
     */
    fun resetPreferences() {
        // Cleared before the request starts, so observers see null instead of the old profiles
        // until Success delivers the new ones.
        discoverResultInternal.value = null
        viewModelScope.launch {
            // Sends an empty parameter map; the request carries no caller-chosen values.
            repository.resetPreferences(hashMapOf()).collect{
                when(it){
                    is ApiResponse.Error ->{
                        errorResultInternal.value = it.errorResponse
                        discoverLoadingInternal.value = false
                        discoverErrorFlagInternal.value = true
                    }
                    is ApiResponse.Loading ->{
                        discoverLoadingInternal.value = true
                    }
                    is ApiResponse.Success ->{
                        discoverLoadingInternal.value = false
                        discoverErrorFlagInternal.value = false
                        // The Success payload is cast to a nullable DiscoverResponse before it is
                        // stored.
                        discoverResultInternal.value = (it.data as DiscoverResponse?)
                    }
                }
            }
        }
    }

    fun clearDiscoverResult(){
        discoverResultInternal.value = null
    }

    /**
     * Resets eight result fields to null. The loading flags, discoverErrorFlag, secondaryError,
     * blockResult, acceptInviteResult and audioFileResult keep their current values.
     */
    fun clearAllResults(){
        activateResultInternal.value = null
        passProfileResultInternal.value = null
        replyResultInternal.value = null
        topProfileResultInternal.value = null
        connectResultInternal.value = null
        discoverResultInternal.value = null
        matchesHashResultInternal.value = null
        errorResultInternal.value = null
    }

    /**
     * The link is passed straight to the repository. The result goes into the same discoverResult
     * and loading fields that resetPreferences uses.
     */
    fun getDiscoverProfiles(recommendedProfileLink: String) {
        viewModelScope.launch {
            repository.getDiscoverProfiles(recommendedProfileLink).collect{
                when(it){
                    is ApiResponse.Error ->{
                        errorResultInternal.value = it.errorResponse
                        discoverLoadingInternal.value = false
                        discoverErrorFlagInternal.value = true
                    }
                    is ApiResponse.Loading ->{
                        discoverLoadingInternal.value = true
                    }
                    is ApiResponse.Success ->{
                        discoverLoadingInternal.value = false
                        discoverErrorFlagInternal.value = false
                        discoverResultInternal.value = (it.data as DiscoverResponse?)
                    }
                }
            }
        }
    }

    /**
     * Uses its own topLoading flag, so the top-matches spinner does not depend on the discover
     * loaders. Failures still go to the shared errorResult.
     */
    fun getTopMatchProfiles() {
        viewModelScope.launch {
            repository.getTopMatchProfiles().collect{
                // A null emission falls into this empty branch and changes nothing, so topLoading
                // keeps whatever value it had.
                when(it){ null -> {}
                    is ApiResponse.Error -> {
                        errorResultInternal.value = it.errorResponse
                        topLoadingInternal.value = false
                    }
                    is ApiResponse.Loading -> topLoadingInternal.value = true
                    is ApiResponse.Success -> {
                        topLoadingInternal.value = false
                        topProfileResultInternal.value = it.data
                    }
                }
            }
        }
    }

    /**
     * Loading is ignored, so no spinner is driven. Success is published to connectResult and
     * failure to errorResult.
     */
    fun likeProfile(params : HashMap<String,Any>) {
        viewModelScope.launch {
            repository.connectProfile(params).collect{
                when(it){
                    is ApiResponse.Error -> {
                        errorResultInternal.value = it.errorResponse
                    }
                    is ApiResponse.Loading -> {

                    }
                    is ApiResponse.Success ->{
                        connectResultInternal.value = it.data
                    }
                }
            }
        }
    }

    /**
     * Like likeProfile, with no loading state. The Success payload is cast to a nullable
     * PassProfile.
     */
    fun passProfile(params : HashMap<String,Any>) {
        viewModelScope.launch {
            repository.passProfile(params).collect{
                when(it){
                    is ApiResponse.Error ->{
                        errorResultInternal.value = it.errorResponse
                    }
                    is ApiResponse.Loading -> {

                    }
                    is ApiResponse.Success -> {
                        passProfileResultInternal.value = (it.data as PassProfile?)
                    }
                }
            }
        }
    }

    /**
     * Errors go to secondaryError rather than errorResult, and generalLoading is cleared on both
     * outcomes.
     */
    fun sendInvite(params : HashMap<String,Any>) {
        viewModelScope.launch {
            repository.sendInvite(params).collect{
                when(it){
                    is ApiResponse.Error ->{
                        secondaryErrorInternal.value = it.errorResponse
                        generalLoadingInternal.value = false
                    }
                    is ApiResponse.Loading ->{
                        generalLoadingInternal.value = true
                    }
                    is ApiResponse.Success ->{
                        generalLoadingInternal.value = false
                        replyResultInternal.value = it.data
                    }
                }
            }
        }
    }

    private var audioFileResultInternal = MutableLiveData<String?>()
    val audioFileResult: LiveData<String?> = audioFileResultInternal

    /**
     * Both the remote URL and the local file path go to the repository. The Success payload is
     * cast to a nullable String and published as the audio result.
     */
    fun downloadAudio(audioUrl : String, localFile: String) {
        viewModelScope.launch {
            repository.downloadAudio(audioUrl, localFile).collect{
                when(it){
                    is ApiResponse.Error ->{
                        generalLoadingInternal.value = false
                        errorResultInternal.value = it.errorResponse
                    }
                    is ApiResponse.Loading ->{
                        generalLoadingInternal.value = true
                    }
                    is ApiResponse.Success ->{
                        // The result is set before generalLoading turns false, so audioFileResult
                        // observers still see loading as true.
                        audioFileResultInternal.value = (it.data as String?)
                        generalLoadingInternal.value = false
                    }
                }
            }
        }
    }

    /**
     * Uses the shared generalLoading flag. Success is published to acceptInviteResult and failure
     * to errorResult.
     */
    fun acceptInvite(params : HashMap<String,Any>) {
        viewModelScope.launch {
            repository.acceptInvite(params).collect{
                when(it){
                    is ApiResponse.Success ->{
                        generalLoadingInternal.value = false
                        acceptInviteResultInternal.value = it.data
                    }
                    is ApiResponse.Error ->{
                        errorResultInternal.value = it.errorResponse
                        generalLoadingInternal.value = false
                    }
                    is ApiResponse.Loading ->{
                        generalLoadingInternal.value = true
                    }
                }
            }
        }
    }

    /**
     * Takes no parameters and shows no loading state. Only Success and Error change any LiveData.
     */
    fun activateAccount() {
        viewModelScope.launch {
            repository.activateAccount().collect{
                when(it){
                    is ApiResponse.Error ->{
                        errorResultInternal.value = it.errorResponse
                    }
                    is ApiResponse.Loading -> {

                    }
                    is ApiResponse.Success ->{
                        activateResultInternal.value = it.data
                    }
                }
            }
        }
    }

    /**
     * Calls reportBlockProfile with the given parameters. Success is cast to a nullable
     * BooleanResponse and stored in blockResult before generalLoading is cleared.
     */
    fun blockUser(params : HashMap<String,Any>) {
        viewModelScope.launch {
            repository.reportBlockProfile(params).collect{
                when(it){
                    is ApiResponse.Error ->{
                        generalLoadingInternal.value = false
                        errorResultInternal.value = it.errorResponse
                    }
                    is ApiResponse.Loading ->{
                        generalLoadingInternal.value = true
                    }
                    is ApiResponse.Success ->{
                        blockResultInternal.value = (it.data as BooleanResponse?)
                        generalLoadingInternal.value = false
                    }
                }
            }
        }
    }

    /**
     * The list of ids is wrapped in a new map under the "image_ids" key before it is sent.
     */
    fun updateCuratorFeedbackPopup(params : List<String>) {
        val map = HashMap<String, Any>()
        map["image_ids"] = params
        viewModelScope.launch {
            // The response is not used
            repository.updateCuratorFeedbackPopup(map).collect{
                when(it){
                    is ApiResponse.Success -> {

                    }
                    is ApiResponse.Error -> {

                    }
                    is ApiResponse.Loading -> {

                    }
                }
            }
        }
    }

    /**
     * The parameter map goes to the repository as is. Every emission is dropped, so callers get no
     * loading, success or error signal.
     */
    fun updateEventPopup(params : HashMap<String,String>) {
        viewModelScope.launch {
            // The response is not used
            repository.updateEventPopup(params).collect{
                when(it){
                    is ApiResponse.Success -> {

                    }
                    is ApiResponse.Error -> {

                    }
                    is ApiResponse.Loading -> {

                    }
                }
            }
        }
    }

    /**
     * Only the popup type string is sent. As with the other popup updates, no LiveData changes
     * whatever the outcome.
     */
    fun updatePopupAction(popupType : String) {
        viewModelScope.launch {
            // The response is not used
            repository.updatePopupAction(popupType).collect{
                when(it){
                    is ApiResponse.Success -> {

                    }
                    is ApiResponse.Error -> {

                    }
                    is ApiResponse.Loading -> {

                    }
                }
            }
        }
    }

    /**
     * Unlike the other methods, this one returns the repository flow as LiveData instead of
     * collecting it in viewModelScope. Each call creates a new LiveData. The flow starts when that
     * LiveData gains an active observer and, by asLiveData's default, is cancelled about five
     * seconds after the last observer leaves.
     */
    fun getSharableLink(ref : String): LiveData<ApiResponse<BooleanResponse>> {
        return repository.getSharableLink(ref).asLiveData()
    }

}
