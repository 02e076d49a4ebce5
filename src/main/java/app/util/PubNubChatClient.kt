/*
 * Wraps one PubNub client for chat and reports everything it learns through a single
 * ChatEventListener. Shared state lives in this object: the current PubNub instance, the listener,
 * the user id and a production flag that picks keys, push environment and log level. init must run
 * first, because until then the client is null and the public calls do nothing. History pages and
 * live messages are parsed with Gson into the app's message models, accepting either a
 * push-wrapped or a plain JSON shape. Publishing wraps a FirebaseMessage in FCM and APNs push
 * payloads, while reactions, push registration and channel-group listing are async calls whose
 * results go to the listener or a callback.
 */
package app.util

import android.os.Handler
import android.os.Looper
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import com.dalvonex.app.domain.model.chat.PNFetchMessage
import com.dalvonex.app.domain.model.chat.PNMessage
import com.dalvonex.app.domain.model.chat.PubnubMessageObject
import com.google.gson.Gson
import com.pubnub.api.PubNub
import com.pubnub.api.PubNubException
import com.pubnub.api.UserId
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNLogVerbosity
import com.pubnub.api.enums.PNPushEnvironment
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNBoundedPage
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsAllChannelsResult
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.message_actions.PNMessageAction
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNDeleteChannelMetadataEventMessage
import com.pubnub.api.models.consumer.pubsub.objects.PNDeleteMembershipEventMessage
import com.pubnub.api.models.consumer.pubsub.objects.PNDeleteUUIDMetadataEventMessage
import com.pubnub.api.models.consumer.pubsub.objects.PNObjectEventResult
import com.pubnub.api.models.consumer.pubsub.objects.PNSetChannelMetadataEventMessage
import com.pubnub.api.models.consumer.pubsub.objects.PNSetMembershipEventMessage
import com.pubnub.api.models.consumer.pubsub.objects.PNSetUUIDMetadataEventMessage
import com.pubnub.api.models.consumer.push.payload.PushPayloadHelper
import com.pubnub.api.v2.PNConfiguration
import com.pubnub.api.v2.callbacks.EventListener
import com.pubnub.api.v2.callbacks.Result

/**
 * Process-wide singleton, so every screen shares one connection and one listener; init replaces
 * the connection and setListener replaces the listener.
 */
object PubNubChatClient {

    /**
     * Set only by init; null before the first init, so the public methods that use safe calls
     * silently skip their work until then.
     */
    private var pubnub: PubNub? = null
    /**
     * The single receiver of all events; callers swap it with setListener or clearListener, and
     * events arriving while it is null are dropped.
     */
    private var listener: ChatEventListener? = null
    /**
     * Compared against each live message's publisher to drop the user's own messages.
     */
    private var currentUserId: String? = null
    private var channelGroups: List<String>? = null
    /**
     * Chooses the production or development keys, push environment and log verbosity; also read
     * later by the push and publish methods, so it must be set by init before they run.
     */
    private var isProduction = false
    private var skipInitialSubscribe = false

    /**
     * Builds a fresh client and then subscribes. The order matters: the old client is torn down
     * before the new one is created; the token is applied before subscribing; channel names are
     * listed last. onSubscribed fires right after creation, before any subscribe request has gone
     * out, and it fires even when skipSubscribe is true.
     */
    fun init(token: String, userId: String, channelGroup: List<String>, skipSubscribe: Boolean, production: Boolean) {
        channelGroups = channelGroup
        isProduction = production
        skipInitialSubscribe = skipSubscribe
        // The builder needs a user id and subscribe key up front; the remaining settings are
        // assigned on the builder before build().
        val pNConfiguration = PNConfiguration.builder(
            userId = UserId(userId),
            subscribeKey = if (isProduction) {
                "YOUR_PROD_SUBSCRIBE_KEY"
            } else
                "YOUR_DEV_SUBSCRIBE_KEY"
        )

        currentUserId = userId
        pNConfiguration.publishKey =
            if (production) "YOUR_PROD_PUBLISH_KEY"
            else
                "YOUR_DEV_PUBLISH_KEY"

        pNConfiguration.subscribeKey =
            if (production) "YOUR_PROD_SUBSCRIBE_KEY" else "YOUR_DEV_SUBSCRIBE_KEY"
        pNConfiguration.logVerbosity =
            if (production) PNLogVerbosity.NONE else PNLogVerbosity.BODY
        // Leave events are suppressed, so unsubscribing during a re-init or disconnect does not
        // announce the user leaving.
        pNConfiguration.suppressLeaveEvents = true

        // Unsubscribes and destroys the previous instance, if any, so two clients never run at
        // once after a re-init.
        disconnect()
        pubnub = PubNub.create(
            pNConfiguration.build()
        )
        // Applies the access token to the new client before any subscribe or history request is
        // made with it.
        pubnub?.run {
            setToken(token)
        }
        listener?.onSubscribed()


        // With skipSubscribe true, no listener is attached, so live messages and status events are
        // not delivered until another init subscribes.
        if (!skipSubscribe && pubnub != null) {
            resubscribe(channelGroup)
        }
        // Runs whether or not a subscription was made, so the listener still learns the channel
        // names inside each group.
        fetchChannelGroupChannels(channelGroup)

    }


    /**
     * Registers the device's FCM token for push on the given channels in the environment matching
     * isProduction; the result is only printed and no listener is told.
     */
    fun addPushChannels(channels: List<String>, fcmToken: String) {
        pubnub?.addPushNotificationsOnChannels(
            PNPushType.FCM,
            channels = channels,
            deviceId = fcmToken,
            topic = null,
            environment = if (isProduction) PNPushEnvironment.PRODUCTION else PNPushEnvironment.DEVELOPMENT
        )
            ?.async { result -> println("Result $result") }
    }

    /**
     * Mirror of addPushChannels: the same token, push type and environment must be used, or the
     * registrations made there are not the ones removed.
     */
    fun removePushChannels(channels: List<String>, fcmToken: String) {
        pubnub?.removePushNotificationsFromChannels(
            PNPushType.FCM,
            channels,
            fcmToken, null, environment =
            if (isProduction) PNPushEnvironment.PRODUCTION else PNPushEnvironment.DEVELOPMENT
        )
            ?.async { result -> println("Result $result") }
    }


    /**
     * Loads one page of history for a single channel. Pass null on the first load for the newest
     * page, then pass the timetoken handed to onMessagesFetched to get the page before it. The
     * reply arrives on the SDK's callback thread.
     */
    fun fetchMessages(
        channelName: String,
        timetoken: Long?,
        isInitialLoad: Boolean,
    ) {
        // The page size of 15 is also the threshold in onFetchMessagesResult: a page shorter than
        // 15 means history is exhausted.
        val pNBoundedPage = PNBoundedPage(
            start = timetoken,
            limit = 15
        )

        // Message actions are included so each fetched message carries its reactions into
        // PubnubMessageObject.actions.
        pubnub?.fetchMessages(
            channels = listOf(channelName),
            page = pNBoundedPage,
            includeMeta = true,
            includeMessageActions = true
        )
            ?.async { result ->

                onFetchMessagesResult(
                    isInitialLoad, channelName, result
                )

            }
    }

    /**
     * Turns a history reply into listener calls: a page of parsed messages, or onNoMessages when
     * the reply has no channels, or a logged error on failure.
     */
    private fun onFetchMessagesResult(
        isInitial: Boolean,
        channelName: String,
        result: Result<PNFetchMessagesResult>
    ) {
        println(result)
        result.onSuccess { res ->
            println("result Page ${res.page}")
            // An empty or missing channel map means there is nothing at or before the requested
            // point. onNoMessages is then called directly on the callback thread, unlike the
            // posted page result.
            if (!res.channels.isNullOrEmpty()) {
                val channelsMap = res.channels!!

                // Only one channel is requested, so this normally runs once; each entry would
                // otherwise produce its own onMessagesFetched call carrying the same timetoken.
                for (entry in channelsMap.entries) {
                    val messages = entry.value

                    val list = parseFetchedMessages(messages).toMutableList()
                    // Example: 15 requested, 9 returned, so 9 < 15 and this is true and the UI can
                    // stop paging; exactly 15 returned gives false even if no older messages
                    // remain.
                    val hasAllMessagesLoaded = messages.size < 15

                    // Timetoken of the oldest message of the requested channel, used for the next page
                    val timetoken = res.channels?.get(channelName)?.firstOrNull()?.timetoken

                    // The listener is invoked on the main thread, so it can touch views directly.
                    Handler(Looper.getMainLooper()).post {
                        notifyPageLoaded(
                            convertedMessages = list,
                            timetoken,
                            isInitial = isInitial,
                            hasAllMessagesLoaded = hasAllMessagesLoaded
                        )
                    }
                }
            } else {
                listener?.onNoMessages(isInitial)
            }
        }
        // Failure only logs through the listener; the UI gets neither onMessagesFetched nor
        // onNoMessages in this case.
        result.onFailure(::onFetchMessagesError)
    }

    /**
     * Reports the SDK's error message under a fixed event name; a null message becomes the text
     * "null" through toString.
     */
    private fun onFetchMessagesError(exception: PubNubException) {
        println("ON FAILURE")
        listener?.onLogEvent(
            "PN_FETCH_MESSAGE_ERROR",
            exception.errorMessage.toString()
        )
        println("Error in fetchMessages")
    }


    /**
     * Separate step so the main-thread post in onFetchMessagesResult has one place to forward the
     * page to the listener.
     */
    private fun notifyPageLoaded(
        convertedMessages: List<PubnubMessageObject>,
        timetoken: Long?,
        isInitial: Boolean,
        hasAllMessagesLoaded: Boolean
    ) {
        listener?.onMessagesFetched(
            convertedMessages, timetoken, isInitial,
            hasAllMessagesLoaded
        )
    }

    /**
     * Converts raw history items, keeping their order. Each item is tried first as a push-wrapped
     * PNFetchMessage, then as a plain PNMessage. An item that fails both is dropped, so the
     * returned list can be shorter than the page and hasAllMessagesLoaded still counts the raw
     * items.
     */
    private fun parseFetchedMessages(
        messages: List<PNFetchMessageItem>
    ): List<PubnubMessageObject> {
        val list = mutableListOf<PubnubMessageObject>()
        for (message in messages) {
            try {
                val newMessage = Gson().fromJson(
                    message.message, PNFetchMessage::class.java
                )
                // A wrapper without data means the payload sits inside pnGCM.data.data. Any
                // failure here, including a missing timetoken, falls through to the plain-message
                // attempt below.
                val pubnubMessageObject = if (newMessage.data == null) {
                    PubnubMessageObject(
                        uuid = message.uuid,
                        message = newMessage.pnGCM.data.data,
                        timetoken = message.timetoken!!,
                        actions = message.actions
                    )
                } else PubnubMessageObject(
                    uuid = message.uuid,
                    message = newMessage.data!!,
                    timetoken = message.timetoken!!,
                    actions = message.actions
                )

                println("Item ${pubnubMessageObject.message.content} Type ${pubnubMessageObject.message.type} Message Type ${pubnubMessageObject.message.previousChatType}")
                list.add(pubnubMessageObject)
            } catch (e: Exception) {
                // Fall back to a plain message without the push wrapper
                try {
                    // Second attempt reads the whole item as a plain message. A missing timetoken
                    // throws again and the item is skipped.
                    val newMessage = Gson().fromJson(
                        message.message, PNMessage::class.java
                    )
                    list.add(
                        PubnubMessageObject(
                            uuid = message.uuid,
                            message = newMessage!!,
                            timetoken = message.timetoken!!,
                            actions = message.actions
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return list
    }

    /**
     * Publishes a chat message together with push payloads for FCM and APNs, then reports through
     * the callback. On success the callback gets true, the publish timetoken and a fixed label; on
     * failure it gets false, no timetoken and the SDK error message. The callback runs on the
     * SDK's callback thread.
     */
    fun publishPushMessage(
        channel: String,
        message: FirebaseMessage,
        fcmToken: String,
        callback: (Boolean, Long?, String?) -> Unit
    ) {

        // The helper collects per-platform sections; build() merges them with commonPayload into
        // one map that is published as the message.
        val payloadHelper = PushPayloadHelper()
        // FCM notification uses the sender name as title and the content as body; channel_name in
        // data lets the receiving app tell which chat the push belongs to.
        payloadHelper.fcmPayloadV2 = PushPayloadHelper.FCMPayloadV2().apply {
            notification = PushPayloadHelper.FCMPayloadV2.Notification().apply {
                title = message.sender_name
                body = message.content
            }
            data = hashMapOf<String, String>(
                "channel_name" to channel
            )
        }

        // The APNs alert mirrors the FCM notification; the sender's FCM token is listed as an
        // exception and as an excluded device so the sender is not pushed their own message.
        payloadHelper.apnsPayload = PushPayloadHelper.APNSPayload().apply {
            aps = PushPayloadHelper.APNSPayload.APS()
                .apply {
                    alert =
                        mapOf(
                            "title" to message.sender_name,
                            "body" to message.content
                        )
                    sound = "default"
                }

            custom =
                mapOf(
                    "pn_exceptions" to arrayOf(fcmToken),
                    "channel_name" to channel
                )

            // APNs over HTTP/2 needs a topic and environment per target; the environment follows
            // isProduction like the other push calls.
            apns2Configurations = listOf(
                PushPayloadHelper.APNSPayload.APNS2Configuration().apply {
                    targets = listOf(
                        PushPayloadHelper.APNSPayload.APNS2Configuration.Target().apply {
                            topic = "com.example.messenger"
                            if (isProduction)
                                environment = PNPushEnvironment.PRODUCTION
                            else
                                environment = PNPushEnvironment.DEVELOPMENT
                            excludeDevices = listOf(fcmToken)
                        }
                    )
                    version = "v2"
                }
            )
        }


        // Carries the FirebaseMessage itself besides the push sections, so subscribers and history
        // readers get the full message and not only the notification text.
        payloadHelper.commonPayload = mapOf(
            "data" to message
        )
        // The cast relies on build() output containing the FCM section under "pn_fcm", which holds
        // here because fcmPayloadV2 was set above.
        val publishMessage = payloadHelper.build().toMutableMap().apply {
            // Exclude the sender's own device from the FCM push
            @Suppress("UNCHECKED_CAST")
            val fcm = this["pn_fcm"] as MutableMap<String, Any>
            // The FCM section is copied before editing and put back under the same key, so the
            // change does not depend on whether build() returned a mutable inner map.
            val clonedFcm = fcm.toMutableMap()
            clonedFcm.apply {
                put("pn_exceptions", listOf(fcmToken))
            }
            put("pn_fcm", clonedFcm)
            println("Without exception $this")
        }
        // With no client the operation is null and the callback is never invoked.
        val publishOperation = pubnub?.publish(
            channel = channel,
            message = publishMessage
        )

        publishOperation?.async { result ->
            result.onSuccess { res ->
                val timetoken =
                    res.timetoken
                callback.invoke(true, timetoken, "FETCH MESSAGE")
            }
            result.onFailure { exception ->
                callback.invoke(false, null, exception.errorMessage!!)
            }



        }
    }


    /**
     * Always adds the same reaction type and value whatever the message is. On success the
     * listener receives the new action's timetoken, which removeReaction later needs, together
     * with the message it was added to. Failures are printed only.
     */
    fun addReaction(
        channel: String, messageTimetoken: Long,
        message: FirebaseMessage,
    ) {
        pubnub?.let { pn ->
            pn.addMessageAction(
                channel = channel,
                action = PNMessageAction(
                    type = "reaction",
                    value = "smiley_face",
                    messageTimetoken = messageTimetoken
                )
            )?.async { result ->
                println("Result $result")
                // The message is passed through unchanged so the listener can match the result to
                // the item it updates.
                result.onSuccess { res ->
                    listener?.onReactionAdded(
                        res.actionTimetoken!!,
                        res.messageTimetoken,
                        message = message
                    )
                }
            }
        }
    }

    /**
     * Removing an action needs both the message's timetoken and the action's own timetoken from
     * onReactionAdded; only success reaches the listener.
     */
    fun removeReaction(
        channel: String,
        messageTimetoken: Long,
        actionTimetoken: Long,
        message: FirebaseMessage
    ) {
        pubnub?.let { pn ->
            pn.removeMessageAction(
                channel = channel,
                messageTimetoken = messageTimetoken,
                actionTimetoken = actionTimetoken
            )?.async { result ->
                println("Result $result")
                result.onSuccess {
                    listener?.onReactionRemoved(message)
                }
            }
        }

    }


    /**
     * Replaces any earlier listener; only one receiver exists at a time.
     */
    fun setListener(listener: ChatEventListener) {
        this.listener = listener
    }

    /**
     * After this, every event is dropped until setListener is called again.
     */
    fun clearListener() {
        this.listener = null
    }

    /**
     * Unsubscribes and resubscribes the channel groups, then attaches the callback that turns live
     * events into listener calls. init calls it once per new client, so each client gets one
     * callback.
     */
    private fun resubscribe(channels: List<String>) {
        pubnub!!.apply {
            unsubscribe(
                channelGroups = channels
            )
            subscribe(
                channelGroups = channels
            )
            // The callback receives messages, reactions, object events, presence and connection
            // status for the channel groups.
            addListener(
                object : SubscribeCallback(), EventListener {
                    // Decodes one live message into a FirebaseMessage and hands it to the
                    // listener, unless the current user published it.
                    override fun message(
                        pubnub: PubNub,
                        pnMessageResult: PNMessageResult
                    ) {
                        // The payload is turned back into JSON text so the same string can be
                        // tried against both message shapes below.
                        val message = pnMessageResult.message.toString()
                        val publisher = pnMessageResult.publisher.toString()
                        val timetoken = pnMessageResult.timetoken
                        val firebaseMessage: FirebaseMessage
                        // Any parse or field error lands in the catch below, and that message is
                        // dropped without notifying the listener.
                        try {
                            val messageGCM =
                                Gson().fromJson(message, PNFetchMessage::class.java)
                            val regularMessage =
                                Gson().fromJson(message, PNMessage::class.java)


                            // A firebaseMessageId at the top level marks a plain message;
                            // otherwise the wrapped form is read from data, or from
                            // pnGCM.data.data when data is absent. A missing sender name becomes
                            // an empty string in every branch.
                            firebaseMessage = if (regularMessage.firebaseMessageId == null) {
                                if (messageGCM.data == null) {
                                    FirebaseMessage(
                                        question = messageGCM.pnGCM.data.data.question,
                                        content = messageGCM.pnGCM.data.data.content,
                                        created_at = messageGCM.pnGCM.data.data.createdAt,
                                        type = messageGCM.pnGCM.data.data.type,
                                        message_type = messageGCM.pnGCM.data.data.previousChatType,
                                        sender_name = messageGCM.pnGCM.data.data.senderName
                                            ?: "",
                                        sender_ref_id = messageGCM.pnGCM.data.data.senderRefId,
                                        messageKey = messageGCM.pnGCM.data.data.firebaseMessageId,
                                        previous_message = messageGCM.pnGCM.data.data.previousMessage,
                                        has_sender_liked = messageGCM.pnGCM.data.data.hasSenderLiked,
                                        has_receiver_liked = messageGCM.pnGCM.data.data.hasReceiverLiked,
                                        own_message = messageGCM.pnGCM.data.data.ownMessage,
                                        messageTimeToken = timetoken
                                    )
                                } else
                                    FirebaseMessage(
                                        question = messageGCM.data.question,
                                        content = messageGCM.data.content,
                                        created_at = messageGCM.data.createdAt,
                                        type = messageGCM.data.type,
                                        message_type = messageGCM.data.previousChatType,
                                        sender_name = messageGCM.data.senderName ?: "",
                                        sender_ref_id = messageGCM.data.senderRefId,
                                        messageKey = messageGCM.data.firebaseMessageId,
                                        previous_message = messageGCM.data.previousMessage,
                                        has_sender_liked = messageGCM.data.hasSenderLiked,
                                        has_receiver_liked = messageGCM.data.hasReceiverLiked,
                                        own_message = messageGCM.data.ownMessage,
                                        messageTimeToken = timetoken
                                    )
                            } else
                                FirebaseMessage(
                                    question = regularMessage.question,
                                    content = regularMessage.content,
                                    created_at = regularMessage.createdAt,
                                    type = regularMessage.type,
                                    message_type = regularMessage.previousChatType,
                                    sender_name = regularMessage.senderName ?: "",
                                    sender_ref_id = regularMessage.senderRefId,
                                    messageKey = regularMessage.firebaseMessageId,
                                    previous_message = regularMessage.previousMessage,
                                    has_sender_liked = regularMessage.hasSenderLiked,
                                    has_receiver_liked = regularMessage.hasReceiverLiked,
                                    own_message = regularMessage.ownMessage,
                                    messageTimeToken = timetoken
                                )


                            // Messages published by the current user are not delivered back
                            if (publisher != currentUserId) {
                                // Delivered on the main thread after a 50 ms delay; the channel is
                                // passed so the listener can route the message to the right chat.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    listener?.onMessageReceived(
                                        firebaseMessage,
                                        pnMessageResult.channel
                                    )
                                }, 50)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    }

                    // Forwards every reaction add or remove on subscribed channels, including the
                    // user's own, as the target message timetoken plus the event type.
                    override fun messageAction(
                        pubnub: PubNub,
                        pnMessageActionResult: PNMessageActionResult
                    ) {
                        super.messageAction(pubnub, pnMessageActionResult)
                        println("Message Action")
                        listener?.onReactionEvent(
                            messageTimeToken = pnMessageActionResult.messageAction.messageTimetoken,
                            event = pnMessageActionResult.event
                        )

                    }

                    override fun objects(
                        pubnub: PubNub,
                        objectEvent: PNObjectEventResult
                    ) {
                        super.objects(pubnub, objectEvent)
                        println("Objrct Event $objectEvent")
                        when (val event = objectEvent.extractedMessage) {
                            is PNSetUUIDMetadataEventMessage -> {}

                            is PNDeleteUUIDMetadataEventMessage -> {}
                            is PNSetChannelMetadataEventMessage -> {
                                val data = event.data
                            }

                            is PNDeleteChannelMetadataEventMessage -> {}
                            is PNSetMembershipEventMessage -> {}
                            is PNDeleteMembershipEventMessage -> {}
                        }
                    }

                    override fun presence(
                        pubnub: PubNub,
                        pnPresenceEventResult: PNPresenceEventResult
                    ) {

                    }

                    // Only three status categories reach the listener; all others are printed and
                    // ignored.
                    override fun status(pubnub: PubNub, status: PNStatus) {
                        println("status catergory $status")
                        when (status.category) {
                            PNStatusCategory.PNConnectedCategory -> {
                                listener?.onConnect()
                            }

                            // Asks the SDK to reconnect first and then tells the listener, so
                            // onDisconnect can be followed by onConnect once the reconnect
                            // succeeds.
                            PNStatusCategory.PNUnexpectedDisconnectCategory -> {

                                pubnub.reconnect()
                                listener?.onDisconnect()
                            }

                            // The category name is sent as the detail text, not the underlying
                            // error message.
                            PNStatusCategory.PNConnectionError -> {
                                listener?.onConnectionError(
                                    "PN_CONNECTION_ERROR",
                                    status.category.name
                                )
                            }

                            else -> {}
                        }

                    }
                }
            )
        }
    }

    /**
     * Stops all subscriptions and destroys the client. The field still holds the destroyed
     * instance, and only a later init replaces it.
     */
    fun disconnect() {
        pubnub?.apply {
            unsubscribeAll()
            destroy()
        }
    }


    /**
     * Sends one request per group, so the listener gets a separate onChannelsUpdated for each
     * group that succeeds, never one merged list. Example: two groups give two calls in whatever
     * order the replies come back.
     */
    private fun fetchChannelGroupChannels(groups: List<String>) {
        pubnub?.run {
            for (group in groups) {
                // Results arrive on the SDK's callback thread and are not posted to the main
                // thread.
                listChannelsForChannelGroup(group).async { result ->
                    val callback: (PNChannelGroupsAllChannelsResult) -> Unit =
                        {
                            println("All Channels ${it.channels}")
                            listener?.onChannelsUpdated(it.channels)
                        }

                    result.onSuccess(callback)
                    result.onFailure(::onChannelGroupsError)
                }
            }
        }
    }

    /**
     * Reports a failed channel-group listing under a fixed event name, using the SDK's error
     * message as the detail.
     */
    private fun onChannelGroupsError(error: PubNubException) {
        listener?.onLogEvent(
            "PUBNUB_ERROR_FETCHING_CHANNELS",
            error.errorMessage!!
        )
    }


}
