// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served): EventListener and Result of the v2 API.
package com.pubnub.api.v2.callbacks

import com.pubnub.api.PubNub
import com.pubnub.api.PubNubException
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNObjectEventResult

interface EventListener {
    fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {}

    fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {}

    fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {}

    fun objects(pubnub: PubNub, objectEvent: PNObjectEventResult) {}
}

class Result<T> private constructor(private val value: T?, private val error: PubNubException?) {
    fun onSuccess(action: (T) -> Unit): Result<T> {
        @Suppress("UNCHECKED_CAST")
        if (error == null) action(value as T)
        return this
    }

    fun onFailure(action: (PubNubException) -> Unit): Result<T> {
        if (error != null) action(error)
        return this
    }

    override fun toString() = if (error == null) "Success($value)" else "Failure($error)"

    companion object {
        fun <T> success(value: T) = Result(value, null)

        fun <T> failure(error: PubNubException) = Result<T>(null, error)
    }
}
