/*
 * Carries a payment verification result: boolean status, message, verification status text and an
 * integer conversation id.
 */
package com.dalvonex.app.data.response.subscriptions

data class VerifyGooglePayment(
    val `status`: Boolean,
    val message: String,
    val verification_status: String,
    val conversation_id: Int
)
