/*
 * Sends an edited story to the repository and turns the stream of ApiResponse states it emits into
 * three LiveData values the UI observes: a loading flag, the success payload and the error
 * response. Each call to submitStory starts its own collection in viewModelScope.
 */
package com.dalvonex.app.presentation.features.editprofile.story.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.launch

class MyStoryViewModel(val repository: Repository): ViewModel()
{

    private val _loading=MutableLiveData<Boolean>(false)
    val loading:LiveData<Boolean> =_loading

    private val _error= MutableLiveData<Any>()
    val error:LiveData<Any> =_error //error response

    private val _success= MutableLiveData<Any>()
    val success:LiveData<Any> =_success //success data

    fun submitStory(hashMap: HashMap<String, String>)
    {

        //launching in the coroutine scope
        viewModelScope.launch {
            // Values are set with postValue, so they reach observers asynchronously. A Success or
            // Error state clears the loading flag, in the same branch that posts the payload.
            repository.editMyStory(hashMap).collect{
                when(it)
                {
                    is ApiResponse.Loading -> _loading.postValue(true)
                    is ApiResponse.Success -> {
                        _success.postValue(it.data)
                        _loading.postValue(false)
                    }
                    is ApiResponse.Error -> {
                        _loading.postValue(false)
                        _error.postValue(it.errorResponse)
                    }
                }
            }
        }
    }
}
