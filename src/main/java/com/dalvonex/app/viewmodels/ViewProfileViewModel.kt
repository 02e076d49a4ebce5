/*
 * Connects a profile screen to the repository for profiles, invites, likes, passes, blocking and
 * two payment flows, and hands every result to the UI as LiveData. Each action method starts a
 * coroutine in viewModelScope and collects a repository flow of ApiResponse. Loading sets the
 * shared loading flag to true, Success clears it and stores the payload in that action's own
 * LiveData, and Error clears it and stores the error. All errors go to one shared error stream,
 * except sendInvite's, which have their own. The clear and reset methods set a single result back
 * to null, so an observer that attaches later does not act on an earlier result.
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
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.home.PassProfile
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.RecentPassResponse
import com.dalvonex.app.data.response.home.ReplyResponse
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every private MutableLiveData below is written only from inside this class and is shown to the
 * UI through its read-only LiveData twin.
 */
class ViewProfileViewModel(val repository: Repository) : ViewModel() {
    private val _ownInfo = MutableLiveData<OwnInfo>()
    val ownInfo: LiveData<OwnInfo> = _ownInfo

    private val _profile = MutableLiveData<ProfileResponse>()
    val profile: LiveData<ProfileResponse> = _profile

    private val _acceptInvite = MutableLiveData<BooleanResponse>()
    val acceptInvite: LiveData<BooleanResponse> = _acceptInvite

    private val _blockUser = MutableLiveData<BooleanResponse>()
    val blockUser: LiveData<BooleanResponse> = _blockUser

    private val _likeProfile = MutableLiveData<BooleanResponse>()
    val likeProfile: LiveData<BooleanResponse> = _likeProfile

    private val _likeBack = MutableLiveData<BooleanResponse>()
    val likeBack: LiveData<BooleanResponse> = _likeBack

    private val _passInvites = MutableLiveData<BooleanResponse>()
    val passInvites: LiveData<BooleanResponse> = _passInvites


    private val _likes = MutableLiveData<InvitesResponse>()
    val likes: LiveData<InvitesResponse> = _likes

    private val _invitesAndLikes = MutableLiveData<InvitesResponse>()
    val invitesAndLikes: LiveData<InvitesResponse> = _invitesAndLikes

    private val _requestUsers = MutableLiveData<RecentPassResponse>()
    val requestUsers: LiveData<RecentPassResponse> = _requestUsers

    private val _sendInvite = MutableLiveData<ReplyResponse>()
    val sendInvite: LiveData<ReplyResponse> = _sendInvite

    private val _passProfile = MutableLiveData<PassProfile>()
    val passProfile: LiveData<PassProfile> = _passProfile

    private val _conciergeProfiles = MutableLiveData<ConciergeListResponse>()
    val conciergeProfiles: LiveData<ConciergeListResponse> = _conciergeProfiles


    private val _confirmPayment = MutableLiveData<BooleanResponse>()
    val confirmPayment: LiveData<BooleanResponse> = _confirmPayment

    private val _cashfreeOrder = MutableLiveData<CashFreeResponse>()
    val cashfreeOrder: LiveData<CashFreeResponse> = _cashfreeOrder

    /**
     * Shared by every collecting method except sendInvite, so it holds only the latest failure and
     * an observer cannot tell which call produced it.
     */
    private val _error = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = _error

    /**
     * Kept apart from error so the screen can react to a failed invite separately from the other
     * failures.
     */
    private val _sendInviteError = MutableLiveData<ErrorResponse>()
    val sendInviteError: LiveData<ErrorResponse> = _sendInviteError


    /**
     * Starts as false and is shared by all calls, so with two calls in flight the first to finish
     * sets it to false while the second is still loading.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Unlike the action methods, this does not touch loading or error; the caller observes the
     * returned LiveData, and asLiveData collects the flow only while that LiveData has an active
     * observer.
     */
    fun downloadAudio(audioUrl: String, localFile: String): LiveData<ApiResponse<String>> =
        repository.downloadAudio(audioUrl, localFile).asLiveData() as LiveData<ApiResponse<String>>

    /**
     * Each call builds a new LiveData from a new flow, so observing it twice runs the lookup
     * twice.
     */
    fun sharableLink(ref: String): LiveData<ApiResponse<BooleanResponse>> =
        repository.getSharableLink(ref).asLiveData()

    /**
     * Both this and confirmCashfreePayment write confirmPayment, so one observer serves both
     * payment paths and cannot tell which one answered.
     */
    fun verifyGooglePayments(params: HashMap<String, String>) {
        viewModelScope.launch {
            // Collection runs on viewModelScope's main dispatcher, which is why .value can be set
            // directly instead of through postValue.
            repository.verifyGooglePayment(params).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _confirmPayment.value = (it.data as BooleanResponse?)
                    }

                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                }
            }
        }
    }


    /**
     * A Success replaces the whole profile value; the previous one is not merged.
     */
    fun fetchProfiles(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.fetchProfile(params).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _profile.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                }
            }
        }
    }

    fun getConciergeProfiles(params: HashMap<String, Any>) {
        // A new, empty list is made on every call and passed to the repository with the params.
        val ids = mutableListOf<Int>()
        viewModelScope.launch {
            repository.getConciergeList(params, ids).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _conciergeProfiles.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                }
            }
        }
    }

    /**
     * Posts its Success payload to the same confirmPayment LiveData used by verifyGooglePayments.
     */
    fun confirmCashfreePayment(params: HashMap<String,String>){
        viewModelScope.launch {
            repository.confirmCashFreePayment(params).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _confirmPayment.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                }
            }
        }
    }

    /**
     * The order stays in cashfreeOrder until clearCashfreeOrder is called or another order
     * replaces it.
     */
    fun getCashfreeOrderId(params: HashMap<String,String>){
        viewModelScope.launch {
            repository.getCashFreeOrderId(params).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _cashfreeOrder.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                }
            }
        }
    }

    /**
     * Sets the order to null so a screen that observes again does not reuse an old order;
     * observers of cashfreeOrder must therefore accept null.
     */
    fun clearCashfreeOrder(){
        _cashfreeOrder.value = null
    }

    /**
     * Fills likes, which is kept apart from invitesAndLikes, so both lists can be shown at the
     * same time.
     */
    fun getLikesList(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.getLikesList(params).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _likes.value = (it.data as InvitesResponse?)
                    }

                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                }
            }
        }
    }

    /**
     * Unlike the other methods, this one uses postValue, which applies values later on the main
     * thread, and wraps collection in try/catch so an exception thrown by the flow becomes an
     * error instead of ending the coroutine with a crash.
     */
    fun getInvitesAndLikes(params: HashMap<String, String>) {
        viewModelScope.launch {
            try {
                repository.getAllInvitesList(params).collect {
                    when (it) {
                        is ApiResponse.Success -> {
                            withContext(Dispatchers.Main) {
                                // With postValue, if several values are posted before the main
                                // thread runs, only the last one is delivered; for example, a
                                // Loading followed quickly by Success may reach observers only as
                                // loading false.
                                _invitesAndLikes.postValue((it.data as InvitesResponse?))
                                _loading.postValue(false)
                            }
                        }

                        is ApiResponse.Error -> {
                            _error.postValue(it.errorResponse)
                            _loading.postValue(false)
                        }

                        // Posting true here can be overtaken by the false posted on Success or
                        // Error, since observers see only the latest posted value.
                        ApiResponse.Loading -> _loading.postValue(true)
                    }
                }
            } catch (e: Exception) {
                // Any failure while collecting is reported as an empty error
                _error.postValue(ErrorResponse("", "", false))
                _loading.postValue(false)
            }
        }
    }

    /**
     * Takes no parameters; the repository decides which user "own" refers to.
     */
    fun getOwnInfo() {
        viewModelScope.launch {
            repository.getOwnInfo().collect {
                when (it) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _ownInfo.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                }
            }
        }
    }

    /**
     * The result goes to requestUsers as a RecentPassResponse, not to likes or invitesAndLikes.
     */
    fun getRequestUsers(params: HashMap<String, String>) {
        viewModelScope.launch {
            repository.getRequestedUsers(params).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _requestUsers.value = it.data
                    }

                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                }
            }
        }
    }

    /**
     * Stores its result in likeBack, which resetAcceptLike sets back to null once handled.
     */
    fun likeBackProfile(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.likeBackProfile(params).collect {
                // The flow here can emit null; such emissions are ignored and leave loading and
                // every result unchanged.
                when (it) { null -> {}
                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _likeBack.value = it.data
                    }
                }
            }
        }
    }

    /**
     * Sends the like through repository.connectProfile; the result goes to likeProfile, which
     * reload clears.
     */
    fun likeProfile(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.connectProfile(params).collect {
                when (it) {
                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _likeProfile.value = it.data
                    }
                }
            }
        }
    }

    /**
     * The order here is the reverse of the other methods: on Success the result is set while
     * loading is still true, and setValue delivers to observers at once, so a blockUser observer
     * sees loading as true.
     */
    fun blockUser(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.reportBlockProfile(params).collect {
                when (it) {
                    is ApiResponse.Error -> {
                        // On Error, loading is cleared before the error is published, so an error
                        // observer already sees loading as false.
                        _loading.value = false
                        _error.value = it.errorResponse
                    }

                    ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _blockUser.value = (it.data as BooleanResponse?)
                        _loading.value = false
                    }
                }
            }
        }
    }

    /**
     * Writes passInvites, which holds the result of passing on an invite; passing on a profile is
     * handled by passProfile below.
     */
    fun passInvites(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.passInvite(params).collect {
                when (it) {
                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _passInvites.value = (it.data as BooleanResponse?)
                    }
                }
            }
        }
    }

    /**
     * Its Success payload is a PassProfile rather than a BooleanResponse, so it has its own
     * LiveData type.
     */
    fun passProfile(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.passProfile(params).collect {
                when (it) {
                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _passProfile.value = (it.data as PassProfile?)
                    }
                }
            }
        }
    }

    /**
     * The accepted result stays in acceptInvite until clearAcceptInvite sets it back to null.
     */
    fun acceptInvite(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.acceptInvite(params).collect {
                when (it) {
                    is ApiResponse.Error -> {
                        _error.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _loading.value = false
                        _acceptInvite.value = it.data
                    }
                }
            }
        }
    }

    fun clearAcceptInvite(){
        // Observers of acceptInvite must accept null, because this is how a handled result is
        // removed.
        _acceptInvite.value = null
    }

    /** Like clearAcceptInvite, for the like-back result. */
    fun resetAcceptLike() {
        _likeBack.value = null
    }

    /**
     * Like resetAcceptLike, for the like result, once the like's handler has taken it: each like
     * observes likeProfile anew, and its observer must not take an earlier like's result.
     */
    fun reload() {
        _likeProfile.value = null
    }

    /**
     * Failures go to sendInviteError instead of error, so an observer of the shared error stream
     * never sees a failed invite.
     */
    fun sendInvite(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.sendInvite(params).collect {
                when (it) {
                    is ApiResponse.Error -> {
                        _sendInviteError.value = it.errorResponse
                        _loading.value = false
                    }

                    ApiResponse.Loading -> _loading.value = true
                    is ApiResponse.Success -> {
                        _loading.value = false
                        // A later successful invite replaces this value; no method here clears it,
                        // so an observer that attaches again receives the last reply.
                        _sendInvite.value = it.data
                    }
                }
            }
        }
    }
}
