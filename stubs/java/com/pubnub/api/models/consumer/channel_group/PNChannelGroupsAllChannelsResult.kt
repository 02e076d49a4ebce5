// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api.models.consumer.channel_group

data class PNChannelGroupsAllChannelsResult(val channels: List<String>)
