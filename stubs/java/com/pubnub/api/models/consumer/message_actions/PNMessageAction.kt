// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api.models.consumer.message_actions

data class PNMessageAction(val type: String, val value: String, val messageTimetoken: Long) {
    var uuid: String? = null
    var actionTimetoken: Long? = null
}
