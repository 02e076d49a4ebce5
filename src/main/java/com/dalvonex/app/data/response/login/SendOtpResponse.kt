/*
 * Result of sending an OTP: number, status, optional message and zendesk_url, plus is_unknown_asn
 * and is_banned flags.
 */
package com.dalvonex.app.data.response.login

data class SendOtpResponse(
    val phone_code: String,
    val mobile_number: String,
    val status: Boolean,
    val message: String?,
    val zendesk_url: String?,
    val is_unknown_asn: Boolean,
    val is_banned: Boolean
)
