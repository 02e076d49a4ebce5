/*
 * Starts repository requests in viewModelScope and turns their ApiResponse streams into LiveData
 * for the concierge screen. Each load method collects its flow with a small collector, which hands
 * every emission back to the matching handle method here. Those handlers publish Success data to a
 * LiveData for that request and send every Error to the one shared error LiveData. Where a request
 * has a loading flag, the handler also sets and clears it. The class also keeps the concierge
 * filter's selections, and it reads age and height bounds through selectSetting.
 */
package com.dalvonex.app.presentation.features.home.concierge.viewmodel

import com.dalvonex.app.data.response.discover.AgeRange
import com.dalvonex.app.data.response.discover.Height
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.subscriptions.concierge.setting.SelectSetting
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import kotlinx.coroutines.launch

class ConciergeViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Result LiveData are typed Any, so observers must cast the payload, and they hold null after
     * a clear.
     */
    private val _conciergeList = MutableLiveData<Any>()
    val conciergeList: LiveData<Any> get() = _conciergeList

    private val _conciergeListMore = MutableLiveData<Any>()
    val conciergeListMore: LiveData<Any> get() = _conciergeListMore

    private val _searchList = MutableLiveData<Any>()
    val searchList: LiveData<Any> get() = _searchList

    private val _activation = MutableLiveData<Any>()
    val activation: LiveData<Any> get() = _activation

    private val _stateList = MutableLiveData<Any>()
    val stateList: LiveData<Any> get() = _stateList

    private val _communityList = MutableLiveData<Any>()
    val communityList: LiveData<Any> get() = _communityList

    /**
     * Every handler writes here, so this value alone does not tell an observer which request
     * failed.
     */
    private val _error = MutableLiveData<Any>()
    val error: LiveData<Any> get() = _error

    private val _conciergeLoading = MutableLiveData(false)
    val conciergeLoading: LiveData<Boolean> get() = _conciergeLoading

    private val _stateLoading = MutableLiveData(false)
    val stateLoading: LiveData<Boolean> get() = _stateLoading

    private val _communityLoading = MutableLiveData(false)
    val communityLoading: LiveData<Boolean> get() = _communityLoading

    private val _searchLoading = MutableLiveData(false)
    private val searchLoading: LiveData<Boolean> get() = _searchLoading

    var lastCursor: Int? = null
    var cursor: Int? = null
    var startIndex: Int? = null
    var endIndex: Int? = null
    var nextIndex: Int? = null
    var total: Int? = null
    var pageCount: Int? = null
    var page: Int? = null
    var isRefreshing: Boolean = false
    var isPaused: Boolean = false
    var isActive: Boolean = false
    val smallLimit: Int = 18
    val mediumLimit: Int = 48
    val largeLimit: Int = 55
    val bigLimit: Int = 96
    var applicationFields: ApplicationFields? = null

    /**
     * Replacing this object changes minAge, maxAge, minHeight and maxHeight on their next read,
     * because those getters keep no copy.
     */
    var selectSetting = SelectSetting()

    // The concierge filter's applied choices; null means no preference.
    var motherTongueId: Int? = null
    var smokingId: Int? = null
    var drinkingId: Int? = null
    var communityId: Int? = null
    var faithId: Int? = null
    var statusId: Int? = null
    var countryId: Int? = null
    var stateId: Int? = null
    var sortByActivity: Boolean = false
    /**
     * When the setting has no age range, this falls back to the bound of a default AgeRange, so
     * the result is always a plain Int.
     */
    val minAge: Int get() = selectSetting.age_range?.min_age ?: AgeRange().min_age
    val maxAge: Int get() = selectSetting.age_range?.max_age ?: AgeRange().max_age
    /**
     * Uses the same fallback as the age bounds, with a default Height.
     */
    val minHeight: Int get() = selectSetting.height?.min_height ?: Height().min_height
    val maxHeight: Int get() = selectSetting.height?.max_height ?: Height().max_height
    // The concierge tab's filter dialog state: reset waits for apply, and whether a filter was changed
    var resetClicked: Boolean = false
    var filterChanged: Boolean = false

    /**
     * Each call launches a new collection and cancels none of the earlier ones, so overlapping
     * loads each publish their responses as they arrive.
     */
    fun loadConciergeList(params: HashMap<String, Any>, showLoader: Boolean, isLoadMore: Boolean) {
        // A new empty list is handed to the repository on every call.
        val modelBoxArrayList = ArrayList<Int>()

        viewModelScope.launch {
            // The collector carries both flags, so the shared handler knows whether to drive the
            // loader and which LiveData gets the page.
            repository.getConciergeList(params, modelBoxArrayList).collect(
                ConciergeListCollector(showLoader, this@ConciergeViewModel, isLoadMore)
            )
        }
    }

    fun loadSearchList() {
        viewModelScope.launch {
            repository.getSearchList().collect(SearchCollector(this@ConciergeViewModel))
        }
    }

    fun activate() {
        viewModelScope.launch {
            repository.activateAccount().collect(ActivateAccountCollector(this@ConciergeViewModel))
        }
    }

    /**
     * Setting null stops LiveData from replaying the previous page to a new observer, so observers
     * must accept null.
     */
    fun clearConciergeLists() {
        _conciergeList.value = null
        _conciergeListMore.value = null
    }

    /**
     * Clearing stops LiveData from replaying the old activation result to a later observer.
     */
    fun clearActivation() {
        _activation.value = null
    }

    fun createEvent(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // The params are copied into a map typed for nullable values, as the repository
            // expects. The shared CreateEventCollector acts on no outcome, so no LiveData here
            // changes.
            repository.createEvent(HashMap<String, Any?>(params)).collect(CreateEventCollector.INSTANCE)
        }
    }

    fun loadStateList(countryId: Int) {
        viewModelScope.launch {
            // StateCollector drops null emissions before they reach handleState.
            repository.getStateList(countryId).collect(StateCollector(this@ConciergeViewModel))
        }
    }

    fun loadCommunityList(stateId: Int) {
        viewModelScope.launch {
            repository.getCommunityList(stateId).collect(CommunityCollector(this@ConciergeViewModel))
        }
    }

    // Load-more results go to a separate list; the loader is only toggled when requested
    internal fun handleConciergeList(response: ApiResponse<*>, showLoader: Boolean, isLoadMore: Boolean) {
        // Setting value here is allowed because viewModelScope collects on the main thread. For
        // example, with showLoader false and isLoadMore true, Loading does nothing and Success
        // sets only conciergeListMore.
        when (response) {
            is ApiResponse.Success -> {
                if (showLoader) {
                    _conciergeLoading.value = false
                }
                if (isLoadMore) {
                    _conciergeListMore.value = response.data
                } else {
                    _conciergeList.value = response.data
                }
            }

            is ApiResponse.Error -> {
                // The error is published before the loader is cleared, so an observer of both sees
                // the error first.
                _error.value = response.errorResponse
                if (showLoader) {
                    _conciergeLoading.value = false
                }
            }

            is ApiResponse.Loading -> {
                if (showLoader) {
                    _conciergeLoading.value = true
                }
            }
        }
    }

    /**
     * This always drives the search loading flag, while the concierge list handler does so only
     * when showLoader is set.
     */
    internal fun handleSearch(response: ApiResponse<*>) {
        when (response) {
            is ApiResponse.Success -> {
                _searchLoading.value = false
                _searchList.value = response.data
            }

            is ApiResponse.Error -> {
                _error.value = response.errorResponse
                _searchLoading.value = false
            }

            is ApiResponse.Loading -> {
                _searchLoading.value = true
            }
        }
    }

    /**
     * Activation has no loading flag, so the Loading emission is ignored and only results and
     * errors are published.
     */
    internal fun handleActivation(response: ApiResponse<*>) {
        when (response) {
            is ApiResponse.Error -> {
                _error.value = response.errorResponse
            }

            is ApiResponse.Loading -> {
            }

            is ApiResponse.Success -> {
                _activation.value = response.data
            }
        }
    }

    /**
     * Both Success and Error clear the state loader, so a finished request turns it off either
     * way.
     */
    internal fun handleState(response: ApiResponse<*>) {
        when (response) {
            is ApiResponse.Success -> {
                _stateLoading.value = false
                _stateList.value = response.data
            }

            is ApiResponse.Error -> {
                _error.value = response.errorResponse
                _stateLoading.value = false
            }

            is ApiResponse.Loading -> {
                _stateLoading.value = true
            }
        }
    }

    /**
     * Works like handleState, but for the community list and its own loading flag.
     */
    internal fun handleCommunity(response: ApiResponse<*>) {
        when (response) {
            is ApiResponse.Success -> {
                _communityLoading.value = false
                _communityList.value = response.data
            }

            is ApiResponse.Error -> {
                _error.value = response.errorResponse
                _communityLoading.value = false
            }

            is ApiResponse.Loading -> {
                _communityLoading.value = true
            }
        }
    }
}
