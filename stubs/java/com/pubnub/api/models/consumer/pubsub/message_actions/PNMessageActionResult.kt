// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api.models.consumer.pubsub.message_actions

import com.pubnub.api.models.consumer.message_actions.PNMessageAction

data class PNMessageActionResult(val event: String, val messageAction: PNMessageAction, val channel: String)
