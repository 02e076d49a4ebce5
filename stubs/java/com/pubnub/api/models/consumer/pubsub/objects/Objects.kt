// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served): App Context (objects) event models. The in-memory service sends no object events.
package com.pubnub.api.models.consumer.pubsub.objects

class PNObjectEventResult(val extractedMessage: PNObjectEventMessage)

sealed class PNObjectEventMessage

class PNSetUUIDMetadataEventMessage : PNObjectEventMessage()

class PNDeleteUUIDMetadataEventMessage : PNObjectEventMessage()

class PNSetChannelMetadataEventMessage(val data: Any?) : PNObjectEventMessage()

class PNDeleteChannelMetadataEventMessage : PNObjectEventMessage()

class PNSetMembershipEventMessage : PNObjectEventMessage()

class PNDeleteMembershipEventMessage : PNObjectEventMessage()
