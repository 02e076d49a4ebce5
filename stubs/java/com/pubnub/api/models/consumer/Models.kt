// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served): result models of com.pubnub.api.models.consumer.
package com.pubnub.api.models.consumer

import com.pubnub.api.enums.PNStatusCategory

data class PNBoundedPage(val start: Long? = null, val end: Long? = null, val limit: Int? = null)

data class PNStatus(val category: PNStatusCategory)

data class PNPublishResult(val timetoken: Long)
