/*
 * Models one contact; every field has a default, so a no-argument construction works.
 */
package com.dalvonex.app.data.response.contacts

data class ContactListInfo(
    val id: Int = 0,
    var name: String = "",
    var phone_numbers: List<String> = mutableListOf(),
    var isHide: Boolean = false
)
