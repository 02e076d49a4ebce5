/*
 * Builds paged match-list requests for the repository and returns the result as LiveData. It also
 * marks messages as read without reporting the outcome. Both fetch methods send the same map
 * fields and differ only in the page value and the repository call.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.chat.CombinedMatchesResponse
import java.util.HashMap
import kotlinx.coroutines.launch

class MatchesViewModel(val repository: Repository) : ViewModel() {

    fun fetchMatches(): LiveData<ApiResponse<CombinedMatchesResponse>> {
        // The first request is always page 1 with 20 items, the same page size that
        // fetchMoreMatches sends.
        val request = HashMap<String, Any>()
        request["payment_gateway"] = "razorpay"
        request["page"] = 1
        request["items_per_page"] = 20
        // asLiveData starts the flow only once the returned LiveData has an active observer, and
        // each call creates a new LiveData and a new request.
        return repository.getMatchesList(request).asLiveData()
    }

    fun fetchMoreMatches(page: Int): LiveData<ApiResponse<CombinedMatchesResponse>> {
        val request = HashMap<String, Any>()
        request["payment_gateway"] = "razorpay"
        request["page"] = page
        request["items_per_page"] = 20
        return repository.getMoreMessagesList(request).asLiveData()
    }

    fun readMessage(refId: String) {
        // The request is cancelled if the ViewModel is cleared first, and every result goes to
        // MessageReadCollector.
        viewModelScope.launch {
            repository.readMessage(refId).collect { MessageReadCollector.emit(it as com.dalvonex.app.data.model.ApiResponse<BooleanResponse>) }
        }
    }

}
