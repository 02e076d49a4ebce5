/*
 * Immutable holder pairing a boolean status with four string fields, compared by value.
 */
package com.dalvonex.app.data.response.subscriptions

data class PhonePeMandateResponse(
    val status: Boolean,
    val subscription_id: String,
    val redirectUrl: String,
    val mandate_status: String,
    val target_app: String
)
