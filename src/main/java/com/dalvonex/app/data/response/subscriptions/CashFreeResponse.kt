/*
 * Carries order and session fields as a Parcelable, so it can be passed through Android Bundles
 * and Intents.
 */
package com.dalvonex.app.data.response.subscriptions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so CashFreeResponse() yields an empty map, an empty stage and
 * nulls elsewhere.
 */
@Parcelize
data class CashFreeResponse(
    val request_params: HashMap<String, String> = hashMapOf(),
    val cftoken: String? = null,
    val stage: String = "",
    val payment_session_id: String? = null,
    val order_id: String? = null,
    val payment_link: String? = null,
    val channel: String? = null
): Parcelable
