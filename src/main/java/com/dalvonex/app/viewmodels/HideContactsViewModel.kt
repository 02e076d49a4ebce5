package com.dalvonex.app.viewmodels

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.models.responses.ErrorResponse
import com.dalvonex.app.data.response.contacts.ContactListInfo
import com.dalvonex.app.data.response.contacts.FetchContactList
import com.dalvonex.app.data.response.contacts.PostContacts
import com.dalvonex.app.data.response.home.BooleanResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HideContactsViewModel(val repository: Repository) : ViewModel() {

    private val contactData = mutableListOf<ContactListInfo>()
    private var postContacts : PostContacts? = null
    private val itemsPerPage = 1000
    private var page = 1
    private val params = HashMap<String, Any>()

    private val _contacts = MutableLiveData<FetchContactList>()
    val fetchContactList: LiveData<FetchContactList> get() = _contacts

    private val _hideResult = MutableLiveData<BooleanResponse>()
    val hideResult: LiveData<BooleanResponse> get() = _hideResult

    private val _unHideResult = MutableLiveData<BooleanResponse>()
    val unhideResult: LiveData<BooleanResponse> get() = _unHideResult

    private val _error = MutableLiveData<ErrorResponse>()
    val errors: LiveData<ErrorResponse> get() = _error

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    private val _disconnectResult = MutableLiveData<BooleanResponse>()
    val disconnectResult: LiveData<BooleanResponse> get() = _disconnectResult

    /**
     * Upload results go into the same LiveData as fetchContactsList, so fetchContactList observers
     * see both.
     */
    private inner class SendContactsObserver :
        FlowCollector<ApiResponse<FetchContactList>> {
        /**
         * LiveData.value must be set on the main thread; viewModelScope runs on the main
         * dispatcher, which allows it.
         */
        override suspend fun emit(response: ApiResponse<FetchContactList>) {
            when (response) {
                is ApiResponse.Error -> {
                    _error.value = response.errorResponse
                    _loading.value = false
                }
                is ApiResponse.Loading -> {
                    _loading.value = true
                }
                is ApiResponse.Success -> {
                    // A further page goes up first; only the last page's result is published.
                    if (page * itemsPerPage < postContacts!!.contact_data!!.size) {
                        page++
                        updateContactData(postContacts!!)
                        return
                    }
                    _contacts.value = response.data
                    _loading.value = false
                }
            }
        }
    }

    private inner class FetchContactsObserver :
        FlowCollector<ApiResponse<FetchContactList>> {
        override suspend fun emit(response: ApiResponse<FetchContactList>) {
            when (response) {
                is ApiResponse.Error -> {
                    _error.value = response.errorResponse
                    _loading.value = false
                }
                is ApiResponse.Loading -> {
                    _loading.value = true
                }
                is ApiResponse.Success -> {
                    _contacts.value = response.data
                    _loading.value = false
                }
            }
        }
    }


    private inner class HideContactsObserver :
        FlowCollector<ApiResponse<BooleanResponse>> {
        override suspend fun emit(response: ApiResponse<BooleanResponse>) {
            when (response) {
                is ApiResponse.Error -> {
                    // These observers clear loading before posting the error, while the contact
                    // observers post the error first.
                    _loading.value = false
                    _error.value = response.errorResponse
                }
                is ApiResponse.Loading -> {
                    _loading.value = true
                }
                is ApiResponse.Success -> {
                    _hideResult.value = response.data
                    _loading.value = false
                }
            }
        }
    }

    private inner class DisconnectAllObserver :
        FlowCollector<ApiResponse<BooleanResponse>> {
        override suspend fun emit(response: ApiResponse<BooleanResponse>) {
            when (response) {
                is ApiResponse.Error -> {
                    _loading.value = false
                    _error.value = response.errorResponse
                }
                is ApiResponse.Loading -> {
                    _loading.value = true
                }
                is ApiResponse.Success -> {
                    _disconnectResult.value = response.data
                    _loading.value = false
                }
            }
        }
    }

    private inner class UnhideContactsObserver :
        FlowCollector<ApiResponse<BooleanResponse>> {
        override suspend fun emit(response: ApiResponse<BooleanResponse>) {
            when (response) {
                is ApiResponse.Error -> {
                    _loading.value = false
                    _error.value = response.errorResponse
                }
                is ApiResponse.Loading -> {
                    _loading.value = true
                }
                is ApiResponse.Success -> {
                    _unHideResult.value = response.data
                    _loading.value = false
                }
            }
        }
    }

    private fun updateContactData(contacts: PostContacts) {
        contactData.clear()
        // A longer list goes 1000 entries a page, skipping null ones; a list of 1500 sends entries
        // 0 to 999 as page 1, then 1000 to 1499 as page 2 once page 1 is stored. Otherwise the
        // whole list goes as is.
        val totalPages = contacts.contact_data!!.size
        if (totalPages > itemsPerPage) {
            for (j in (page - 1) * itemsPerPage until minOf(page * itemsPerPage, totalPages)) {
                val contact = contacts.contact_data!![j]
                contact?.let {
                    contactData.add(contact)
                }
            }
        } else {
            contactData.addAll(contacts.contact_data!!)
        }
        // params holds this same contactData list rather than a copy, so the clear() above also
        // empties what an earlier call stored here.
        params["contact_data"] = contactData
        params["page"] = page
        params["items_per_page"] = itemsPerPage
        sendContacts(params)
    }

    fun loadContacts(context: Context) {
        // Loading is cleared only by the upload's Error or Success, not by the local read.
        _loading.value = true
        val list = mutableListOf<ContactListInfo>()
        val cr = context.contentResolver
        // Sorted by display name ascending. These queries run on the calling thread before any
        // upload starts.
        val cur: Cursor? = cr?.query(
            ContactsContract.Contacts.CONTENT_URI, null, null, null,
            ContactsContract.Contacts.DISPLAY_NAME + " ASC"
        )
        // If the query returns null or no rows, an empty list is still uploaded.
        if (cur != null) {
            if (cur.count > 0) {
                while (cur.moveToNext()) {
                    val id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                    val name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val hasPhoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    // A missing or non-numeric HAS_PHONE_NUMBER counts as 0, so that contact is
                    // skipped.
                    val hasPhone = hasPhoneNumber?.toIntOrNull() ?: 0
                    if (hasPhone > 0) {
                        val contactInfo = ContactListInfo()
                        // A null display name becomes the text "null" through the string template.
                        contactInfo.name = "$name"
                        // Phone rows for this one contact are matched by CONTACT_ID.
                        val pCur: Cursor? = context.contentResolver?.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                            arrayOf(id), null
                        )
                        // If this query returns null, phone_numbers is left unset, but the contact
                        // is still added below.
                        if (pCur != null) {
                            val phones = mutableListOf<String>()
                            while (pCur.moveToNext()) {
                                val phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                phones.add(phoneNo)
                            }
                            contactInfo.phone_numbers = phones
                            pCur.close()
                        }
                        list.add(contactInfo)
                    }
                }
            }
            cur.close()
        }
        val contactUploadModel = PostContacts()
        postContacts = contactUploadModel
        contactUploadModel.contact_data = list
        page = 1
        updateContactData(contactUploadModel)
    }

    private fun sendContacts(map : HashMap<String, Any>) {
        viewModelScope.launch {
            repository.sendContacts(map).collect(SendContactsObserver())
        }
    }

    fun fetchContactsList() {
        viewModelScope.launch {
            repository.getContactsList().collect(FetchContactsObserver())
        }
    }

    fun sendHideContacts(map : HashMap<String, Any>) {
        viewModelScope.launch {
            repository.sendHideContacts(map).collect(HideContactsObserver())
        }
    }

    fun disconnectAllContacts() {
        viewModelScope.launch {
            repository.deleteAllContacts().collect { DisconnectAllObserver().emit(it as ApiResponse<BooleanResponse>) }
        }
    }

    fun sendUnHideContacts(map : HashMap<String, Any>) {
        viewModelScope.launch {
            repository.sendUnHideContacts(map).collect(UnhideContactsObserver())
        }
    }

    /**
     * Observers receive null after this call, so they must handle a null value. hideResult is not
     * reset here.
     */
    fun clearResults() {
        _unHideResult.value = null
        _disconnectResult.value = null
    }
}
