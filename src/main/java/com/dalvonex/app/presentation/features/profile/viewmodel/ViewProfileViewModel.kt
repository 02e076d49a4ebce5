/*
 * Exposes profile, invite, like and payment requests to the UI as LiveData. Each action method
 * launches a coroutine in viewModelScope, collects the repository's flow of ApiResponse values and
 * maps Loading, Success and Error onto shared and per-request holders. Loading sets the one
 * loading flag. Success clears it and posts result.data, untyped as Any?, to that request's
 * holder. Error clears it and posts the ErrorResponse to errorLiveData, or to
 * sendInviteErrorLiveData for sendInvite. The clear methods reset a holder to null so a replayed
 * old result is not acted on again, while downloadAudio and fetchSharableLink hand back a fresh
 * LiveData per call.
 */
package com.dalvonex.app.presentation.features.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewProfileViewModel(val repository: Repository) : ViewModel() {
    /**
     * Each private MutableLiveData is written only inside this class and exposed through a
     * read-only LiveData getter, so observers cannot post results themselves. Result holders carry
     * Any? because Success is matched as Success<*>, which leaves any casting of the data to the
     * observer.
     */
    private val acceptedInvite = MutableLiveData<Any?>()
    val acceptedInviteLiveData: LiveData<Any?> get() = acceptedInvite
    private val requestedUsers = MutableLiveData<Any?>()
    val requestedUsersLiveData: LiveData<Any?> get() = requestedUsers
    private val likes = MutableLiveData<Any?>()
    val likesLiveData: LiveData<Any?> get() = likes
    private val passProfile = MutableLiveData<Any?>()
    val passProfileLiveData: LiveData<Any?> get() = passProfile
    private val ownInfo = MutableLiveData<Any?>()
    val ownInfoLiveData: LiveData<Any?> get() = ownInfo
    private val conciergeList = MutableLiveData<Any?>()
    val conciergeListLiveData: LiveData<Any?> get() = conciergeList
    private val allInvites = MutableLiveData<Any?>()
    val allInvitesLiveData: LiveData<Any?> get() = allInvites
    private val connectResult = MutableLiveData<Any?>()
    val connectResultLiveData: LiveData<Any?> get() = connectResult
    private val likeBackResult = MutableLiveData<Any?>()
    val likeBackResultLiveData: LiveData<Any?> get() = likeBackResult
    private val sendInviteResult = MutableLiveData<Any?>()
    val sendInviteResultLiveData: LiveData<Any?> get() = sendInviteResult
    private val passInviteResult = MutableLiveData<Any?>()
    val passInviteResultLiveData: LiveData<Any?> get() = passInviteResult
    private val profile = MutableLiveData<Any?>()
    val profileLiveData: LiveData<Any?> get() = profile
    private val blockReport = MutableLiveData<Any?>()
    val blockReportLiveData: LiveData<Any?> get() = blockReport
    private val paymentResult = MutableLiveData<Any?>()
    val paymentResultLiveData: LiveData<Any?> get() = paymentResult
    private val cashFreeOrderId = MutableLiveData<Any?>()
    val cashFreeOrderIdLiveData: LiveData<Any?> get() = cashFreeOrderId
    /**
     * Receives the ErrorResponse of every failing request except sendInvite, so one observer sees
     * errors from all of them and cannot tell from this holder alone which request failed.
     */
    private val error = MutableLiveData<ErrorResponse>()
    val errorLiveData: LiveData<ErrorResponse> get() = error
    /**
     * Separate channel for sendInvite failures only, letting the invite screen react to them
     * without the general error observer firing.
     */
    private val sendInviteError = MutableLiveData<ErrorResponse>()
    val sendInviteErrorLiveData: LiveData<ErrorResponse> get() = sendInviteError
    /**
     * Starts at false. One flag is shared by every request, so it holds whatever the latest
     * Loading, Success or Error of any request posted, not a count of requests in flight.
     */
    private val loading = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> get() = loading

    /**
     * Sends payment confirmation parameters and posts the answer to paymentResultLiveData.
     * verifyGooglePayment also writes that holder, so its observer gets the outcome of whichever
     * payment path finished last.
     */
    fun confirmCashFreePayment(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // The cast only retypes the map to the repository's String-valued signature. Generic
            // types are erased at runtime, so no value is converted or checked here.
            repository.confirmCashFreePayment((params as HashMap<String, String>)).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        // postValue hands the value to the main thread, so this works from
                        // whatever dispatcher the flow emits on. If several posts to the same
                        // holder land before the main thread runs, observers see only the last
                        // one.
                        loading.postValue(false)
                        paymentResult.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }


    /**
     * Same Loading, Success and Error handling as confirmCashFreePayment, but for a Google
     * payment; its success lands in the same paymentResult holder.
     */
    fun verifyGooglePayment(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.verifyGooglePayment((params as HashMap<String, String>)).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        paymentResult.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Posts the accepted invite to acceptedInviteLiveData. Call clearAcceptedInvite after handling
     * it so an observer attached later does not receive it again.
     */
    fun acceptInvite(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.acceptInvite(params).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        acceptedInvite.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Unlike the other requests, this writes with setValue and wraps collection in try/catch. An
     * exception thrown by the repository flow therefore ends up on errorLiveData with loading
     * cleared, instead of propagating out of the coroutine.
     */
    fun fetchAllInvites(params: HashMap<String, Any>) {
        viewModelScope.launch {
            try {
                repository.getAllInvitesList((params as HashMap<String, String>)).collect { result ->
                    when (result) {
                        is ApiResponse.Success<*> -> {
                            // Setting value must happen on the main thread;
                            // withContext(Dispatchers.Main) guarantees that for the success branch
                            // whatever context the flow emits from.
                            withContext(Dispatchers.Main) {
                                allInvites.value = result.data
                                loading.value = false
                            }
                        }

                        is ApiResponse.Error -> {
                            error.value = result.errorResponse
                            loading.value = false
                        }

                        is ApiResponse.Loading -> {
                            loading.value = true
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception raised while collecting is reported through an ErrorResponse built
                // from fixed arguments rather than server data, and loading is then cleared.
                error.value = ErrorResponse("", "", false)
                loading.value = false
            }
        }
    }

    /**
     * Posts the outcome of passing on an invite to passInviteResultLiveData.
     */
    fun passInvite(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.passInvite(params).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        passInviteResult.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * The repository's flow can emit null elements here, which is why the when below has a branch
     * for null.
     */
    fun likeBackProfile(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.likeBackProfile(params).collect { result ->
                when (result) {
                    // A null element is skipped without touching loading or any holder.
                    null -> {}
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        likeBackResult.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Differs from the other actions only in routing failures to sendInviteErrorLiveData, so
     * errorLiveData does not fire for a failed invite.
     */
    fun sendInvite(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.sendInvite(params).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        sendInviteResult.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        sendInviteError.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Posts the result to the passProfile holder. Kotlin keeps the function and the property of
     * the same name apart, so passProfile.postValue here refers to the property.
     */
    fun passProfile(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.passProfile(params).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        passProfile.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Posts the connect result to connectResultLiveData, which onLikeComplete resets to null once
     * it has been handled.
     */
    fun connectProfile(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.connectProfile(params).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        connectResult.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Posts the order id returned by the repository to cashFreeOrderIdLiveData.
     * clearCashFreeOrderId resets it, which matters because LiveData replays its latest value to
     * every new observer.
     */
    fun fetchCashFreeOrderId(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.getCashFreeOrderId((params as HashMap<String, String>)).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        cashFreeOrderId.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Reports or blocks a profile. Unlike the other handlers, it posts the data before clearing
     * loading, and clears loading before posting the error.
     */
    fun reportBlock(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.reportBlockProfile(params).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        blockReport.postValue(result.data)
                        loading.postValue(false)
                    }

                    is ApiResponse.Error -> {
                        loading.postValue(false)
                        error.postValue(result.errorResponse)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Returns a new LiveData on each call via asLiveData. The download flow runs only while that
     * LiveData has an active observer, and it never touches the shared loading flag.
     */
    fun downloadAudio(audioUrl: String, localFile: String) =
        repository.downloadAudio(audioUrl, localFile).asLiveData()

    fun fetchConciergeList(params: HashMap<String, Any>) {
        // A fresh empty list is passed to getConciergeList on every call.
        val header = arrayListOf<Int>()
        viewModelScope.launch {
            repository.getConciergeList(params, header).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        conciergeList.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Like downloadAudio, each call builds its own LiveData from the repository flow, so callers
     * must observe the returned object rather than a field.
     */
    fun fetchSharableLink(ref: String) = repository.getSharableLink(ref).asLiveData()

    /**
     * Posts the likes list to likesLiveData; params are retyped by the same unchecked cast as in
     * confirmCashFreePayment.
     */
    fun fetchLikes(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.getLikesList((params as HashMap<String, String>)).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        likes.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Posts the requested users to requestedUsersLiveData; params are retyped to String values
     * like the other list fetches.
     */
    fun fetchRequestedUsers(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.getRequestedUsers((params as HashMap<String, String>)).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        requestedUsers.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Collecting the flow is what makes the request run. Every result, including Error, is then
     * dropped, so no LiveData changes and loading stays as it was.
     */
    fun createEvent(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            // The HashMap constructor copies the entries into a new map typed with nullable
            // values, matching the parameter type createEvent takes.
            repository.createEvent(HashMap<String, Any?>(hashMap)).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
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
     * Takes no parameters; posts the repository's result to ownInfoLiveData with the usual loading
     * and error handling.
     */
    fun fetchOwnInfo() {
        viewModelScope.launch {
            repository.getOwnInfo().collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        ownInfo.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Posts the fetched profile to profileLiveData; errors go to the shared errorLiveData.
     */
    fun fetchProfile(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.fetchProfile(params).collect { result ->
                when (result) {
                    is ApiResponse.Success<*> -> {
                        loading.postValue(false)
                        profile.postValue(result.data)
                    }

                    is ApiResponse.Error -> {
                        error.postValue(result.errorResponse)
                        loading.postValue(false)
                    }

                    is ApiResponse.Loading -> {
                        loading.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Posting null lets the observer treat null as already handled. Without it, LiveData would
     * replay the last order id to any observer attached later.
     */
    fun clearCashFreeOrderId() {
        cashFreeOrderId.postValue(null)
    }

    /**
     * Same reset as clearCashFreeOrderId, applied to the accepted-invite result.
     */
    fun clearAcceptedInvite() {
        acceptedInvite.postValue(null)
    }

    /**
     * Like clearAcceptedInvite, for the like result once LikeResponseHandler has taken it: each like
     * observes connectResultLiveData anew, and its observer must not take an earlier like's result.
     */
    fun onLikeComplete() {
        connectResult.postValue(null)
    }
}
