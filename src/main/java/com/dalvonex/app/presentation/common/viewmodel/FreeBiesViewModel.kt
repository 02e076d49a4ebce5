/*
 * Claims a campaign by putting the given identifier into a map under the "identifier" key and
 * collecting the repository's result flow. Each ApiResponse state is mirrored into LiveData:
 * Loading sets loading to true, and Error or Success sets it back to false. Success publishes its
 * data on response, while Error stores errorResponse in an error holder that only this class can
 * read.
 */
package com.dalvonex.app.presentation.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.launch

class FreeBiesViewModel(val repository: Repository) : ViewModel() {

    private val _response = MutableLiveData<Any>()
    val response: LiveData<Any> = _response

    private val _error = MutableLiveData<Any>()
    private val error: LiveData<Any> = _error

    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading


    fun claimCampaign(identifier: String) {
        viewModelScope.launch {
            val identifierMap = HashMap<String, String>()
            identifierMap["identifier"] = identifier
            // viewModelScope runs on the main dispatcher, so each emission can assign LiveData
            // values directly.
            repository.claimCampaign(identifierMap).collect { result ->
                when (result) {
                    is ApiResponse.Loading -> _loading.value = true

                    is ApiResponse.Error -> {
                        _loading.value = false
                        _error.value = result.errorResponse
                    }

                    is ApiResponse.Success -> {
                        _response.value = result.data
                        _loading.value = false
                    }
                }
            }
        }
    }
}
