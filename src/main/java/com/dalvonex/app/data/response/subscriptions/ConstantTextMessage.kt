/*
 * Holds message and type strings, each defaulting to empty when the caller omits it.
 */
package com.dalvonex.app.data.response.subscriptions

data class ConstantTextMessage(
    val message: String = "",
    val type: String = "",
)
