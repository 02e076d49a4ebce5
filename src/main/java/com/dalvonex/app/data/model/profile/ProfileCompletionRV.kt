/*
 * Holds one profile-completion row: an Int icon, a title, a completion flag and a type, all
 * nullable.
 */
package com.dalvonex.app.data.model.profile

data class ProfileCompletionRV (
    var icon: Int? = null,
    var title: String? = null,
    var hasCompleted: Boolean? = null,
    var type: String? = null
)
