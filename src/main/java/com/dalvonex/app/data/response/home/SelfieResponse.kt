/*
 * Carries a selfie verification outcome: status, completion percentages with and without the
 * selfie, attempts left, gesture and liveness failure flags, and an optional failure message that
 * defaults to null.
 */
package com.dalvonex.app.data.response.home

data class SelfieResponse(
    val verification_status: String,
    val message: String,
    val selfie_verification_allowed: Boolean,
    val giftcard_received: Boolean,
    val percentage_profile_complete: Int,
    val profile_complete_without_selfie: Int,
    val attempts_left: Int,
    val selfie_gesture: String,
    val gesture_failure: Boolean,
    val liveness_fail: Boolean,
    val is_backend_error: Boolean, // Indicates if the error is from backend
    val failure_message: VerificationFailureMessage? = null

)
