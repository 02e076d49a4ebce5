// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served): the listener of subscribe events.
package com.pubnub.api.callbacks

import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.v2.callbacks.EventListener

abstract class SubscribeCallback : EventListener {
    abstract fun status(pubnub: PubNub, status: PNStatus)
}
