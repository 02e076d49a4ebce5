/*
 * Wraps Repository calls for the verification flow. uploadImage and verifySelfie each build a new
 * cold flow turned into LiveData, so the work starts only once that LiveData is observed and is
 * repeated on every call. createEvent instead launches at once in viewModelScope and is cancelled
 * along with the ViewModel.
 */
package com.dalvonex.app.presentation.features.editprofile.verification.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.util.prepareResizedImage

class VerificationViewModel(private val repository: Repository): ViewModel() {
    private val _event = MutableLiveData<Any?>()
    private val event : LiveData<Any?> = _event

    private val _status = MutableLiveData<Any?>()
    private val status : LiveData<Any?> = _status

    private val _flag = MutableLiveData(false)
    private val flag : LiveData<Boolean> = _flag

    fun createEvent(params: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.createEvent(params).collect {
                when (it) {
                    is ApiResponse.Success -> {

                    }
                    is ApiResponse.Error -> {

                    }
                    is ApiResponse.Loading -> {

                    }
                }
            }
        }
    }

    fun clearEvent() {
        _event.value = null
    }

    fun uploadImage(context: Context, imageUri: Uri, resize: Boolean) = (flow {
        // Resizing runs inside the flow, so it happens only when the returned LiveData is
        // observed; the resize choice is passed through, while the repository always gets true.
        val image = prepareResizedImage(context, imageUri, resize)
        emitAll(repository.uploadImage(image, true))
    }).asLiveData()

    fun verifySelfie(params: HashMap<String, Any?>, aes_key: String, aes_iv: String, isEncrypted: Boolean) = (flow {
        // The unchecked cast only retypes the map; the new HashMap holds the same entries, null
        // values included.
        emitAll(repository.verifySelfie(HashMap<String, Any>(params as Map<String, Any>), aes_key, aes_iv, isEncrypted))
    }).asLiveData()
}
