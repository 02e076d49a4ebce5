/*
 * Fetches auto-popup content and saves popup parameters through the repository, exposing the
 * results as LiveData. Both loadAutoPopup and saveAutoPopupParams collect a repository flow in
 * viewModelScope and map Loading, Error and Success emissions the same way. They share the single
 * loading and error holders, so an observer cannot tell which request a loading or error value
 * came from. Successful results go to separate holders: autoPopupData for the fetch and saveList
 * for the save.
 */
package com.dalvonex.app.presentation.features.home.auto_popup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.autoPopup.AutoPopupResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.launch

class AutoPopupViewModel(val repository: Repository) : ViewModel() {
    private var _autoPopupData = MutableLiveData<AutoPopupResponse?>();
    private var autoPopupLiveData: LiveData<AutoPopupResponse?> = _autoPopupData;
    /**
     * Shared by both requests and starts false.
     */
    private var _loading = MutableLiveData<Boolean>(false);
    private var loadingData: LiveData<Boolean> = _loading;
    private var _error = MutableLiveData<ErrorResponse?>();
    private var errorData: LiveData<ErrorResponse?> = _error;
    /**
     * Holds the save result untyped, because the save branch only knows its payload as Any?.
     */
    private var _saveList = MutableLiveData<Any?>();
    private var saveListData: LiveData<Any?> = _saveList;

    val loading: LiveData<Boolean>
        get() = loadingData;
    val error: LiveData<ErrorResponse?>
        get() = errorData;
    val autoPopupData: LiveData<AutoPopupResponse?>
        get() = autoPopupLiveData;
    val saveList: LiveData<Any?>
        get() = saveListData;

    fun loadAutoPopup(){
        viewModelScope.launch {
            repository.getAutoPopupData().collect { value ->
                if (value is ApiResponse.Error) {
                    _loading.postValue(false);
                    _error.postValue(value.errorResponse);
                } else if (value is ApiResponse.Loading) {
                    _loading.postValue(true);
                } else if (value is ApiResponse.Success) {
                    _autoPopupData.postValue(value.data);
                    _loading.postValue(false);
                }
            }
        }
    }

    /**
     * params is forwarded unchanged, with no wrapping key; each call starts a new collection, so
     * repeated calls run side by side.
     */
    fun saveAutoPopupParams(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.saveAutoPopupList(params).collect { value ->
                if (value is ApiResponse.Error) {
                    _loading.postValue(false);
                    _error.postValue(value.errorResponse);
                } else if (value is ApiResponse.Loading) {
                    _loading.postValue(true);
                } else if (value is ApiResponse.Success<*>) {
                    _saveList.postValue(value.data);
                    _loading.postValue(false);
                }
            };
        }
    }
}
