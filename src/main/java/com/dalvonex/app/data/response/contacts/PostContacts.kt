/*
 * Wraps an optional contact list that stays null unless one is assigned.
 */
package com.dalvonex.app.data.response.contacts

data class PostContacts(
    var contact_data: List<ContactListInfo>? = null
)
