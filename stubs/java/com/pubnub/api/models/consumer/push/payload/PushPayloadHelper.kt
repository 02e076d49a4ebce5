// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served): builds the publish body that carries FCM and APNs push payloads.
package com.pubnub.api.models.consumer.push.payload

import com.pubnub.api.enums.PNPushEnvironment

class PushPayloadHelper {
    var fcmPayloadV2: FCMPayloadV2? = null
    var apnsPayload: APNSPayload? = null
    var commonPayload: Map<String, Any>? = null

    fun build(): Map<String, Any> {
        val body = mutableMapOf<String, Any>()
        fcmPayloadV2?.let { body["pn_fcm"] = it.toMap() }
        apnsPayload?.let { body["pn_apns"] = it.toMap() }
        commonPayload?.let { body.putAll(it) }
        return body
    }

    class FCMPayloadV2 {
        var notification: Notification? = null
        var data: Map<String, String>? = null

        fun toMap(): Map<String, Any> = listOfNotNull(notification?.let { "notification" to it.toMap() }, data?.let { "data" to it }).toMap()

        class Notification {
            var title: String? = null
            var body: String? = null

            fun toMap(): Map<String, Any> = listOfNotNull(title?.let { "title" to it }, body?.let { "body" to it }).toMap()
        }
    }

    class APNSPayload {
        var aps: APS? = null
        var custom: Map<String, Any>? = null
        var apns2Configurations: List<APNS2Configuration>? = null

        fun toMap(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            aps?.let { map["aps"] = listOfNotNull(it.alert?.let { a -> "alert" to a }, it.sound?.let { s -> "sound" to s }).toMap() }
            apns2Configurations?.let { map["pn_push"] = it.map(APNS2Configuration::toMap) }
            custom?.let { map.putAll(it) }
            return map
        }

        class APS {
            var alert: Any? = null
            var sound: String? = null
        }

        class APNS2Configuration {
            var targets: List<Target>? = null
            var version: String? = null

            fun toMap(): Map<String, Any> = listOfNotNull(
                targets?.let { "targets" to it.map { t -> listOfNotNull(t.topic?.let { v -> "topic" to v }, t.environment?.let { v -> "environment" to v.name.lowercase() }, t.excludeDevices?.let { v -> "excluded_devices" to v }).toMap() } },
                version?.let { "version" to it },
            ).toMap()

            class Target {
                var topic: String? = null
                var environment: PNPushEnvironment? = null
                var excludeDevices: List<String>? = null
            }
        }
    }
}
