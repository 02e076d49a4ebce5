/*
 * Exposes two repository calls, loading the liked-users list and activating the account, as
 * LiveData for a screen to observe. Each call launches a coroutine in viewModelScope and collects
 * the repository's flow of ApiResponse states, mapping Loading to a true loading flag and Success
 * or Error to false. A success payload goes to its own result LiveData, and both calls write
 * errors into one shared error holder.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.RecentPassResponse
import java.util.HashMap
import kotlinx.coroutines.launch

class YourLikesViewModel(private val repository: Repository) : ViewModel() {

    private val mutableLikedUsers = MutableLiveData<RecentPassResponse>()

    val likedUsers: LiveData<RecentPassResponse> = mutableLikedUsers

    private val mutableError = MutableLiveData<ErrorResponse>()
    private val error: LiveData<ErrorResponse> = mutableError

    /**
     * Nullable so that clearResults can set null, a third state distinct from true and false.
     */
    private val mutableLikedUsersLoading = MutableLiveData<Boolean?>(false)
    val likedUsersLoading: LiveData<Boolean?> = mutableLikedUsersLoading

    private val mutableActivateLoading = MutableLiveData<Boolean?>(false)
    val activateLoading: LiveData<Boolean?> = mutableActivateLoading

    private val mutableActivateResult = MutableLiveData<BooleanResponse?>()
    val activateResult: LiveData<BooleanResponse?> = mutableActivateResult

    /**
     * Each call starts a new collection, so calling twice runs two flows writing the same
     * LiveData.
     */
    fun activateAccount() {
        viewModelScope.launch {
            repository.activateAccount().collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        mutableActivateLoading.value = false
                        mutableActivateResult.value = response.data
                    }

                    is ApiResponse.Error -> {
                        mutableActivateLoading.value = false
                        mutableError.value = response.errorResponse
                    }

                    is ApiResponse.Loading -> {
                        mutableActivateLoading.value = true
                    }
                }
            }
        }
    }

    /**
     * Observers receive null for the activation result, the list and its loading flag, while
     * activateLoading keeps its last value.
     */
    fun clearResults(){
        mutableActivateResult.value=null
        mutableLikedUsersLoading.value=null
        mutableLikedUsers.value=null
    }

    /**
     * Both arguments go unchanged to repository.getLikedUsers, so any pull-to-refresh behaviour
     * depends on the repository.
     */
    fun getLikedUsersResponse(params: HashMap<String, String>, isPullToRefresh: Boolean) {
        viewModelScope.launch {
            repository.getLikedUsers(params, isPullToRefresh).collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        mutableLikedUsersLoading.value = false
                        mutableLikedUsers.value = (response.data as RecentPassResponse?)
                    }

                    is ApiResponse.Loading -> {
                        mutableLikedUsersLoading.value = true
                    }

                    is ApiResponse.Error -> {
                        // The error is published before the loading flag drops to false, the
                        // reverse of the order in activateAccount.
                        mutableError.value = response.errorResponse
                        mutableLikedUsersLoading.value = false
                    }
                }
            }
        }
    }
}
