package com.dalvonex.app.presentation.features.settings.hide_contacts.viewmodel

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.contacts.ContactListInfo
import com.dalvonex.app.data.response.contacts.PostContacts
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.contacts.FetchContactList
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.models.responses.ErrorResponse
import kotlinx.coroutines.launch

/**
 * Uploads device contacts and runs the hide, unhide, delete and fetch calls, publishing each
 * result through its own LiveData. Every call shares loadingDataValue and errorDataValue.
 */
class HideContactsViewModel(private val repository: Repository) : ViewModel() {
    private var deviceContacts: PostContacts? = null
    private var page = 1
    private val itemsPerPage = 1000
    private val contactData = mutableListOf<ContactListInfo>()
    private val requestParams = HashMap<String, Any>()

    private val _contactsData = MutableLiveData<FetchContactList?>()
    val contactsDataValue: LiveData<FetchContactList?> = _contactsData

    private val _hideDataValue = MutableLiveData<BooleanResponse?>()
    val hideDataValue: LiveData<BooleanResponse?> = _hideDataValue

    private val _deleteData = MutableLiveData<BooleanResponse?>()
    val deleteDataValue: LiveData<BooleanResponse?> = _deleteData

    private val _unhideData = MutableLiveData<BooleanResponse?>()
    val unhideDataValue: LiveData<BooleanResponse?> = _unhideData

    private val _errorData = MutableLiveData<ErrorResponse?>()
    val errorDataValue: LiveData<ErrorResponse?> = _errorData

    private val _loadingData = MutableLiveData<Boolean>(false)
    val loadingDataValue: LiveData<Boolean> = _loadingData

    fun loadDeviceContacts(context: Context) {
        // Loading turns on before the contact scan. Only postContacts turns it off again, on Error
        // or Success.
        _loadingData.value = true
        var chunk_data = mutableListOf<ContactListInfo>()
        val cr = context.contentResolver
        // Contacts come back sorted by display name, so when the list is sent in pages of
        // itemsPerPage, the alphabetically first ones go first.
        val cur: Cursor? =
            cr.query(
                ContactsContract.Contacts.CONTENT_URI,
                null,
                null,
                null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC"
            )

        // With a null or empty cursor nothing is added, and an empty contact_data list is still
        // posted.
        if (cur != null && cur.count > 0) {
            while (cur.moveToNext()) {
                val id: String? = cur.getString(
                    cur.getColumnIndex(ContactsContract.Contacts._ID)
                )
                val name: String? = cur.getString(
                    cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                )

                // A missing or non-numeric value counts as 0, which skips the contact.
                val hasPhoneNumber: Int = cur.getString(
                    cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                )?.toIntOrNull() ?: 0
                if (hasPhoneNumber > 0) {
                    val cobj = ContactListInfo()
                    // Concatenation turns a null name into the text "null" rather than a null
                    // field.
                    cobj.name = "" + name
                    // This runs one phone query per contact, matched on that contact's _ID.
                    val pCur: Cursor? = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(id),
                        null
                    )
                    // If this query returns null, phone_numbers is not set here, but the contact
                    // is still added.
                    pCur?.let {
                        var phone = mutableListOf<String>()
                        while (pCur.moveToNext()) {
                            val phoneNo: String = pCur.getString(
                                pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            )

                            phone.add(phoneNo)
                        }
                        pCur.close()
                        cobj.phone_numbers = phone
                    }
                    chunk_data.add(cobj)
                }
            }
        }
        cur?.close()
        deviceContacts = PostContacts()
        deviceContacts!!.contact_data = chunk_data
        page = 1
        prepareContacts(deviceContacts!!)
    }

    // The contacts of the current page are sent, itemsPerPage at most.
    private fun prepareContacts(contacts: PostContacts) {
        // Cleared first so a repeated load does not append to the previous batch.
        contactData.clear()
        // For example, with 1,500 contacts the first 1,000 go as page 1 and the other 500 as page 2
        // once page 1 is stored. With 1,000 or fewer, all are sent.
        if (contacts.contact_data!!.size > itemsPerPage) {
            for (i in (page - 1) * itemsPerPage until minOf(page * itemsPerPage, contacts.contact_data!!.size)) {
                val data = contacts.contact_data!!.get(i)
                this.contactData.add(data)
            }
        } else {
            contactData.addAll(contacts.contact_data!!)
        }
        // The same map and list instances are reused on every call, so these entries are
        // overwritten in place.
        requestParams["contact_data"] = contactData
        // postContacts moves page on until every contact is sent.
        requestParams["page"] = page
        requestParams["items_per_page"] = itemsPerPage
        postContacts(this.requestParams)
    }


    private fun postContacts(hashMap: HashMap<String, Any>) {
        // Collection is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repository.sendContacts(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        _errorData.value = response.errorResponse
                        _loadingData.value = false
                    }

                    is ApiResponse.Loading -> {
                        _loadingData.value = true
                    }

                    is ApiResponse.Success -> {
                        // A further page goes up first; only the last page's result is published.
                        if (page * itemsPerPage < deviceContacts!!.contact_data!!.size) {
                            page++
                            prepareContacts(deviceContacts!!)
                            return@collect
                        }
                        // The upload result goes to the same LiveData as fetchContacts, so
                        // observers cannot tell the two sources apart.
                        _contactsData.value = response.data
                        _loadingData.value = false
                    }
                }

            }
        }
    }

    fun hideContacts(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.sendHideContacts(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        _loadingData.value = false
                        _errorData.value = response.errorResponse
                    }

                    is ApiResponse.Loading -> {
                        _loadingData.value = true
                    }

                    is ApiResponse.Success -> {
                        _hideDataValue.value = response.data
                        _loadingData.value = false
                    }
                }

            }
        }
    }

    fun unhideContacts(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.sendUnHideContacts(hashMap).collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        _loadingData.value = false
                        _errorData.value = response.errorResponse
                    }

                    is ApiResponse.Loading -> {
                        _loadingData.value = true
                    }

                    is ApiResponse.Success -> {
                        _unhideData.value = response.data
                        _loadingData.value = false
                    }
                }

            }
        }
    }

    fun deleteAllContacts() {
        viewModelScope.launch {
            repository.deleteAllContacts().collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        _loadingData.value = false
                        _errorData.value = response.errorResponse
                    }

                    is ApiResponse.Loading -> {
                        _loadingData.value = true
                    }

                    is ApiResponse.Success -> {
                        _deleteData.value = response.data as BooleanResponse?
                        _loadingData.value = false
                    }
                }

            }
        }
    }

    fun fetchContacts() {
        viewModelScope.launch {
            repository.getContactsList().collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        _errorData.value = response.errorResponse
                        _loadingData.value = false
                    }

                    is ApiResponse.Loading -> {
                        _loadingData.value = true
                    }

                    is ApiResponse.Success -> {
                        _contactsData.value = response.data
                        _loadingData.value = false
                    }
                }

            }
        }
    }

    /**
     * Only the unhide and delete results are reset. The other LiveData keep their last value and
     * replay it to new observers.
     */
    fun clearResults() {
        _unhideData.value = null
        _deleteData.value = null
    }
}
