/*
 * Carries a login response: status and error flags, a message, an OlderAccount, ban state and
 * feature switches.
 */
package com.dalvonex.app.data.response.login

data class OtpResponse(
    val status: Boolean,
    val is_backend_error: Boolean,
    val message: String,
    val older_account: OlderAccount,
    val is_banned: Boolean,
    val zendesk_url: String,
    val use_firebase_face_recognition: Boolean,
    val enable_instagram_connection: Boolean
)
