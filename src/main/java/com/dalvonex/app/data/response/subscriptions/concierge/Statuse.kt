/*
 * Describes a status option by id, name and a preference-only flag, with a mutable selection flag
 * that starts false.
 */
package com.dalvonex.app.data.response.subscriptions.concierge

data class Statuse(
    val id: Int,
    val name: String,
    val preference_only: Boolean,
    var is_selected:Boolean=false
)
