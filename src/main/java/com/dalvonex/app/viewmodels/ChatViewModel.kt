/*
 * Exposes chat actions to the UI by turning repository flows into LiveData. Fetching the token,
 * loading messages, sending and liking each return a fresh LiveData per call, which the caller
 * observes directly. Unmatching and blocking instead collect their flows inside viewModelScope and
 * publish into shared fields, so their progress and failures reach observers through the same
 * loading and error streams.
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
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.chat.PubnubToken
import java.util.HashMap
import kotlinx.coroutines.launch

class ChatViewModel(val repository: Repository) : ViewModel() {

    /**
     * Holds only the most recent successful unmatch payload; nothing is published here on error or
     * loading.
     */
    private var mutableUnmatchResult = MutableLiveData<BooleanResponse>()
    val unmatchResult: LiveData<BooleanResponse> = mutableUnmatchResult

    private var mutableBlockResult = MutableLiveData<BooleanResponse>()
    val blockResult: LiveData<BooleanResponse> = mutableBlockResult

    /**
     * Starts false and is written by both unmatchUser and blockUser, so when both run, the last
     * emission from either flow decides its value.
     */
    private var mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Shared by unmatch and block, so this value alone does not say which call failed.
     */
    private var mutableError = MutableLiveData<ErrorResponse>()
    val error: LiveData<ErrorResponse> = mutableError

    private val mutableLikeStatus = MutableLiveData<Boolean>()
    val likeStatus: LiveData<Boolean>
        get() = mutableLikeStatus

    // Fetching PubNub token
    fun getPubnubToken(): LiveData<ApiResponse<PubnubToken>> {
        // asLiveData collects the flow only while the returned LiveData has active observers, and
        // each call starts a separate collection.
        return repository.fetchPubnubToken().asLiveData()
    }

    // Fetching the chat messages
    fun getChatMessages(params: HashMap<String, Any>): LiveData<ApiResponse<List<FirebaseMessage>>> {
        return repository.getChatMessages(params).asLiveData()
    }

    // Sending a new message
    fun sendMessage(params: HashMap<String, String>): LiveData<ApiResponse<BooleanResponse>> {
        return repository.sendChatMessage(params).asLiveData()
    }

    // Unmatching a user
    fun unmatchUser(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // Collecting in viewModelScope runs on the main dispatcher, which lets the branches
            // below assign .value directly, and it stops when the ViewModel is cleared.
            repository.unmatchUser(params).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        // The result is set before loading turns false, so a loading observer
                        // already sees the new result.
                        mutableUnmatchResult.value = it.data
                        mutableLoading.value = false
                    }
                    is ApiResponse.Error -> {
                        mutableLoading.value = false
                        mutableError.value = it.errorResponse
                    }
                    is ApiResponse.Loading -> {
                        mutableLoading.value = true
                    }
                }
            }
        }
    }

    // Blocking a user
    fun blockUser(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.reportBlockProfile(params).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        mutableBlockResult.value = (it.data as BooleanResponse?)
                        mutableLoading.value = false
                    }
                    is ApiResponse.Error -> {
                        mutableLoading.value = false
                        mutableError.value = it.errorResponse
                    }
                    is ApiResponse.Loading -> {
                        mutableLoading.value = true
                    }
                }
            }
        }
    }

    // Updating like status
    fun setLikeStatus(status: Boolean) {
        // Updates local state only; the server is not contacted here.
        mutableLikeStatus.value = status
    }

    // Updating message like status
    fun updateLike(params: HashMap<String, Any>, like: Boolean): LiveData<ApiResponse<BooleanResponse>> {
        // For example, like = true calls likeChat, while false calls unlikeChat with the same
        // params.
        return if (like) {
            repository.likeChat(params).asLiveData() as LiveData<ApiResponse<BooleanResponse>>
        } else {
            repository.unlikeChat(params).asLiveData()
        }
    }
}
