/*
 * One profile-completion row holding an icon, title, completion flag and type.
 */
package com.dalvonex.app.domain.model.profile

data class ProfileCompletionRV(
    var icon: Int? = null,
    var title: String? = null,
    var hasCompleted: Boolean?=null,
    var type: String? = null,
)
