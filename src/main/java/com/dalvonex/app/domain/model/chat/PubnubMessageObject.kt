/*
 * Gson-mapped chat history entry: optional sender uuid, a message payload, its timetoken, and an
 * optional nested map of message actions.
 */
package com.dalvonex.app.domain.model.chat

import com.pubnub.api.models.consumer.history.Action
import com.google.gson.annotations.SerializedName

data class PubnubMessageObject(
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("message")
    val message : PNMessage,
    @SerializedName("timetoken")
    val timetoken :Long,
    @SerializedName("actions")
    val actions: Map<String, Map<String, List<Action>>>? = null
)
