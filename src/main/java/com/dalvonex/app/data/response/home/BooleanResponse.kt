/*
 * Holds one flat response record as immutable values: a status flag and message, plus flags,
 * counters and text fields covering verification, profile state, invites, payment and boosts.
 */
package com.dalvonex.app.data.response.home

/**
 * All 25 properties are non-null and have no defaults, so constructing this directly means
 * supplying every value.
 */
data class BooleanResponse(
    val status: Boolean,
    val message: String,
    val already_verified: Boolean,
    val hide_friends: Boolean,
    val mandatory: Boolean,
    val version: String,
    val invalid_account: Boolean,
    val conversation_id: Int,
    val percentage_profile_complete: Int,
    val selfie_gesture: String,
    val profile_state: String,
    val link: String,
    val preview_text: String,
    val extra_invites: Int,
    val total_extra_requests: Int,
    val invite_given: Int,
    val is_backend_error: Boolean,
    val is_disapproved: Boolean,
    val is_pending: Boolean,
    val verification_status: String,
    val attempts_left: Int,
    val refresh_profile_list: Boolean,
    val self_verification_required: Boolean,
    val payment_type: String,
    val boost_left: Int
)
