/*
 * Holds the chat screen's state and passes its requests on to the repository. Messages, sending,
 * audio download, the token and like/unlike return repository flows wrapped as LiveData, which run
 * only while observed. Report/block and unmatch instead run in viewModelScope. Their collectors
 * write the internal loading, error and result fields, which the screen watches through the
 * read-only LiveData views.
 */
package com.dalvonex.app.presentation.features.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.chat.PubnubToken
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import java.util.HashMap
import kotlinx.coroutines.launch

class ChatViewModel(val repository: Repository) : ViewModel() {
    /**
     * Internal so the collectors can post to it, while the UI gets only the read-only view below.
     */
    internal val reportData = MutableLiveData<Any?>()
    val reportResult: LiveData<Any?> = reportData
    internal val unmatchData = MutableLiveData<Any?>()
    val unmatchResult: LiveData<Any?> = unmatchData
    /**
     * Starts false. Loading responses from report/block or unmatch set it to true, and Error or
     * Success sets it back to false.
     */
    internal val isLoading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = isLoading
    internal val error = MutableLiveData<Any?>()
    val errorResult: LiveData<Any?> = error
    fun fetchChatMessages(params: HashMap<String, Any?>): LiveData<ApiResponse<List<FirebaseMessage>>> {
        // Copies params into a new HashMap with the type the repository takes. The flow starts
        // only once the returned LiveData has an active observer.
        return repository.getChatMessages(HashMap<String, Any>(params)).asLiveData()
    }
    fun sendChatMessage(params: HashMap<String, Any?>): LiveData<ApiResponse<BooleanResponse>> {
        return repository.sendChatMessage((params as HashMap<String, String>)).asLiveData()
    }
    fun downloadAudio(audioUrl: String, localFile: String): LiveData<Any> {
        return repository.downloadAudio(audioUrl, localFile).asLiveData()
    }
    fun fetchPubnubToken(): LiveData<ApiResponse<PubnubToken>> {
        return repository.fetchPubnubToken().asLiveData()
    }
    fun reportBlock(params: HashMap<String, Any?>) {
        viewModelScope.launch {
            // Collection is tied to viewModelScope, so it stops when the view model is cleared.
            // Each emission goes to the collector.
            repository.reportBlockProfile(HashMap<String, Any>(params)).collect(ReportBlockCollector(this@ChatViewModel))
        }
    }
    fun likeOrUnlikeChat(params: HashMap<String, Any?>, like: Boolean): LiveData<ApiResponse<BooleanResponse?>?> {
        // True picks likeChat and false picks unlikeChat; either flow is then wrapped the same
        // way.
        return if (like) {
            repository.likeChat(HashMap<String, Any>(params))
        } else{
            repository.unlikeChat(HashMap<String, Any>(params))
        }.asLiveData()
    }
    fun unmatchUser(params: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.unmatchUser(HashMap<String, Any>(params)).collect(UnmatchUserCollector(this@ChatViewModel))
        }
    }
    private val likeStateData = MutableLiveData<Boolean>()
    fun setLikeState(newState: Boolean) {
        // postValue allows calls from any thread. If several calls come before the main thread
        // runs, observers may receive only the last value.
        likeStateData.postValue(newState)
    }
    val likeState: LiveData<Boolean> get() = likeStateData
}
