/*
 * Holds linked users with total and page counts; every field has a default, and users can be
 * reassigned after construction.
 */
package com.dalvonex.app.data.response.home.chat

import com.dalvonex.app.models.entities.LinkedUserModel

data class ActiveLinkedUsers(
    val total_linked_users: Int = 0,
    val total_pages: Int = 0,
    var users: List<LinkedUserModel> = ArrayList()
)
