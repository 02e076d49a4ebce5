// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served): the client configuration of the v2 API.
package com.pubnub.api.v2

import com.pubnub.api.UserId
import com.pubnub.api.enums.PNLogVerbosity

class PNConfiguration private constructor(val userId: UserId, val subscribeKey: String, val publishKey: String) {
    class Builder internal constructor(val userId: UserId, var subscribeKey: String) {
        var publishKey: String = ""
        var logVerbosity: PNLogVerbosity = PNLogVerbosity.NONE
        var suppressLeaveEvents: Boolean = false

        fun build() = PNConfiguration(userId, subscribeKey, publishKey)
    }

    companion object {
        fun builder(userId: UserId, subscribeKey: String) = Builder(userId, subscribeKey)
    }
}
