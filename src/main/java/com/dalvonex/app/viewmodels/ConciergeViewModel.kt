/*
 * Loads concierge-related data from the repository and publishes it to the UI through LiveData.
 * Each public loader launches a coroutine in viewModelScope and collects a repository flow of
 * ApiResponse values. Loading emissions switch on a per-request loading flag, and Success or Error
 * switches it off again. Success data goes to that request's own LiveData, while every Error goes
 * to the single shared errorResponse. The filter bounds and the flags near the top are plain
 * mutable state that this class holds but never reads.
 */
package com.dalvonex.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.subscriptions.concierge.StateList
import com.dalvonex.app.data.response.subscriptions.concierge.setting.SelectSetting
import kotlinx.coroutines.launch

class ConciergeViewModel(val repository: Repository) : ViewModel() {

    var minAge: Int? = null
    var maxAge: Int? = null
    var minHeight: Int? = null
    var maxHeight: Int? = null
    var minWeight: Int? = null
    var maxWeight: Int? = null
    var minDistance: Int? = null
    var maxDistance: Int? = null
    var resetRequested: Boolean = false
    var pendingFlag: Boolean = false
    var searching: Boolean = false

    /**
     * Holds profile results from non-search requests only; getConciergeProfiles picks between this
     * and searchList using its isSearch argument.
     */
    private val _conciergeList = MutableLiveData<ConciergeListResponse?>()
    val conciergeList: LiveData<ConciergeListResponse?> = _conciergeList

    private val _searchList = MutableLiveData<ConciergeListResponse?>()
    val searchList: LiveData<ConciergeListResponse?> = _searchList

    private val _applicationFields = MutableLiveData<ApplicationFields>()
    val applicationFields: LiveData<ApplicationFields> = _applicationFields

    private val _activateResult = MutableLiveData<BooleanResponse?>()
    val activateResult: LiveData<BooleanResponse?> = _activateResult

    private val _stateList = MutableLiveData<StateList>()
    val stateList: LiveData<StateList> = _stateList

    private val _communityList = MutableLiveData<CommunityListResponse>()
    val communityList: LiveData<CommunityListResponse> = _communityList

    /**
     * Shared by all five loaders, so observers see only the most recent failure and cannot tell
     * which request produced it.
     */
    private val _errorResponse = MutableLiveData<ErrorResponse>()
    val errorResponse: LiveData<ErrorResponse> = _errorResponse

    /**
     * Changes only when getConciergeProfiles is called with showDialog true; background loads
     * leave it untouched.
     */
    private val _profileLoading = MutableLiveData(false)
    val profileLoading: LiveData<Boolean> get() = _profileLoading

    private val _stateLoading = MutableLiveData(false)
    val stateLoading: LiveData<Boolean> get() = _stateLoading

    private val _communityLoading = MutableLiveData(false)
    val communityLoading: LiveData<Boolean> get() = _communityLoading

    private val _fieldsLoading = MutableLiveData(false)
    val fieldsLoading: LiveData<Boolean> = _fieldsLoading

    /**
     * Starts as a fresh SelectSetting rather than null, so callers can read it before assigning
     * it.
     */
    var selectSetting: SelectSetting? = SelectSetting()

    var selectedApplicationFields: ApplicationFields?=null

    val DEFAULT_PAGE_SIZE=18
    val MAX_PAGE_SIZE=55
    val SMALL_PAGE_SIZE=48
    val LARGE_PAGE_SIZE=96

    /**
     * Despite its name, this loads ApplicationFields into applicationFields, not into searchList,
     * and tracks progress with fieldsLoading.
     */
    fun getSearchList(){
        viewModelScope.launch {
            repository.getSearchList().collect{ response ->
                when(response){
                    is ApiResponse.Success ->{
                        // Each terminal branch clears the flag, so a spinner tied to fieldsLoading
                        // stops on both success and error.
                        _fieldsLoading.value=false
                        _applicationFields.value=response.data
                    }
                    is ApiResponse.Error -> {
                        _errorResponse.value=response.errorResponse
                        _fieldsLoading.value=false
                    }
                    is ApiResponse.Loading -> {
                        _fieldsLoading.value=true
                    }
                }
            }
        }
    }

        /**
         * Same pattern as the other loaders, scoped by id and tracked with stateLoading.
         */
        fun getStateList(id:Int) {

        viewModelScope.launch {
            repository.getStateList(id).collect{ response ->
                when(response){ null -> {}
                    is ApiResponse.Success ->{
                        _stateLoading.value=false
                        _stateList.value=response.data
                    }
                    is ApiResponse.Error -> {
                        _errorResponse.value=response.errorResponse
                        _stateLoading.value=false
                    }
                    is ApiResponse.Loading -> {
                        _stateLoading.value=true
                    }
                }
            }
        }
    }

    /**
     * Observers receive null from both lists, so their handlers must accept a cleared state.
     */
    fun clearLists(){
        _conciergeList.value=null
        _searchList.value=null
    }

    /**
     * Has no loading flag; Loading emissions are dropped and only the result or the error is
     * published.
     */
    fun activateAccount() {
        viewModelScope.launch {
            repository.activateAccount().collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        _activateResult.value = response.data
                    }

                    is ApiResponse.Loading -> {
                    }

                    is ApiResponse.Error -> {
                        _errorResponse.value = response.errorResponse
                    }
                }
            }
        }
    }

    /**
     * Each call starts a new collection without cancelling earlier ones, so overlapping calls with
     * different ids may finish in any order, and the last one to emit wins.
     */
    fun getCommunityList(id:Int) {
        viewModelScope.launch {
            repository.getCommunityList(id).collect{ response ->
                when(response){
                    is ApiResponse.Success ->{
                        _communityLoading.value=false
                        _communityList.value=response.data
                    }
                    is ApiResponse.Error -> {
                        _errorResponse.value=response.errorResponse
                        _communityLoading.value=false
                    }
                    is ApiResponse.Loading -> {
                        _communityLoading.value=true
                    }
                }
            }
        }
    }

    /**
     * showDialog controls only whether profileLoading is toggled; isSearch chooses the target
     * list. For example, (params, false, true) updates searchList without any loading indicator.
     */
    fun getConciergeProfiles(params:HashMap<String, Any>, showDialog: Boolean, isSearch:Boolean){
        // Always an empty list here, so any filtering has to come through params.
        val ethnicityArray = ArrayList<Int>()
        viewModelScope.launch {
            repository.getConciergeList(params,ethnicityArray).collect{ response ->
                when(response){
                    is ApiResponse.Success ->{
                        if (showDialog)
                            _profileLoading.value=false
                        // Success data goes to exactly one of the two lists, and the other list
                        // keeps its previous value.
                        if(isSearch){
                            _searchList.value=response.data
                        }else{
                            _conciergeList.value=response.data
                        }
                    }
                    is ApiResponse.Error -> {
                        _errorResponse.value=response.errorResponse
                        // Loading is cleared only when showDialog is true, matching the condition
                        // under which it was set.
                        if (showDialog)
                            _profileLoading.value=false
                    }
                    is ApiResponse.Loading -> {
                        if (showDialog)
                            _profileLoading.value=true
                    }
                }
            }
        }
    }
}
