// Stand-in for the PubNub Kotlin SDK (com.pubnub:pubnub-kotlin, not served): the enums the app uses.
package com.pubnub.api.enums

enum class PNLogVerbosity { NONE, BODY }

enum class PNPushType { FCM, APNS2 }

enum class PNPushEnvironment { DEVELOPMENT, PRODUCTION }

enum class PNStatusCategory { PNConnectedCategory, PNUnexpectedDisconnectCategory, PNConnectionError, PNDisconnectedCategory }
