// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served): subscribe event models.
package com.pubnub.api.models.consumer.pubsub

import com.google.gson.JsonElement

data class PNMessageResult(val message: JsonElement, val publisher: String?, val timetoken: Long?, val channel: String)

class PNPresenceEventResult
