/*
 * Runs the restore and cancel requests of a subscription screen by collecting repository flows in
 * the view model's scope and turning each ApiResponse into LiveData. Both requests share one
 * loading flag and one error holder, so observers cannot tell which request set them. On Loading,
 * loading is set to true. On Error, loading is cleared and the error is stored. On Success, the
 * result is stored before loading is cleared.
 */
package com.dalvonex.app.presentation.features.settings.manage_subscription.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.domain.model.PurchaseListHash
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ManageSubViewModel(val repository: Repository) : ViewModel() {

    private val _restoreResult = MutableLiveData<BooleanResponse?>()
    val restoreResult: LiveData<BooleanResponse?> = _restoreResult

    private val _cancelResult = MutableLiveData<BooleanResponse>()
    val cancelResult: LiveData<BooleanResponse> = _cancelResult

    private val _error = MutableLiveData<ErrorResponse?>()
    private val error: LiveData<ErrorResponse?> = _error

    /**
     * Starts as false, so observers see no loading state before the first request.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    fun restorePurchases(fetchedPurchaseList: List<PurchaseListHash>) {
        // viewModelScope cancels this collection when the view model is cleared. Its main
        // dispatcher lets the collectors set LiveData values directly.
        viewModelScope.launch {
            repository.restorePurchase(fetchedPurchaseList)
                .collect(RestoreResultCollector(this@ManageSubViewModel))
        }
    }

    fun cancelMandate(hashMap: HashMap<String, Any?>) {
        viewModelScope.launch {
            // Generic types are erased, so this cast is not checked at runtime and the values are
            // passed on unchanged.
            repository.cancelMandatePayment((hashMap as HashMap<String, String>)).collect(CancelResultCollector(this@ManageSubViewModel))

        }
    }

    /**
     * After a reset to null, a newly attached observer receives null instead of the old restore
     * result.
     */
    fun clearRestoreResult() { _restoreResult.value = null }

    private class RestoreResultCollector(private val model: ManageSubViewModel) :
        FlowCollector<ApiResponse<*>> {
        override suspend fun emit(value: ApiResponse<*>) {
            when (value) {
                is ApiResponse.Loading -> model._loading.value = true
                is ApiResponse.Error -> {
                    model._loading.value = false
                    model._error.value = value.errorResponse
                }
                is ApiResponse.Success -> {
                    // The cast is nullable, so a Success without data posts null, the same value
                    // that clearRestoreResult writes.
                    model._restoreResult.value = value.data as BooleanResponse?
                    model._loading.value = false
                }
            }
        }
    }

    private class CancelResultCollector(private val model: ManageSubViewModel) :
        FlowCollector<ApiResponse<*>> {
        override suspend fun emit(value: ApiResponse<*>) {
            when (value) {
                is ApiResponse.Loading -> model._loading.value = true
                is ApiResponse.Error -> {
                    model._loading.value = false
                    model._error.value = value.errorResponse
                }
                is ApiResponse.Success -> {
                    // Unlike the restore path, this cast requires non-null data.
                    model._cancelResult.value = value.data as BooleanResponse
                    model._loading.value = false
                }
            }
        }
    }
}
