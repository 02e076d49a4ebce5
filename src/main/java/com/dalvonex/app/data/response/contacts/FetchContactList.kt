/*
 * Splits contacts into hidden and visible lists next to an import flag; only the hidden list is
 * mutable.
 */
package com.dalvonex.app.data.response.contacts

data class FetchContactList(
    val is_contact_imported: Boolean,
    val hidden_contacts: MutableList<ContactListInfo>,
    val visible_contacts: List<ContactListInfo>
)
