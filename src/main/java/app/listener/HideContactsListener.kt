package app.listener

import com.dalvonex.app.data.response.contacts.ContactListInfo

/** Told when a contact in the hide-contacts list is hidden or shown again. */
interface HideContactsListener {
    fun onContactHideChanged(contactInfo: ContactListInfo)
}
