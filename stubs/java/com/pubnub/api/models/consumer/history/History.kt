// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served): history models.
package com.pubnub.api.models.consumer.history

import com.google.gson.JsonElement
import com.pubnub.api.models.consumer.PNBoundedPage

data class Action(val uuid: String, val actionTimetoken: Long)

data class PNFetchMessageItem(
    val uuid: String?,
    val message: JsonElement,
    val meta: JsonElement?,
    val timetoken: Long?,
    val actions: Map<String, Map<String, List<Action>>>? = null,
)

data class PNFetchMessagesResult(val channels: Map<String, List<PNFetchMessageItem>>, val page: PNBoundedPage?)
