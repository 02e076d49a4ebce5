// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served): the status listener of a
// subscribe. Events reach it when the same object is also an EventListener.
package com.pubnub.api.callbacks

import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.PNStatus

abstract class SubscribeCallback {
    abstract fun status(pubnub: PubNub, status: PNStatus)
}
