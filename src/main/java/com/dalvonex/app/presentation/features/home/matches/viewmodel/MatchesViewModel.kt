/*
 * Builds paging request maps and passes them to the repository, exposing each returned flow as
 * LiveData, while markMessageRead runs its request in viewModelScope.
 */
package com.dalvonex.app.presentation.features.home.matches.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MatchesViewModel @Inject constructor(val repository: Repository) : ViewModel() {
    /**
     * Always asks for page 1 with 20 items; each call creates a new LiveData, so every call starts
     * its own repository request.
     */
    fun loadMatches() =
        hashMapOf<String,Any>().apply {
            put("payment_gateway","razorpay")
            put("page",1)
            put("items_per_page",20)
        }.run { repository.getMatchesList(this).asLiveData() }

    /**
     * Uses the same page size as loadMatches, and pageNumber is sent unchecked.
     */
    fun loadMoreMessages(pageNumber: Int) =
        hashMapOf<String,Any>().apply {
            put("payment_gateway","razorpay")
            put("page",pageNumber)
            put("items_per_page",20)
        }.run { repository.getMoreMessagesList(this).asLiveData() }

    fun markMessageRead(refId: String){
        // Tied to viewModelScope, so collection stops if the ViewModel is cleared before the flow
        // completes.
        viewModelScope.launch {
            // Responses are collected and discarded
            repository.readMessage(refId).collect {

            }
        }
    }
}
